package com.torvetra.ms.pages.habit

/**
 * Year that one page of the three-page annual report pager shows.
 */
data class AnnualReportSlideItem(var year: Int)
