/*
 * Runs the email sign-in flow through LoginApi against the test server inside runBlocking: an
 * unknown address is checked, a code is sent, and the code is verified using the value the server
 * reports from TestServer.lastCaptcha, after which the address should exist. Each run builds its
 * address from nanoTime, so the first "does not exist" assertion holds on repeated runs. A second
 * test sends a code and expects a wrong one to be refused.
 */
package com.norlavik.android.app.net

import app.login.LoginApi
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.UserAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ApolloClientHolder.INSTANCE talks to the server replacement through LoginApi. */
@RunWith(RobolectricTestRunner::class)
class ApolloClientTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    @Test
    fun signInCodeIsSentAndVerified() = runBlocking {
        val email = "net-${System.nanoTime()}@example.com"
        val exists = LoginApi.checkIdentifierExists(email)
        assertTrue(exists.isSuccess)
        // A false body means the address is not yet registered.
        assertFalse(exists.data!!.body)

        val sent = LoginApi.sendCaptcha(LoginType.EMAIL, email, "ticket", "rand", UserAction.REGISTER_OR_LOGIN)
        assertTrue(sent.isSuccess)
        assertEquals(email, sent.data!!.identifier)

        // The code is read from the server side rather than from any inbox.
        val verified = LoginApi.verifyCaptchaLogin(email, TestServer.lastCaptcha(email))
        assertTrue(verified.isSuccess)
        // A successful verification is expected to register the address.
        assertTrue(LoginApi.checkIdentifierExists(email).data!!.body)
    }

    @Test
    fun wrongCodeIsRefused() = runBlocking {
        val email = "net-wrong-${System.nanoTime()}@example.com"
        assertTrue(LoginApi.sendCaptcha(LoginType.EMAIL, email, "t", "r", UserAction.REGISTER_OR_LOGIN).isSuccess)
        // This code is not one the server issued, so verification must return an error result.
        assertTrue(LoginApi.verifyCaptchaLogin(email, "000000-wrong").isError)
    }
}
