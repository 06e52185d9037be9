/*
 * Exercises the generated Apollo operations without any network. composeRequestBody is parsed with
 * Gson to check the operation name, query document and variables. parse is fed hand-written JSON
 * to check the typed results. The query's answer is a union told apart by __typename, so each
 * variant is read through its as-accessor while the other stays null. The mutation test also
 * checks that an input left absent is dropped from the variables rather than sent as null.
 */
package com.norlavik.android.app.graphql

import com.apollographql.apollo.api.Input
import com.norlavik.android.app.graphql.login.SendCaptchaMutation
import com.norlavik.android.app.graphql.task.GetTaskflowInfoQuery
import com.norlavik.android.app.graphql.type.GetTaskflowInput
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.RegisterOrLoginCaptchaInput
import com.norlavik.android.app.graphql.type.SendCaptchaInput
import com.norlavik.android.app.graphql.type.Source
import com.norlavik.android.app.graphql.type.TencentCaptchaInput
import com.norlavik.android.app.graphql.type.UserAction
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The operations compose the request bodies that Apollo sends, and parse answers in their documents' shapes. */
class OperationsTest {

    /**
     * Parsing the body lets the fields be checked by name rather than by exact string layout.
     */
    private fun parse(json: String) = com.google.gson.JsonParser.parseString(json).asJsonObject

    @Test
    fun queryBodyCarriesDocumentAndVariables() {
        val query = GetTaskflowInfoQuery(GetTaskflowInput(workspaceId = "w1", tableId = "t1"))
        val body = parse(query.composeRequestBody().utf8())
        assertEquals("GetTaskflowInfo", body["operationName"].asString)
        // The body must carry the whole document text unchanged.
        assertEquals(GetTaskflowInfoQuery.QUERY_DOCUMENT, body["query"].asString)
        val input = body["variables"].asJsonObject["input"].asJsonObject
        assertEquals("w1", input["workspaceId"].asString)
        assertEquals("t1", input["tableId"].asString)
    }

    @Test
    fun queryParsesSuccessAndErrorVariants() {
        val query = GetTaskflowInfoQuery(GetTaskflowInput("w1", "t1"))
        // __typename Taskflow selects the success variant, and version 2 must come back as a
        // number.
        val ok = query.parse(Buffer().writeUtf8("""{"data":{"getTaskflow":{"__typename":"Taskflow",
            "id":"f1","workspaceId":"w1","name":"Purchase","nodeId":"n1","version":2}}}"""))
        val flow = ok.data!!.getTaskflow
        assertEquals("Purchase", flow.asTaskflow!!.name)
        assertEquals(2, flow.asTaskflow!!.version)
        assertNull(flow.asTaskflowNotFoundError)

        // Same field with the other __typename: only the error accessor is filled.
        val missing = query.parse(Buffer().writeUtf8("""{"data":{"getTaskflow":{"__typename":"TaskflowNotFoundError",
            "message":"no such flow"}}}"""))
        val error = missing.data!!.getTaskflow
        assertNull(error.asTaskflow)
        assertEquals("no such flow", error.asTaskflowNotFoundError!!.message)
    }

    @Test
    fun mutationBodyAndNullableBody() {
        // Input.fromNullable marks a value as present; resetPasswordCaptchaInput is never given,
        // so it stays absent.
        val mutation = SendCaptchaMutation(SendCaptchaInput(
            action = UserAction.REGISTER_OR_LOGIN,
            registerOrLoginCaptchaInput = Input.fromNullable(RegisterOrLoginCaptchaInput(
                loginType = LoginType.SMS, phoneNumber = Input.fromNullable("13800000000"),
                source = Source.MOBILE)),
            tencentCaptcha = TencentCaptchaInput(ticket = "t", source = Source.MOBILE)))
        val body = parse(mutation.composeRequestBody().utf8())
        assertTrue(body["query"].asString.startsWith("mutation SendCaptchaMutation"))
        val input = body["variables"].asJsonObject["sendCaptchaInput"].asJsonObject
        assertEquals("REGISTER_OR_LOGIN", input["action"].asString)
        assertEquals("13800000000", input["registerOrLoginCaptchaInput"].asJsonObject["phoneNumber"].asString)
        // An absent Input must not appear as a key at all.
        assertFalse(input.has("resetPasswordCaptchaInput"))

        // code comes back as a plain string, and a JSON null body maps to null.
        val refused = mutation.parse(Buffer().writeUtf8("""{"data":{"sendCaptcha":{"__typename":"SendCaptchaResponse",
            "code":"TOO_FREQUENT","body":null}}}"""))
        assertEquals("TOO_FREQUENT", refused.data!!.sendCaptcha.code)
        assertNull(refused.data!!.sendCaptcha.body)
    }
}
