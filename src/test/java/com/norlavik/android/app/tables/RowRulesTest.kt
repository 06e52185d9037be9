/*
 * Tests the row filter and sort rules that JsRowEngine runs, on plain maps in the shapes the table
 * screen builds. The engine is one shared instance, which ensureEngine prepares before each test.
 * The fixed columns and users, with the row(), filter() and passes() helpers, build each input.
 * Every test checks a worked case: how conditions join, the "me" filter, and the order of text
 * sorts.
 */
package com.norlavik.android.app.tables

import app.jsengine.JsRowEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules of the view filters and sorts that the table screen hands to the app's JS library, in the shapes TableDataHelper builds. */
@RunWith(RobolectricTestRunner::class)
class RowRulesTest {

    /**
     * The engine is a shared instance, so whatever it holds lasts across tests.
     */
    private val engine = JsRowEngine.instance
    /**
     * Three columns: "name" is TEXT, "stars" is RATING and "owner" is COLLABORATOR.
     */
    private val columns = listOf(mapOf("id" to "name", "type" to "TEXT"), mapOf("id" to "stars", "type" to "RATING"),
        mapOf("id" to "owner", "type" to "COLLABORATOR"))
    private val users = listOf(mapOf<String, Any>("id" to "u-me", "nickName" to "Me"), mapOf<String, Any>("id" to "u-other", "nickName" to "Other"))

    @Before
    fun started() = engine.ensureEngine(RuntimeEnvironment.getApplication())

    /**
     * Every row has the id "r"; only its cells differ.
     */
    private fun row(vararg cells: Pair<String, Any>) = mapOf("id" to "r", "cells" to mapOf(*cells))

    private fun filter(operator: String, vararg conditions: Map<String, Any>) = mapOf("operatorType" to operator, "filterValues" to conditions.toList())

    /**
     * meId defaults to "u-me", the first of the users above.
     */
    private fun passes(row: Map<String, Any>, filter: Map<String, Any>, meId: String = "u-me") = engine.filterRowAsync(row, filter, columns, users, meId)

    @Test
    fun conditionsJoinWithTheViewsConjunction() {
        val rated = mapOf("columnId" to "stars", "filterType" to "NUMBER", "filterCondition" to "GREATER_THAN_OR_EQUAL", "filterString" to 3)
        val named = mapOf("columnId" to "name", "filterType" to "TEXT", "filterCondition" to "CONTAINS", "filterString" to "bo")
        // Worked through: 3.0 is at least 3, and "Bob" matches "bo" though it holds only "Bo" and
        // "ob", so the CONTAINS text match does not depend on case.
        assertTrue(passes(row("name" to "Bob", "stars" to 3.0), filter("AND", rated, named)))
        assertFalse(passes(row("name" to "Bob", "stars" to 2.0), filter("AND", rated, named)))
        // With OR the name alone carries the row, although 2.0 is below 3.
        assertTrue(passes(row("name" to "Bob", "stars" to 2.0), filter("OR", rated, named)))
        // "Carl" does not contain "bo" and the row has no stars, so neither condition holds.
        assertFalse(passes(row("name" to "Carl"), filter("OR", rated, named)))
    }

    @Test
    fun meFilterNamesTheSignedInUserAndNoUserPassesNothing() {
        // The condition has no filterString; filterByMe has the engine match the meId given to
        // passes().
        val mine = filter("AND", mapOf("columnId" to "owner", "filterType" to "COLLABORATOR", "filterCondition" to "HAS_ANY_OF", "filterByMe" to true))
        assertTrue(passes(row("owner" to listOf("u-other", "u-me")), mine))
        assertFalse(passes(row("owner" to listOf("u-other")), mine))
        // With no signed-in user id, the filter passes no row, even one owned by "u-me".
        assertFalse(passes(row("owner" to listOf("u-me")), mine, meId = ""))
    }

    @Test
    fun textSortPutsLatinNamesFirstThenChineseByPinyin() {
        // Four rows, one of them with an empty name, each keyed by its id.
        val rows = listOf("r1" to "张三", "r2" to "Bob", "r3" to "阿明", "r4" to "").map { (id, name) -> mapOf("id" to id, "cells" to mutableMapOf<String, Any>("name" to name)) }
        val byName = listOf(mapOf<String, Any>("columnId" to "name", "isAscending" to true))
        // Ascending puts r4, whose name is empty, first, then the Latin "Bob", then the two
        // Chinese names. Descending gives exactly the reverse order.
        assertEquals(listOf("r4", "r2", "r3", "r1"), engine.sortRowIdsAsync(rows, listOf("r1", "r2", "r3", "r4"), listOf(), byName, columns, users))
        val descending = listOf(mapOf<String, Any>("columnId" to "name", "isAscending" to false))
        assertEquals(listOf("r1", "r3", "r2", "r4"), engine.sortRowIdsAsync(rows, listOf("r1", "r2", "r3", "r4"), listOf(), descending, columns, users))
    }
}
