package com.torvetra.ms.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class HabitStreakTest {
    // "today" is Wednesday 2025-03-12
    private val server = MsServer(Clock.fixed(Instant.parse("2025-03-12T10:00:00Z"), ZoneOffset.UTC)).start()
    private var token = ""

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String, body: String? = null): JsonObject {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        // Only calls with a body write one; GETs send none.
        if (body != null) c.apply { doOutput = true }.outputStream.write(body.toByteArray())
        // inputStream throws on an error status, so a failed call fails the test.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    private fun data(path: String) = call("GET", "nxgenie/$path")["data"].asJsonObject

    @Test
    fun streaksAndReportsFollowTheClockIns() {
        call("POST", "nxPassport/v1/phoneCode", """{"phone":"13900000000"}""")
        val login = call("POST", "nxPassport/v1/token_by_phone", """{"phone":"13900000000","code":"${server.codeFor("13900000000")}"}""")
        token = login["data"].asJsonObject["accessToken"].asString
        call("POST", "nxgenie/v1/habit/save", """{"id":0,"name":"跑步"}""")
        val id = data("v1/habit/list?name=&state=0")["habit_infos"].asJsonArray[0].asJsonObject["id"].asInt
        fun clock(day: String, state: Int = 1) =
            call("POST", "nxgenie/v1/habit/clock", """{"id":$id,"date":"$day 00:00:00","state":$state}""")
        fun stats() = data("v1/habit/statistics?id=$id").let { s ->
            listOf("all_days", "month_days", "cur_continuous_day", "max_continuous_day").map { s[it].asInt }
        }

        // a run of 5 across the month's end, then a run of 3 ending yesterday (today not yet clocked)
        listOf("2025-02-27", "2025-02-28", "2025-03-01", "2025-03-02", "2025-03-03", "2025-03-09", "2025-03-10", "2025-03-11")
            .forEach { clock(it) }
        // Eight days in all. Six are in March (01–03 and 09–11). The current run of 3 (09–11)
        // still counts without today. The longest run is 5, 02-27 to 03-03.
        assertEquals(listOf(8, 6, 3, 5), stats())
        clock("2025-03-12")
        clock("2025-03-10", state = 2)
        // 03-10 set to state 2 no longer counts. That leaves 8 in all and 6 in March (01–03, 09,
        // 11, 12), a current run of 2 (11–12) and the longest still 5.
        assertEquals(listOf(8, 6, 2, 5), stats())

        // reports take [start, end): the end day stays out
        val week = data("v1/habit/reportList?start=2025-03-09&end=2025-03-12")["habit_report_list_data"].asJsonArray[0]
        // 03-12 is the end and stays out. 03-10 is missing too once set to state 2.
        assertEquals(setOf("2025-03-09", "2025-03-11"), week.asJsonObject["habit_report_data"].asJsonObject.keySet())
        val today = data("v1/habit/date?date=2025-03-12")["habits"].asJsonArray[0].asJsonObject["habits"].asJsonArray[0]
        assertEquals(1, today.asJsonObject["record_state"].asInt)
    }
}
