package com.torvetra.ms.components.focus.charts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Line chart of per-month values from chartsData; the factory builds and styles the chart once,
 * and update rebuilds the data set whenever the view is updated.
 */
@Composable
fun LineYearChartView(chartsData: State<List<Entry>>, color: Int) {
  // The factory runs only when the view is created, so styling that update does not repeat (axes,
  // formatters, legend) is set here only; update sets circleRadius to 2f, overriding the 1f set
  // here.
  AndroidView(factory = {
    val chart = LineChart(it)
    val set = LineDataSet(chartsData.value, "")
      set.color = color
      set.lineWidth = 2f
      set.circleRadius = 1f
      set.setCircleColor(color)
      set.valueTextSize = 10f
      set.valueTextColor = 0xFF4D4D4D.toInt()
      set.setDrawValues(false)
      set.setDrawCircleHole(false)
      set.mode = LineDataSet.Mode.CUBIC_BEZIER
      set.setDrawFilled(false)
      chart.data = LineData(set)
      chart.isHighlightPerTapEnabled = false
      chart.description.isEnabled = false
      chart.legend.isEnabled = false
      val xAxis = chart.xAxis
      xAxis.setDrawAxisLine(false)
      xAxis.position = XAxis.XAxisPosition.BOTTOM
      xAxis.setDrawGridLines(false)
      xAxis.granularity = 1f
      // Whole x values are month numbers; 0 and fractional values get no label
      xAxis.valueFormatter = object : ValueFormatter() {
          // With granularity 1f most labels fall on whole numbers; 3f gives "3月", while 0f and
          // 2.5f give an empty label.
          override fun getFormattedValue(value: Float): String {
              // value % 1 is 0 only for whole numbers, so fractional steps stay unlabelled.
              return if (value % 1 == 0F) {
                  if (value == 0F) {
                      ""
                  } else {
                      "${value.toInt()}月"
                  }
              } else {
                  ""
              }
          }
      }
      val axisLeft = chart.axisLeft
      axisLeft.setDrawAxisLine(false)
      axisLeft.setDrawGridLines(false)
      axisLeft.axisMinimum = 0f
      axisLeft.valueFormatter = object: ValueFormatter() {
          // Left axis starts at 0; labels keep one decimal, so 7.25 shows as "7.3分" (rounding and
          // separator follow the default locale).
          override fun getFormattedValue(value: Float): String {
              return "${String.format("%.1f", value)}分"
          }
      }
      val axisRight = chart.axisRight
      axisRight.isEnabled = false
      return@AndroidView chart
    }, modifier = Modifier
      .fillMaxWidth()
      .height(200.dp), update = {
      val set = LineDataSet(chartsData.value, "")
        set.color = color
        set.lineWidth = 2f
        set.circleRadius = 2f
        set.setDrawCircleHole(false)
        set.setCircleColor(color)
        set.valueTextSize = 10f
        set.valueTextColor = 0xFF4D4D4D.toInt()
        set.setDrawValues(false)
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        it.isHighlightPerTapEnabled = false
        it.data = LineData(set)
        it.invalidate()
    })
}
