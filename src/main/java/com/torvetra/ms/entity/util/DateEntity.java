package com.torvetra.ms.entity.util;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DateEntity {

    /**
     * Returns null instead of throwing when the input doesn't match the pattern; a malformed
     * pattern still throws from ofPattern.
     */
    public static LocalDateTime parseLocalDateTime(String input, String pattern) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);

        try {
            // 解析为LocalDateTime
            return LocalDateTime.parse(input, formatter);
        } catch (DateTimeParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LocalDate getStartOfWeek(LocalDate date) {
        DayOfWeek dayOfWeek = date.getDayOfWeek();      // 获取 date 所在的周几
        // ISO weekdays run from Monday=1 to Sunday=7, so for a Sunday days = 6, and the result is
        // the Monday before it.
        int days = dayOfWeek.getValue() - DayOfWeek.MONDAY.getValue(); // 计算需要减去的天数（如果是周一，days=0）
        return date.minusDays(days); // 减去对应的天数即可
    }

    /**
     * Uses the Chinese locale, so a month such as March 2024 prints as "三月 2024".
     */
    public static String MMMMyyyy(LocalDate date) {
        // 定义格式：MMMM（完整月份）、yyyy（4位数字年份）
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy",Locale.forLanguageTag("zh"));
        // 格式化为指定格式的字符串
        return date.format(formatter);
    }

    public static String HM(LocalDateTime date) {
        // 24-hour clock; 14:05 prints as "14:05".
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
        // 格式化为 "HH:mm" 格式的字符串
        return date.format(formatter);
    }

    public static String yyyyMM(LocalDateTime date) {
        // 定义格式：yyyy（年份，4位）、MM（月份，2位）
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy.MM");
        // 格式化为指定格式的字符串
        return date.format(formatter);
    }

    public static String yyyymmddHMS(LocalDateTime date) {
        // 定义格式：yyyy（年份，4位）、MM（月份，2位）、dd（日期，2位）、HH:mm:ss（时分秒）
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // 格式化为指定格式的字符串
        return date.format(formatter);
    }

    /**
     * Example: 2024-03-05 prints as "2024年03月05日".
     */
    public static String yyyymmddHan(LocalDate date) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        return date.format(formatter);
    }
    /**
     * Example: 2024-03-05 08:30 prints as "2024年03月05日  08时30分".
     */
    public static String yyyymmddHMHan(LocalDateTime date) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日  HH时mm分");
        return date.format(formatter);
    }

    public static String yyyymmdd(LocalDate date) {
        // 定义格式：yyyy（年份，4位）、MM（月份，2位）、dd（日期，2位）
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // 格式化为指定格式的字符串
        return date.format(formatter);
    }
    public static String yyyy(LocalDate date) {
        // Prints only the year, e.g. "2024".
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy");
        return date.format(formatter);
    }
    public static String yyyymmDot(LocalDate date) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy.MM");
        return date.format(formatter);
    }
    public static String yyyymmddDot(LocalDate date) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        return date.format(formatter);
    }

    /**
     * 获取指定月份的所有日期
     * @param year 年份（如2024）
     * @param month 月份（1-12）
     * @return 该月份所有日期的列表
     */
    public static List<LocalDate> getDatesInMonth(int year, int month) {
        // 校验输入合法性
        if (year <= 0) {
            // Year 0 or less is rejected even though LocalDate can represent it.
            throw new IllegalArgumentException("Year must be greater than 0");
        }
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("Month must be between 1 and 12");
        }

        // 获取该月的天数（如2月可能是28或29天）
        int lengthOfMonth = YearMonth.of(year, month).lengthOfMonth();
        List<LocalDate> dates = new ArrayList<>();
        // 遍历所有日期并添加到列表
        for (int day = 1; day <= lengthOfMonth; day++) {
            dates.add(LocalDate.of(year, month, day));
        }
        // The list is in ascending order from day 1, and every entry falls in the requested month.
        return dates;
    }
}
