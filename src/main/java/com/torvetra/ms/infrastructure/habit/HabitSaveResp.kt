package com.torvetra.ms.infrastructure.habit

/**
 * Response with only a status code and message; no payload is carried.
 */
data class HabitSaveResp(
     var code: Int? = 0 ,
     var msg: String? = "",
)
