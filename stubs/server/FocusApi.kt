// Replacement for the app's own server (part of stubs/server): focus sessions and the focus
// statistics (overview, by hour, by habit, by day of month, by month) computed from them.
package com.torvetra.ms.server

import java.time.temporal.ChronoUnit

/** Seconds per key, ascending keys, as the bar/line charts read them: time = key, length = seconds. */
private fun bars(sums: Map<Int, Int>): Map<String, Any> {
    val keys = sums.keys.sorted()
    return mapOf("x" to keys.map { "$it" }, "data" to keys.map { mapOf("time" to "$it", "length" to sums.getValue(it)) })
}

internal fun MsServer.focusRoutes() {
    route("POST v1/concentrate/save") { r ->
        val b = r.body
        if (b.int("length") < 0) return@route fail(400, "时长错误")
        r.me.focus += FocusSession(
            b.int("category"), b.int("length"), b.str("name"),
            b.strings("habits")?.mapNotNull { it.toIntOrNull() } ?: emptyList(), parseStamp(b.str("record_start")) ?: now()
        )
        ok()
    }
    route("GET v1/concentrate/overview") { r ->
        val all = r.me.focus
        val today = all.filter { it.start.toLocalDate() == today() }
        val sum = all.sumOf { it.length }
        val daySum = today.sumOf { it.length }
        ok(mapOf(
            "sum_hour" to sum / 3600, "sum_min" to sum % 3600 / 60, "sum_times" to all.size,
            "today_hour" to daySum / 3600, "today_min" to daySum % 3600 / 60, "today_times" to today.size
        ))
    }
    fun sessions(r: Req): List<FocusSession>? {
        val (start, end) = r.range() ?: return null
        return r.me.focus.filter { val d = it.start.toLocalDate(); !d.isBefore(start) && d.isBefore(end) }
    }
    route("GET v1/concentrate/statistics/periodOfTime") { r ->
        val list = sessions(r) ?: return@route fail(400, "日期错误")
        val bars = bars(list.groupBy { it.start.hour }.mapValues { e -> e.value.sumOf { it.length } })
        ok(mapOf("x" to bars["x"], "concentrate_period_time_data" to bars["data"]))
    }
    route("GET v1/concentrate/statistics/monthOfTime") { r ->
        val list = sessions(r) ?: return@route fail(400, "日期错误")
        val bars = bars(list.groupBy { it.start.dayOfMonth }.mapValues { e -> e.value.sumOf { it.length } })
        ok(mapOf("x" to bars["x"], "concentrate_day_time_data" to bars["data"]))
    }
    route("GET v1/concentrate/statistics/yearOfTime") { r ->
        val list = sessions(r) ?: return@route fail(400, "日期错误")
        val bars = bars(list.groupBy { it.start.monthValue }.mapValues { e -> e.value.sumOf { it.length } })
        ok(mapOf("x" to bars["x"], "concentrate_year_time_data" to bars["data"]))
    }
    route("GET v1/concentrate/statistics/habit") { r ->
        val (start, end) = r.range() ?: return@route fail(400, "日期错误")
        val list = sessions(r)!!
        // A session's seconds are split evenly over its linked habits (the remainder to the first);
        // one without a known habit counts under its own name.
        val byName = LinkedHashMap<String, Int>()
        for (s in list) {
            val names = s.habits.mapNotNull { id -> r.me.habit(id)?.name }
            if (names.isEmpty()) {
                val name = s.name.ifEmpty { "未关联习惯" }
                byName[name] = (byName[name] ?: 0) + s.length
            } else names.forEachIndexed { i, name ->
                byName[name] = (byName[name] ?: 0) + s.length / names.size + if (i == 0) s.length % names.size else 0
            }
        }
        val length = list.sumOf { it.length }
        val days = ChronoUnit.DAYS.between(start, end).coerceAtLeast(1)
        ok(mapOf("length" to length, "avg_length" to (length / days).toInt(), "name_habit_proportion" to byName))
    }
}
