package com.torvetra.ms.components.focus.charts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Pie chart of chartsData; factory sets up the chart once and update swaps in a freshly styled
 * data set.
 */
@Composable
fun PieChartView(chartsData: State<List<PieEntry>>) {
    // Colors repeat in order when there are more than five slices.
    AndroidView(factory = {
      val chart = PieChart(it)
      val set = PieDataSet(chartsData.value, "")
        set.setColors(listOf(
        0xFFE6EAF4.toInt(),
        0xFFDCEAD1.toInt(),
        0xFFFFEDBF.toInt(),
        0xFFE3DBFF.toInt(),
        0xFFEEDACB.toInt()
      ))
        set.valueTextSize = 10f
        set.valueTextColor = 0xFF4D4D4D.toInt()
      chart.setEntryLabelColor(0xFF4D4D4D.toInt())
      val pieData = PieData(set)
      // Values are seconds, shown as minutes
      pieData.setValueFormatter(object : ValueFormatter() {
        // Slice value is divided by 60 before formatting: 90 shows as "1.5min".
        override fun getFormattedValue(value: Float): String {
          return "${String.format("%.1f", value.div(60))}min"
        }
      })
      chart.data = pieData
      chart.isDrawHoleEnabled = false
      chart.legend.isEnabled = false
      chart.description.isEnabled = false
      return@AndroidView chart
    }, modifier = Modifier
      .fillMaxWidth()
      .height(200.dp), update = {
        val set = PieDataSet(chartsData.value, "")
        set.setColors(listOf(
            0xFFE6EAF4.toInt(),
            0xFFDCEAD1.toInt(),
            0xFFFFEDBF.toInt(),
            0xFFE3DBFF.toInt(),
            0xFFEEDACB.toInt()
        ))
        set.valueTextColor = 0xFF4D4D4D.toInt()
        set.valueTextSize = 10f
        val pieData = PieData(set)
        pieData.setValueFormatter(object : ValueFormatter() {
          // The formatter must be set again here because update replaces the whole PieData,
          // dropping the one from the factory.
          override fun getFormattedValue(value: Float): String {
            return "${String.format("%.1f", value.div(60))}min"
          }
        })
        it.data = pieData
        it.invalidate()
    })
}
