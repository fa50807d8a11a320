package com.torvetra.ms.components.focus.charts

import android.content.Context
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
 * This is the line-chart counterpart of BarChartView. The factory builds and styles the chart
 * once, and update swaps in fresh data from chartsData on each recomposition.
 */
@Composable
fun LineChartView(chartsData: State<List<Entry>>, color: Int) {
    AndroidView(
        factory = { context: Context ->
            val line = LineChart(context)
            val dataSet = LineDataSet(chartsData.value, "").apply {
                this.color = color
                lineWidth = 2f
                circleRadius = 3f
                setCircleColor(color)
                valueTextSize = 10f
                valueTextColor = 0xFF4D4D4D.toInt()
                setDrawValues(false)
                setDrawCircleHole(false)
                // Cubic Bezier smoothing can overshoot between points, so the curve may dip below
                // the zero axis minimum.
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawFilled(false)
            }
            val lineData = LineData(dataSet)

            line.data = lineData
            line.isHighlightPerTapEnabled = false
            line.description.isEnabled = false
            line.legend.isEnabled = false

            line.xAxis.apply {
                setDrawAxisLine(false)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                granularity = 1f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Non-integer ticks get no label. For example, 2.5 gives "", while 3.0
                        // gives "3号".
                        return if (value % 1F == 0F) {
                            val day = value.toInt()
                            // An x value of 0 gets an empty label, so no tick ever reads "0号".
                            if (day == 0) {
                                ""
                            } else {
                                "${day}号"
                            }
                        } else ""
                    }
                }
            }

            line.axisLeft.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                // The axis minimum is fixed at zero and the maximum is left to auto-scale.
                axisMinimum = 0F
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return String.format("%.1f", value) + "分"
                    }
                }
            }
            line.axisRight.isEnabled = false

            line
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        update = { view ->
            val dataSet = LineDataSet(chartsData.value, "").apply {
                // This block is restyled on every update because the new LineDataSet starts from
                // library defaults. Unlike the factory, it does not call setDrawFilled(false).
                this.color = color
                lineWidth = 2f
                circleRadius = 3f
                this.setDrawCircleHole(false)
                setCircleColor(color)
                valueTextSize = 10f
                valueTextColor = 0xFF4D4D4D.toInt()
                setDrawValues(false)
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }
            val lineData = LineData(dataSet)

            view.isHighlightPerTapEnabled = false
            view.data = lineData

            view.invalidate()
        }
    )
}
