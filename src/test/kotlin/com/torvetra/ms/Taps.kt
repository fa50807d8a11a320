package com.torvetra.ms

import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import kotlin.math.abs

/** The tappable nodes of w×h dp, in layout order (the app's icons carry no description). */
fun AppRule.icons(w: Float, h: Float): SemanticsNodeInteractionCollection =
    compose.onAllNodes(hasClickAction() and SemanticsMatcher("$w×$h dp") { node ->
        val density = node.layoutInfo.density.density
        // Half a dp either way, so pixel rounding still matches, e.g. 23 dp at density 2.75 is 63
        // px, read back as 22.9 dp.
        abs(node.size.width / density - w) < 0.5f && abs(node.size.height / density - h) < 0.5f
    })

/**
 * Scrolls the node's column until the node is in view, clear of the tab bar over the bottom of the
 * home screens, as a user would, then taps it.
 */
fun SemanticsNodeInteraction.tap() {
    val node = fetchSemanticsNode()
    // The nearest ancestor that can scroll; with none the node is tapped where it is.
    val scroller = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }
    if (scroller != null) {
        val coordinates = node.layoutInfo.coordinates
        val top = coordinates.positionInRoot().y
        val bottom = top + coordinates.size.height
        val visibleBottom = minOf(scroller.boundsInRoot.bottom,
            coordinates.findRootCoordinates().size.height - 120 * node.layoutInfo.density.density)
        // Negative scrolls up until the top edge shows; positive scrolls down just enough, e.g.
        // bottom 900 against visible bottom 820 scrolls by 80.
        val by = if (top < scroller.boundsInRoot.top) top - scroller.boundsInRoot.top else maxOf(0f, bottom - visibleBottom)
        if (by != 0f) scroller.config[SemanticsActions.ScrollBy].action!!(0f, by)
    }
    performClick()
}

/** Fails with what is missing when the screen lacks any of [texts]. */
fun AppRule.assertShown(vararg texts: String) {
    val shown = texts()
    val missing = texts.filter { it !in shown }
    if (missing.isNotEmpty()) throw AssertionError("missing $missing; screen $shown")
}

/** Taps the tappable node showing [text]; where several do, the one showing the fewest texts. */
fun AppRule.tap(text: String) {
    val tappable = hasClickAction() and hasText(text)
    val best = compose.onAllNodes(tappable).fetchSemanticsNodes()
        .minByOrNull { it.config.getOrNull(SemanticsProperties.Text)?.size ?: 0 } ?: throw AssertionError("nothing shows \"$text\"; screen ${texts()}")
    // Matched by id so tap() acts on exactly the chosen node.
    compose.onNode(tappable and SemanticsMatcher("node ${best.id}") { it.id == best.id }).tap()
}

/** Taps [text] until none is left on screen (pops stacked over each other, closed one by one). */
fun AppRule.tapAll(text: String) {
    // Queried again on every pass because each tap changes the tree; it taps the first match
    // directly, without scrolling.
    while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) compose.onAllNodesWithText(text)[0].performClick()
}

/** Waits until some text on screen contains [text]. */
fun AppRule.waitText(text: String, timeout: Long = 10_000) = waitFor("\"$text\"", timeout) { texts().any { it.contains(text) } }

/** Waits for [condition]; on a timeout tells what was on screen. */
fun AppRule.waitFor(what: String, timeout: Long = 10_000, condition: () -> Boolean) {
    try {
        // Idling lets the main looper run what the app posted (callbacks, toasts) between checks.
        compose.waitUntil(timeout) { compose.waitForIdle(); condition() }
    } catch (e: Throwable) {
        // Keeps the timeout as the cause and adds the last toast, screen texts and tappable nodes.
        throw AssertionError("no $what; toast ${lastToast()}; screen ${texts()}; tappable ${tappable()}", e)
    }
}

/** Where each tappable node is (dp) and what it shows, for the failure messages. */
private fun AppRule.tappable() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { node ->
    val d = node.layoutInfo.density.density
    "%.0f,%.0f %.0fx%.0f%s".format(node.boundsInRoot.left / d, node.boundsInRoot.top / d, node.size.width / d, node.size.height / d,
        node.config.getOrNull(SemanticsProperties.Text)?.take(2)?.joinToString("|", "[", "]") ?: "")
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** Does [action], waits for the toast it shows and checks it is [text]. */
fun AppRule.toastAfter(text: String, action: () -> Unit) {
    // Counting toasts rather than comparing text also catches a repeat of the previous message.
    val before = ShadowToast.shownToastCount()
    action()
    // The answer comes back through the main looper, which only runs while the test idles.
    compose.waitUntil(10_000) { compose.waitForIdle(); ShadowToast.shownToastCount() > before }
    assertEquals(text, lastToast())
}
