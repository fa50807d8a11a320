package com.torvetra.ms.components.habit

import com.torvetra.ms.infrastructure.habit.HabitScene

/**
 * Gives every scene the same null content type, so all rows share one reuse pool.
 */
fun SceneItemNoContentType(): (HabitScene) -> Any? {
    return { _: HabitScene -> null }
}
