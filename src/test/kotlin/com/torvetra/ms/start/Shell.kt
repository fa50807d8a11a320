package com.torvetra.ms.start

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torvetra.ms.AppRule

/** The four tabs of the shell, in order: Home, Today, Habits, Me (icons; Home's own switch has texts). */
fun AppRule.tabs() = compose.onAllNodes(
    SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
)

/** The clickable icons of the page that shows [text] (its title-bar icons first). */
fun AppRule.iconsOf(text: String) = compose.onAllNodes(
    hasClickAction() and hasContentDescription("") and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(text))),
    useUnmergedTree = true
)

/** Waits until [text] is on the screen. */
fun AppRule.waitFor(text: String) = compose.waitUntil(10_000) { text in texts() }

/** Taps [text] and waits until [then] shows. */
fun AppRule.tap(text: String, then: String) {
    // onNodeWithText fails unless exactly one node shows [text].
    compose.onNodeWithText(text).performClick()
    // Throws if [then] is not shown within 10 s.
    waitFor(then)
}
