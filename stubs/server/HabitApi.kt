// Replacement for the app's own server (part of stubs/server): habits, clock-ins, reminders, scenes,
// the habit statistics and reports computed from the kept clock-ins.
package com.torvetra.ms.server

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

private val COLOR = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

/** Current run (ending today, or yesterday while today is not clocked) and longest run of consecutive dates. */
internal fun streaks(dates: Collection<LocalDate>, today: LocalDate): Pair<Int, Int> {
    var longest = 0
    var run = 0
    var previous: LocalDate? = null
    for (d in dates.toSortedSet()) {
        run = if (previous != null && previous.plusDays(1) == d) run + 1 else 1
        longest = maxOf(longest, run)
        previous = d
    }
    var day = if (today in dates) today else today.minusDays(1)
    var current = 0
    while (day in dates) {
        current++
        day = day.minusDays(1)
    }
    return current to longest
}

private fun Habit.clockedIn(start: LocalDate, end: LocalDate) = if (start < end) clocks.subSet(start, end) else emptySet()

internal fun User.habit(id: Int) = habits.firstOrNull { it.id == id }

internal fun User.defaultScene() = scenes.first { it.isDefault }

/** Dates in [start, end) from the "start"/"end" queries, null when either is unreadable. */
internal fun Req.range(): Pair<LocalDate, LocalDate>? {
    val start = parseDay(q("start")) ?: return null
    val end = parseDay(q("end")) ?: return null
    return start to end
}

private fun MsServer.habitJson(h: Habit) = mapOf(
    "id" to h.id, "name" to h.name, "incentive" to h.incentive, "icon_index" to h.iconIndex, "color" to h.color,
    "state" to h.state, "scene" to h.scene, "clock_in_category" to h.clockInCategory,
    "join_day" to ChronoUnit.DAYS.between(h.createdOn, today()).toInt() + 1, "clock_day" to h.clocks.size,
    "clock_in_date" to h.clockInDate,
    "habit_notify" to h.reminders.map {
        mapOf("id" to it.id, "notify_category" to it.category, "notify_time_hour" to it.hour, "notify_time_minute" to it.minute, "state" to it.state)
    }
)

private fun reminderJson(h: Habit, r: Reminder) = mapOf(
    "id" to r.id, "habit_id" to h.id, "notify_category" to r.category, "notify_hour" to r.hour, "notify_minute" to r.minute,
    "state" to r.state, "habit_name" to h.name, "habit_icon_index" to h.iconIndex
)

private fun MsServer.saveHabit(u: User, b: JsonObject): Map<String, Any?> {
    val id = b.int("id")
    val h = if (id == 0) Habit(nextId(), today()) else u.habit(id) ?: return fail(404, "习惯不存在")
    h.name = b.str("name", h.name)
    h.incentive = b.str("incentive", h.incentive)
    h.iconIndex = b.int("icon_index", h.iconIndex)
    h.color = b.str("color", h.color).takeIf { COLOR.matches(it) } ?: if (id == 0) "#A8EAD9" else h.color
    h.state = b.int("state", h.state).takeIf { it == 1 || it == 2 } ?: h.state
    val scene = b.int("scene", h.scene)
    h.scene = if (u.scenes.any { it.id == scene }) scene else u.defaultScene().id
    h.clockInCategory = b.int("clock_in_category", h.clockInCategory)
    b.strings("clock_in_date")?.let { days -> h.clockInDate = days.mapNotNull { it.toIntOrNull() }.filter { it in 1..7 }.distinct().sorted() }
    if (b.field("habit_notify")?.isJsonArray == true) {
        val kept = b.objects("habit_notify").map { n ->
            val r = h.reminders.firstOrNull { it.id == n.int("id") && it.id != 0 } ?: Reminder(nextId(), h.id, 8, 8, 30, 1)
            r.category = n.int("notify_category", r.category)
            r.hour = n.int("notify_time_hour", r.hour)
            r.minute = n.int("notify_time_minute", r.minute)
            r.state = n.int("state", r.state)
            r
        }
        h.reminders.clear()
        h.reminders += kept
    }
    if (id == 0) u.habits += h
    return ok()
}

