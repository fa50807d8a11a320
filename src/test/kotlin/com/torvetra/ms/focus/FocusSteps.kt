package com.torvetra.ms.focus

import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
import com.torvetra.ms.AppRule
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import com.torvetra.ms.server.User
import com.torvetra.ms.user.openMe
import kotlin.math.abs
import kotlin.math.sign

// Steps through the app as a user takes them, shared by the focus and membership tests.

internal fun AppRule.waitFor(vararg wanted: String) = try {
    // The screen's texts are printed before rethrowing, so a timeout shows what was there instead.
    compose.waitUntil(15_000) { texts().containsAll(wanted.toList()) }
} catch (e: Throwable) {
    println("On screen: " + texts())
    throw e
}

/** Taps [text] in the newest window showing it (a dialog over the screen, a pop over a sheet). */
internal fun AppRule.tap(text: String) {
    val all = compose.onAllNodesWithText(text)
    val nodes = all.fetchSemanticsNodes()
    @Suppress("UNCHECKED_CAST")
    val windows = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        .get(WindowManagerGlobal.getInstance()) as List<View>
    // The node picked is the one whose window root comes latest in that list. A root not in the
    // list ranks -1.
    val node = all[nodes.indices.maxBy { windows.indexOf((nodes[it].root as ViewRootForTest).view.rootView) }]
    // Nodes without a scrollable parent cannot be scrolled; runCatching lets those be clicked as
    // they are.
    runCatching { node.performScrollTo() }
    node.performClick()
    compose.waitForIdle()
}

/**
 * The tomato sheet's 确定: under Robolectric its bounds come out empty (clipped), so a touch lands
 * outside the sheet and dismisses it; its click action is performed instead.
 */
internal fun AppRule.confirmSheet() {
    val all = compose.onAllNodesWithText("确定")
    all.onLast().performSemanticsAction(SemanticsActions.OnClick)
    compose.waitForIdle()
}

/** Me → 专注, the focus set-up screen. */
internal fun AppRule.openFocus(phone: String) {
    openMe(phone)
    tap("专注")
    waitFor("开始专注")
}

/** Taps the point [fromRight] dp from the right edge and [fromTop] dp from the top of the activity's window (title-bar icons). */
internal fun AppRule.tapAt(fromRight: Float, fromTop: Float) {
    // The first root is the activity's window, and width is its width in px.
    compose.onAllNodes(isRoot())[0].performTouchInput { click(Offset(width - fromRight.dp.toPx(), fromTop.dp.toPx())) }
    compose.waitForIdle()
}

/**
 * Turns the wheel that is [tall] dp high and shows [rows] rows by [items] rows, a few at a time and
 * slowly, so it snaps there: positive moves on to later values, negative back.
 */
internal fun AppRule.spin(tall: Int, rows: Int, items: Int) {
    val wheels = compose.onAllNodes(hasScrollAction())
    val px = with(compose.density) { tall.dp.toPx() }
    // The wheel is the last scrollable node whose height is within 2 px of tall dp.
    val i = wheels.fetchSemanticsNodes().indexOfLast { abs(it.boundsInRoot.height - px) < 2 }
    // A drag moves the wheel only past the touch slop.
    val slop = android.view.ViewConfiguration.get(compose.activity).scaledTouchSlop
    var left = items
    while (left != 0) {
        // A swipe moves at most 3 rows: 13 goes as 3, 3, 3, 3, 1 and -4 as -3, -1.
        val step = if (abs(left) > 3) 3 * left.sign else left
        // An upward drag of step rows, each height/rows px, plus one slop. 400 ms per row keeps it
        // slow enough to snap rather than fling.
        wheels[i].performTouchInput { swipe(center, center.copy(y = center.y - step * height / rows - slop * step.sign), 400L * abs(step)) }
        compose.waitForIdle()
        left -= step
    }
}

/** Lets [seconds] seconds pass on the compose clock, one at a time, so each tick of the timer lands. */
internal fun AppRule.tick(seconds: Int) = repeat(seconds) {
    compose.mainClock.advanceTimeBy(1000)
    compose.waitForIdle()
}

/** Adds a habit named [name] for the logged-in user, as the habit editor does; returns its id. */
internal fun AppRule.addHabit(phone: String, name: String): Int {
    RetrofitInstance.api.habitSave(Habit(name = name)).execute()
    // The id is read back from the server by name; with duplicate names the first habit wins.
    return synchronized(server) { user(phone).habits.first { it.name == name }.id }
}

/**
 * first() throws if no user on the server has this phone.
 */
internal fun AppRule.user(phone: String): User = synchronized(server) { server.users.values.first { it.phone == phone } }
