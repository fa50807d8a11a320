package com.torvetra.ms.user

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torvetra.ms.AppRule
import com.torvetra.ms.server.MsServer
import com.torvetra.ms.server.User
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import kotlin.math.abs

// Steps through the app as a user takes them, shared by the tests of the Me tab and its screens.

/** [app], with [others] and [phone] registered and [phone]'s server record set by [seed] before the app starts. */
internal fun seeded(app: AppRule, phone: String, others: List<String> = emptyList(), seed: MsServer.(User) -> Unit = {}): TestRule =
    RuleChain.outerRule(object : ExternalResource() {
        // The outer rule runs first, so the users exist and are seeded before [app] starts.
        override fun before() {
            val server = app.server
            (others + phone).forEach { app.loginToken(it) }
            // Seeding happens under the server lock, as the server thread also changes users.
            synchronized(server) { server.seed(server.user(phone)) }
        }
    }).around(app)

/**
 * first throws if no user has [phone].
 */
internal fun MsServer.user(phone: String): User = users.values.first { it.phone == phone }

/**
 * Waits up to 15 s until every wanted text is shown at once.
 */
internal fun AppRule.waitFor(vararg wanted: String) = compose.waitUntil(15_000) { texts().containsAll(wanted.toList()) }

/** Taps the text (or the row holding it). */
internal fun AppRule.tap(text: String) {
    compose.onNodeWithText(text).performClick()
    compose.waitForIdle()
}

/** Taps the [i]th icon of the bottom tab bar (3 = Me) and, for Me, waits for [phone]'s card. */
internal fun AppRule.openMe(phone: String) {
    val all = compose.onAllNodes(isSelectable())
    val nodes = all.fetchSemanticsNodes()
    // The bottom bar is the row of selectable nodes lowest on screen. Sorted left to right, index
    // 3 is Me.
    val bottom = nodes.maxOf { it.boundsInRoot.top }
    val bar = nodes.filter { it.boundsInRoot.top == bottom }.sortedBy { it.boundsInRoot.left }
    all[nodes.indexOf(bar[3])].performClick()
    waitFor("星宝" + phone.takeLast(4))
}

/** Taps the title-bar icon whose centre is [fromRight] from the right edge (Me: gear 30dp, bell 64dp). */
internal fun AppRule.tapTitleIcon(fromRight: Dp) {
    // The x of the icon centre in pixels. Only nodes ending above 120dp, in the title bar, count.
    val (x, top) = with(compose.density) { compose.activity.window.decorView.width - fromRight.toPx() to 120.dp.toPx() }
    val all = compose.onAllNodes(hasClickAction())
    // The match allows 4 px. With no match, i is -1 and the tap fails.
    val i = all.fetchSemanticsNodes().indexOfFirst { abs(it.boundsInRoot.center.x - x) < 4 && it.boundsInRoot.bottom < top }
    // All tabs stay composed; a tap at this spot reaches the selected one, which is drawn on top.
    all[i].performClick()
    compose.waitForIdle()
}

internal val GEAR = 30.dp
internal val BELL = 64.dp

/** The system back. */
internal fun AppRule.back() {
    // The back dispatcher has to be called on the UI thread.
    compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
    compose.waitForIdle()
}
