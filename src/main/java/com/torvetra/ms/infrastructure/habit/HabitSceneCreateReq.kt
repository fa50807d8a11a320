package com.torvetra.ms.infrastructure.habit

/**
 * scene_name matches the request key the server expects.
 */
data class HabitSceneCreateReq(
     var scene_name: String = "" ,
)
