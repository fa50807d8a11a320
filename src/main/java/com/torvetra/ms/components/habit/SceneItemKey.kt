package com.torvetra.ms.components.habit

import com.torvetra.ms.infrastructure.habit.HabitScene

fun SceneItemKey(
    key: (HabitScene) -> Any,
    items: List<HabitScene>,
): (Int) -> Any? {
    // Index must be within items; the key comes from the snapshot passed here, not the live list.
    return { index: Int -> key(items[index]) }
}
