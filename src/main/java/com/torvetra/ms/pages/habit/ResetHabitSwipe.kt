package com.torvetra.ms.pages.habit

import androidx.compose.material.SwipeableState

/**
 * Animates the swipe back to anchor 0, the closed position.
 */
public suspend fun resetHabitSwipe(swipeableState: SwipeableState<Int>) {
    swipeableState.animateTo(0)
}
