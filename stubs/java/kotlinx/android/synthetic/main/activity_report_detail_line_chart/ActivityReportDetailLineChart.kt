// Stand-in for the views that Kotlin Android Extensions generates from layout
// activity_report_detail_line_chart (a Gradle plugin that Maven lacks), written from the app's use in
// ui/data/ReportDetailLineChartActivity.kt: each view is looked up by its id in the activity.
package kotlinx.android.synthetic.main.activity_report_detail_line_chart

import android.app.Activity
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.github.mikephil.charting.charts.LineChart

private fun Activity.id(name: String): Int = resources.getIdentifier(name, "id", packageName)

val Activity.bga_refresh: BGARefreshLayout?
    get() = findViewById(id("bga_refresh"))

val Activity.lineChart: LineChart?
    get() = findViewById(id("lineChart"))
