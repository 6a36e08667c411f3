/*
 * Declares the Room database for the DataDTO table and lazily builds one shared instance, which
 * later getInstance calls reuse; its DataDao gives access to the table.
 */
package com.pritaren.app.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pritaren.app.bean.DataDTO
import com.pritaren.app.db.dao.DataDao

@Database(
    entities = [DataDTO::class],
    version = 1,
    exportSchema = true
)
abstract class RoomDB : RoomDatabase() {

    abstract fun dataDao(): DataDao

    companion object {

        private const val DB_NAME = "pritaren.db"

        @Volatile
        private var INSTANCE: RoomDB? = null

        fun getInstance(context: Context): RoomDB {
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two databases.
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): RoomDB {
            return Room.databaseBuilder(context, RoomDB::class.java, DB_NAME)
                .build()
        }
    }

}
