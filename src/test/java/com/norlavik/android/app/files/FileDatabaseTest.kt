/*
 * Checks the history and node DAOs against an in-memory Room database built fresh for each test.
 * History rows come back newest first by timestamp, a favourite flag survives an update, and a
 * delete shrinks the workspace count. A search by spelling returns tables but not views, and only
 * within the asked workspace. Both builders fill just the fields the queries read and put every
 * row in workspace w1, so any query for w2 must come back empty.
 */
package com.norlavik.android.app.files

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.db.AppDatabase
import com.norlavik.android.app.provider.db.entity.HistoryEntity
import com.norlavik.android.app.provider.db.entity.NodeEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The file part's Room database (AppDatabase_Impl and its DAOs): last viewed, favourites, search.
 */
@RunWith(RobolectricTestRunner::class)
class FileDatabaseTest {
    /**
     * A new in-memory database per test instance, so each test starts empty; main-thread queries
     * are allowed because every DAO call here runs synchronously on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), AppDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun history(id: String, time: Long) = HistoryEntity().apply {
        nodeId = id; name = "n$id"; type = NodeOutputType.TABLE; workspaceId = "w1"; timestampInfo = time
    }

    private fun node(id: String, spell: String, t: NodeOutputType) = NodeEntity().apply {
        this.id = id; name = spell; type = t; workspaceId = "w1"; fileNameSpell = spell; subNodes = mutableListOf("c1")
    }

    @Test
    fun lastViewedNewestFirstAndFavourUpdate() {
        db.historyDao().insertAll(listOf(history("a", 1), history("b", 3), history("c", 2)))
        // The rows go in with timestamps 1, 3 and 2, and the expected order b(3), c(2), a(1) shows
        // the query sorts by timestamp, newest first, rather than by insertion order.
        assertEquals(listOf("b", "c", "a"), db.historyDao().getAllByWorkspace("w1").map { it.nodeId })
        val h = db.historyDao().getByWorkspaceAndNode("w1", "c")!!
        h.isFavor = true
        db.historyDao().update(h)
        assertTrue(db.historyDao().getByWorkspaceAndNode("w1", "c")!!.isFavor)
        // Three rows minus c leaves two in w1.
        db.historyDao().deleteByWorkspaceAndNode("w1", "c")
        assertEquals(2, db.historyDao().countByWorkspace("w1"))
    }

    @Test
    fun searchBySpellLeavesViewsOut() {
        // Both spellings start with kehu, yet only the TABLE node is expected, so the search must
        // drop VIEW nodes even when their spelling matches.
        db.nodeDao().insertAndReturnIds(listOf(node("t", "kehu", NodeOutputType.TABLE), node("v", "kehuview", NodeOutputType.VIEW)))
        val found = db.nodeDao().searchByFileNameSpell("w1", "kehu")
        assertEquals(listOf("t"), found.map { it.id })
        // The sub-node list must round-trip through storage as it was written.
        assertEquals(listOf("c1"), found[0].subNodes)
        assertTrue(db.nodeDao().searchByFileNameSpell("w2", "kehu").isEmpty())
    }
}
