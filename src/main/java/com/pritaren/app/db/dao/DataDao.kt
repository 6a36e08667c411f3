/*
 * Room generates these blocking calls on data_info; since RoomDB does not allow main-thread
 * queries, they must run on a background thread.
 */
package com.pritaren.app.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pritaren.app.bean.DataDTO

@Dao
interface DataDao {

    @Insert
    fun insertData(dataDTo: DataDTO)

    @Query("select * from data_info")
    fun getAllData(): List<DataDTO>

    @Update
    fun updateData(dataDTO: DataDTO)

    @Delete
    fun deleteData(dataDTo: DataDTO)
}
