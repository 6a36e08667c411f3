/*
 * Checks the DataDao of RoomDB against an in-memory database that is built anew before each test
 * and closed after it, so no rows carry over between tests. One test walks a single page through
 * insert, update and delete; the other stores two pages and expects them back in insertion order.
 */
package com.pritaren.app.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.pritaren.app.bean.DataDTO
import com.pritaren.app.bean.DatasDTO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The local database opens and keeps what DataDao writes.
 */
@RunWith(RobolectricTestRunner::class)
class RoomDBTest {

    private lateinit var db: RoomDB

    @Before
    fun open() {
        // allowMainThreadQueries lets the DAO calls run directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() {
        db.close()
    }

    @Test
    fun insertUpdateDelete() {
        val dao = db.dataDao()
        assertEquals(emptyList<DataDTO>(), dao.getAllData())

        val page = DataDTO(1, listOf(DatasDTO(7, "title", "https://articles.example/7")), 0, false, 3, 20, 41)
        dao.insertData(page)
        assertEquals(listOf(page), dao.getAllData())

        // copy keeps every field except over and datas; the next assert shows the stored row is
        // replaced rather than added, and that a null datas list comes back as null.
        val updated = page.copy(over = true, datas = null)
        dao.updateData(updated)
        assertEquals(listOf(updated), dao.getAllData())

        dao.deleteData(updated)
        assertEquals(emptyList<DataDTO>(), dao.getAllData())
    }

    @Test
    fun getAllData_givesEveryStoredPage() {
        val dao = db.dataDao()
        val first = DataDTO(1, total = 41)
        val second = DataDTO(2, total = 41)
        dao.insertData(first)
        dao.insertData(second)
        // The two pages differ only in their first argument, and getAllData must return both in
        // the order they were inserted.
        assertEquals(listOf(first, second), dao.getAllData())
    }
}