private fun MsServer.clock(u: User, b: JsonObject): Map<String, Any?> {
    val h = u.habit(b.int("id")) ?: return fail(404, "习惯不存在")
    val date = parseDay(b.str("date")) ?: return fail(400, "日期错误")
    when (b.int("state", 1)) {
        1 -> {
            h.clocks += date
            if (u.clockDays.add(today())) {
                addPoints(u, 1, "完成习惯打卡", 1)
                if (sevenDayTasks(u).all { it }) {
                    if (reward(u, "sevenDay", 7, "七天显化挑战", 10)) notify(u, 6, toJson(mapOf("text" to "恭喜完成七天显化挑战")), "恭喜完成七天显化挑战")
                }
            }
        }
        2 -> h.clocks -= date
        else -> return fail(400, "状态错误")
    }
    return ok()
}

internal fun MsServer.habitRoutes() {
    route("GET v1/habit/list") { r ->
        val name = r.q("name")
        val state = r.qInt("state")
        val list = r.me.habits.filter { (name.isEmpty() || it.name.contains(name)) && (state == 0 || it.state == state) }
        ok(mapOf(
            "habit_infos" to list.map { habitJson(it) },
            "habit_open_count" to r.me.habits.count { it.state == 1 },
            "habit_close_count" to r.me.habits.count { it.state != 1 }
        ))
    }
    route("GET v1/habit") { r -> r.me.habit(r.qInt("id"))?.let { ok(habitJson(it)) } ?: fail(404, "习惯不存在") }
    route("POST v1/habit/save") { r -> saveHabit(r.me, r.body) }
    route("POST v1/habit/del") { r ->
        val h = r.me.habit(r.body.int("id", r.body.int("habit_id"))) ?: return@route fail(404, "习惯不存在")
        r.me.habits -= h
        ok()
    }
    route("POST v1/habit/state") { r ->
        val h = r.me.habit(r.body.int("id")) ?: return@route fail(404, "习惯不存在")
        val state = r.body.int("state")
        if (state != 1 && state != 2) return@route fail(400, "状态错误")
        h.state = state
        ok()
    }
    route("GET v1/habit/date") { r ->
        val date = parseDay(r.q("date")) ?: return@route fail(400, "日期错误")
        val due = r.me.habits.filter {
            it.state == 1 && !it.createdOn.isAfter(date) && (it.clockInCategory != 1 || date.dayOfWeek.value in it.clockInDate)
        }
        val groups = r.me.scenes.sortedBy { it.sortIndex }.mapNotNull { scene ->
            val habits = due.filter { it.scene == scene.id }
            if (habits.isEmpty()) null else mapOf("scene_name" to scene.name, "habits" to habits.map {
                mapOf(
                    "id" to it.id, "name" to it.name, "incentive" to it.incentive, "icon_index" to it.iconIndex, "color" to it.color,
                    "record_state" to if (date in it.clocks) 1 else 0, "scene" to scene.name
                )
            })
        }
        ok(mapOf("habits" to groups, "count" to groups.sumOf { (it["habits"] as List<*>).size }))
    }
    route("POST v1/habit/clock") { r -> clock(r.me, r.body) }
    route("GET v1/habit/statistics") { r ->
        val h = r.me.habit(r.qInt("id")) ?: return@route fail(404, "习惯不存在")
        val (current, longest) = streaks(h.clocks, today())
        ok(mapOf(
            "all_days" to h.clocks.size, "month_days" to h.clocks.count { YearMonth.from(it) == YearMonth.from(today()) },
            "cur_continuous_day" to current, "max_continuous_day" to longest, "create_at" to h.createdOn.format(DAY),
            "join_days" to ChronoUnit.DAYS.between(h.createdOn, today()).toInt() + 1
        ))
    }
    route("GET v1/habit/report") { r ->
        val h = r.me.habit(r.qInt("id")) ?: return@route fail(404, "习惯不存在")
        val (start, end) = r.range() ?: return@route fail(400, "日期错误")
        ok(mapOf(
            "habit_name" to h.name, "habit_icon_index" to h.iconIndex, "habit_color" to h.color,
            "habit_report_data" to h.clockedIn(start, end).map { mapOf("date" to it.format(DAY), "week" to it.dayOfWeek.value) }
        ))
    }
    route("GET v1/habit/reportList") { r ->
        val (start, end) = r.range() ?: return@route fail(400, "日期错误")
        ok(mapOf("habit_report_list_data" to r.me.habits.map { h ->
            mapOf(
                "habit_name" to h.name, "habit_icon_index" to h.iconIndex, "habit_color" to h.color,
                "habit_report_data" to h.clockedIn(start, end).associate { it.format(DAY) to true }
            )
        }))
    }
    route("GET v1/habit/notify") { r ->
        val all = r.me.habits.flatMap { h -> h.reminders.map { h to it } }
        ok(mapOf("habit_notify_infos" to all.groupBy { it.second.category }.toSortedMap().map { (category, items) ->
            mapOf("category" to category, "habit_notify_infos" to items.sortedWith(compareBy({ it.second.hour }, { it.second.minute }))
                .map { reminderJson(it.first, it.second) })
        }))
    }
    route("POST v1/habit/notify") { r ->
        val b = r.body
        val id = b.int("id")
        val owner = r.me.habits.firstOrNull { h -> h.reminders.any { it.id == id } }
        val target = r.me.habit(b.int("habit_id")) ?: owner ?: return@route fail(404, "习惯不存在")
        val category = b.int("notify_category")
        if (category !in 1..9) return@route fail(400, "提醒周期错误")
        val reminder = if (id == 0) Reminder(nextId(), target.id, category, 8, 30, 1)
        else owner?.reminders?.first { it.id == id } ?: return@route fail(404, "提醒不存在")
        reminder.category = category
        reminder.hour = b.int("notify_hour", reminder.hour)
        reminder.minute = b.int("notify_minute", reminder.minute)
        reminder.state = b.int("state").takeIf { it > 0 } ?: reminder.state
        owner?.reminders?.remove(reminder)
        reminder.habitId = target.id
        target.reminders += reminder
        ok()
    }
    route("POST v1/habit/notify/del") { r ->
        val id = r.body.int("id")
        val owner = r.me.habits.firstOrNull { h -> h.reminders.any { it.id == id } } ?: return@route fail(404, "提醒不存在")
        owner.reminders.removeAll { it.id == id }
        ok()
    }
    route("GET v1/habit/scene") { r ->
        ok(mapOf("habit_scenes" to r.me.scenes.sortedBy { it.sortIndex }.map { s ->
            mapOf("name" to s.name, "id" to s.id, "sort_index" to s.sortIndex, "habit_count" to r.me.habits.count { it.scene == s.id })
        }))
    }
    route("POST v1/habit/scene") { r ->
        val name = r.body.str("scene_name").trim()
        if (name.isEmpty()) return@route fail(400, "请输入情景名称")
        if (r.me.scenes.any { it.name == name }) return@route fail(409, "情景已存在")
        r.me.scenes += Scene(nextId(), name, (r.me.scenes.maxOfOrNull { it.sortIndex } ?: 0) + 1, false)
        ok()
    }
    route("POST v1/habit/scene/sort") { r ->
        r.body.objects("habit_scene_sort").forEachIndexed { i, s -> r.me.scenes.firstOrNull { it.id == s.int("id") }?.sortIndex = i + 1 }
        ok()
    }
    route("POST v1/habit/scene/del") { r ->
        val scene = r.me.scenes.firstOrNull { it.id == r.body.int("id", r.body.int("scene_id")) } ?: return@route fail(404, "情景不存在")
        if (scene.isDefault) return@route fail(403, "系统情景不可删除")
        r.me.habits.filter { it.scene == scene.id }.forEach { it.scene = r.me.defaultScene().id }
        r.me.scenes -= scene
        ok()
    }
}
