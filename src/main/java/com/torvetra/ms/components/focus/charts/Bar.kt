package com.torvetra.ms.components.focus.charts

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Hosts an MPAndroidChart BarChart in Compose. The factory runs once, and the update block
 * rebuilds the data set from chartsData.value on each recomposition that reads the state.
 */
@Composable
fun BarChartView(chartsData: State<List<BarEntry>>, color: Int) {
    AndroidView(
        factory = { context: Context ->
            val bar = BarChart(context)

            val dataSet = BarDataSet(chartsData.value, "").apply {
                colors = listOf(color)
                valueTextSize = 10f
                valueTextColor = 0xFF4D4D4D.toInt()
                setDrawValues(false)
            }
            val barData = BarData(dataSet).apply {
                setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Divides by 60 before printing, so an entry value of 90 shows as
                        // "1.5min". It never shows while setDrawValues(false) is set.
                        return "${String.format("%.1f", value / 60f)}min"
                    }
                })
                // Bar width is in x-axis units, so with a spacing of 1 the bars fill 90% of each
                // slot and leave a 0.1 gap.
                barWidth = 0.9f
            }

            bar.data = barData
            bar.isHighlightPerTapEnabled = false
            bar.description.isEnabled = false
            bar.legend.isEnabled = false
            bar.setFitBars(true)

            bar.xAxis.apply {
                setDrawAxisLine(false)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                // A granularity of 1 stops the axis from putting labels between whole x values,
                // since each label truncates to an integer followed by 点.
                granularity = 1f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return "${value.toInt()}点"
                    }
                }
            }
            bar.axisLeft.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                // Pins the axis at zero so the bars rise from a common base and are not cut off by
                // auto-scaling.
                axisMinimum = 0F
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Prints the raw value with one decimal, unlike the bar-value formatter,
                        // which divides by 60.
                        return String.format("%.1f", value) + "分"
                    }
                }
            }
            bar.axisRight.isEnabled = false

            bar
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        update = { view ->
            val dataSet = BarDataSet(chartsData.value, "").apply {
                // These settings must match the factory, because replacing view.data drops the
                // styling of the previous data set.
                colors = listOf(color)
                valueTextSize = 10f
                valueTextColor = 0xFF4D4D4D.toInt()
                setDrawValues(false)
            }
            val barData = BarData(dataSet).apply {
                setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return "${String.format("%.1f", value / 60f)}min"
                    }
                })
                // BarData is rebuilt here, so the width has to be set again or the bars fall back
                // to the library default.
                barWidth = 0.9f
            }
            view.data = barData
            view.invalidate()
        }
    )
}
