package com.torvetra.ms.components.habit

import com.torvetra.ms.infrastructure.habit.HabitScene

fun SceneItemContentType(
    contentType: (HabitScene) -> Any?,
    items: List<HabitScene>,
): (Int) -> Any? {
    // Same indexing rule as the key lookup, applied to content type.
    return { index: Int -> contentType(items[index]) }
}
