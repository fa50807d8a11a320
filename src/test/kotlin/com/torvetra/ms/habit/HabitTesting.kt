package com.torvetra.ms.habit

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torvetra.ms.AppRule
import org.junit.rules.ExternalResource
import java.net.HttpURLConnection
import java.net.URL
import java.time.Clock
import java.time.Duration
import java.time.LocalDate

/**
 * Logs [phone] in on the replacement server before the app starts, and lets [block] give that user
 * habits, clock-ins, scenes or a membership through the server's own API.
 */
class Seed(private val app: AppRule, private val phone: String, private val block: Seed.() -> Unit = {}) : ExternalResource() {
    private var token = ""
    // Fixed when the rule is made. Seed blocks and tests both read this one day.
    val today: LocalDate = LocalDate.now()

    // As the outer rule (order 0), this runs before the app rule's own setup.
    override fun before() {
        val server = app.server
        token = app.loginToken(phone)
        // made 40 days ago, so that the habits are due on the days before today too
        val clock = server.clock
        server.clock = Clock.offset(clock, Duration.ofDays(-40))
        // The finally restores the real clock even if the block throws, so later calls see today.
        try { block() } finally { server.clock = clock }
    }

    fun call(method: String, path: String, body: String? = null): JsonObject {
        // [path] is taken relative to the server's nxgenie/ prefix.
        val c = URL(app.server.baseUrl + "nxgenie/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        // A body is sent only when one is given. Setting doOutput is what lets the connection
        // write it.
        if (body != null) c.apply { doOutput = true }.outputStream.write(body.toByteArray())
        // Expects a JSON object. A failing HTTP status makes the input stream throw, which ends
        // the test.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    fun data(path: String): JsonObject = call("GET", path)["data"].asJsonObject

    fun habits(): List<JsonObject> = data("v1/habit/list?name=&state=0")["habit_infos"].asJsonArray.map { it.asJsonObject }

    // Throws if no habit has that name, so callers wait for the habit to exist first.
    fun habit(name: String) = habits().first { it["name"].asString == name }

    /** Saves a new habit from [json] (its fields after the name) and clocks it in on [clocked]. */
    fun addHabit(name: String, json: String = "", vararg clocked: LocalDate): Int {
        // [json] is spliced in raw after the name, so it must start with a comma. The name is not
        // escaped.
        call("POST", "v1/habit/save", """{"id":0,"name":"$name"$json}""")
        // The id is found by name, so habit names must be unique per user.
        val id = habit(name)["id"].asInt
        // LocalDate prints as yyyy-MM-dd, so a date is sent as, e.g., "2030-01-15 00:00:00".
        clocked.forEach { call("POST", "v1/habit/clock", """{"id":$id,"date":"$it 00:00:00","state":1}""") }
        return id
    }

    fun addScene(name: String): Int {
        call("POST", "v1/habit/scene", """{"scene_name":"$name"}""")
        // The save call returns no id, so the scene is looked up by its name.
        return scenes().first { it["name"].asString == name }["id"].asInt
    }

    fun scenes(): List<JsonObject> = data("v1/habit/scene")["habit_scenes"].asJsonArray.map { it.asJsonObject }

    /** The dates [id] is clocked in on, from the day's list the Today tab reads. */
    fun clockedOn(id: Int, vararg days: LocalDate) = days.filter { day ->
        data("v1/habit/date?date=$day")["habits"].asJsonArray.flatMap { it.asJsonObject["habits"].asJsonArray }
            .any { it.asJsonObject["id"].asInt == id && it.asJsonObject["record_state"].asInt == 1 }
    }

    /** Membership from the server's shifted day, so 70 days reach a month past today. */
    fun grantMembership(level: Int) = app.server.grantMembership(phone, level, 70)
}

/** Taps the tab bar's [index]th tab (0 Home, 1 Today, 2 Habit, 3 Me); the bar's four are the last tabs. */
fun AppRule.tab(index: Int) {
    // Every node with the Tab role, from the whole screen.
    val tabs = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
    // The bar's four tabs are the last ones found. With 6 tabs, index 2 picks node 4.
    tabs[tabs.fetchSemanticsNodes().size - 4 + index].performClick()
    compose.waitForIdle()
}

/**
 * Taps the title bar's icon at the end (or the start) of the bar on top. Every page's icons sit at
 * the same places, and the touch goes to whatever is shown there, as a user's finger would.
 */
fun AppRule.tapTitleIcon(end: Boolean = true) {
    // Root width in pixels, for finding icons near the end edge.
    val width = compose.onAllNodes(isRoot())[0].fetchSemanticsNode().size.width
    // An icon counts as a title icon when it lies within 60 dp of the top and of the chosen edge.
    val edge = with(compose.density) { 60.dp.toPx() }
    val icons = compose.onAllNodes(hasClickAction())
    val i = icons.fetchSemanticsNodes().indexOfFirst {
        val b = it.boundsInRoot
        // Zero-width nodes are skipped. If nothing matches, i is -1 and the lookup below throws.
        b.width > 0 && b.bottom < edge && if (end) b.left > width - edge else b.right < edge
    }
    icons[i].performClick()
    compose.waitForIdle()
}

/** Waits until [text] shows, and taps it where the [index]th text of it is drawn. */
fun AppRule.tap(text: String, index: Int = 0) {
    // Waits until there are more than [index] matches, so the lookup below exists.
    waitFor { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().size > index }
    compose.onAllNodesWithText(text, useUnmergedTree = true)[index].performClick()
    compose.waitForIdle()
}

/**
 * Default timeout is 10 s. The condition is polled by the compose rule.
 */
fun AppRule.waitFor(timeout: Long = 10_000, what: () -> Boolean) = compose.waitUntil(timeout) { what() }

/** The texts of the Today tab, all in its one merged node. */
fun AppRule.todayTexts(): List<String> = compose.onAllNodes(
    hasClickAction() and (hasText("暂无需要打卡的习惯哦～") or hasText("全天"))
).fetchSemanticsNodes().firstOrNull()?.config?.get(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

/** Swipes [row] towards the start to reveal its delete icon, then taps the icon the swipe showed. */
fun AppRule.swipeDelete(row: SemanticsNodeInteraction) {
    val icons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("删除")))
    // An icon counts as shown when it is wider than 20 px, so collapsed icons are left out.
    fun shown() = icons.fetchSemanticsNodes().map { it.boundsInWindow.width > 20 }
    // Taken before the swipe, so icons that were already open on other rows are not tapped.
    val before = shown()
    // Starts at the row's centre and moves 150 dp towards the start over 300 ms.
    row.performTouchInput { swipeLeft(startX = centerX, endX = centerX - 150.dp.toPx(), durationMillis = 300) }
    compose.waitForIdle()
    // Taps the first icon the swipe widened. This relies on the icon count staying the same across
    // the swipe.
    icons[shown().withIndex().first { (i, wide) -> wide && !before[i] }.index].performClick()
    compose.waitForIdle()
}

/** Drags the touch across [node] by [dx], [dy] dp, slowly enough not to fling. */
fun AppRule.drag(node: SemanticsNodeInteraction, dx: Int, dy: Int) {
    // 600 ms is slow enough that the gesture ends as a drag and not a fling.
    node.performTouchInput { swipe(center, center + Offset(dx.dp.toPx(), dy.dp.toPx()), 600) }
    compose.waitForIdle()
}

/** The area from [below] dp under the top of the node showing [text] down [height] dp, across the window. */
fun AppRule.areaUnder(text: String, below: Int, height: Int): Rect {
    val top = compose.onAllNodesWithText(text, useUnmergedTree = true)[0].fetchSemanticsNode().boundsInWindow.top
    // The right edge of 2000 reaches past the window; pixels() clamps it to the bitmap.
    return with(compose.density) { Rect(0f, top + below.dp.toPx(), 2000f, top + (below + height).dp.toPx()) }
}

/** How many pixels of [color] (0xRRGGBB) the main window draws inside [area] (root pixels). */
fun AppRule.pixels(color: Int, area: Rect): Int {
    // Waits for idle so the drawing matches the latest state.
    compose.waitForIdle()
    val view = compose.activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    // Only the main window is drawn, so dialogs in their own windows are not counted.
    view.draw(Canvas(bitmap))
    var count = 0
    for (x in area.left.toInt().coerceAtLeast(0) until area.right.toInt().coerceAtMost(bitmap.width))
        for (y in area.top.toInt().coerceAtLeast(0) until area.bottom.toInt().coerceAtMost(bitmap.height))
            // Alpha is masked off. Only exact colour matches count, not blended edge shades.
            if (bitmap.getPixel(x, y) and 0xFFFFFF == color) count++
    return count
}
