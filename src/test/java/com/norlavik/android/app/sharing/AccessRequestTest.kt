package com.norlavik.android.app.sharing

import app.api.AuthorizeApi
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.AccessRequestStatus
import com.norlavik.android.app.provider.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Asking for access to a table and the owner granting or refusing it. */
@RunWith(RobolectricTestRunner::class)
class AccessRequestTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun ask(allow: Boolean): Pair<AccessRequestStatus?, Int?> = runBlocking {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        val asker = Sharer("asker")
        assertEquals(R.string.file_forbid_error, AuthorizeApi.verifyNode(ws, table).data)
        val id = AuthorizeApi.initiateAccessRequest(ws, table, "EDITOR", "please").data!!
        owner.use()
        val status = AuthorizeApi.processAccessRequest(id, ws, table, allow, "EDITOR").data
        asker.use()
        Pair(status, AuthorizeApi.verifyNode(ws, table).data)
    }

    @Test
    fun grantedRequestOpensTheTable() {
        val (status, denied) = ask(true)
        assertEquals(AccessRequestStatus.APPROVED, status)
        assertNull(denied)
    }

    @Test
    fun refusedRequestKeepsItClosed() {
        val (status, denied) = ask(false)
        assertEquals(AccessRequestStatus.REJECTED, status)
        assertEquals(R.string.file_forbid_error, denied)
    }

    @Test
    fun requestForMissingNodeFails() = runBlocking {
        Sharer("lost")
        assertTrue(AuthorizeApi.initiateAccessRequest("ws-none", "tb-none", "EDITOR", null).isError)
        assertEquals(R.string.file_unfound_error, AuthorizeApi.verifyNode("ws-none", "tb-none").data)
    }
}
