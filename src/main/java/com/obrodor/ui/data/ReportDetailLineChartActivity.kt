/*
 * Loads completed-count report records from the server and draws them as a line chart with
 * pull-to-refresh. onCreate sets the layout and toolbar, wires the refresh delegate and stores the
 * "type" extra. Both onResume and a pull call get, which requests page 1 through customer using
 * parameters built by getParams. A successful response refills the shared array and calls line,
 * which turns each record into a point and a time label and configures the chart through initLine
 * and LabelFormatter.
 */
package com.obrodor.ui.data

import android.graphics.Color
import android.os.Bundle
import android.view.View

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSON
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.lzy.okhttputils.OkHttpUtils
import com.lzy.okhttputils.request.GetRequest
import com.obrodor.Interfaces.NewBaseUrl
import com.obrodor.MyApplication
import com.obrodor.R
import com.obrodor.Util.NetworkUtils
import com.obrodor.Util.TimeUtil
import com.obrodor.Util.ToastUtil
import com.obrodor.Util.ViewUtil
import com.obrodor.Util.XYMarkerView
import com.obrodor.toolbar.ToolBarActivity
import com.obrodor.widget.callback.StringLoadingCallback

import android.util.Log

import kotlinx.android.synthetic.main.activity_report_detail_line_chart.*

import okhttp3.Request
import okhttp3.Response

class ReportDetailLineChartActivity : ToolBarActivity() {

    /**
     * Read from the "type" intent extra; "month" selects the month filter in getParams, and any
     * other value or null selects today's range.
     */
    var fromType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_detail_line_chart)
        initToolBar("完工趋势图")
        initView()
        // Runs before onResume fires the first request, so fromType is set by the time getParams
        // reads it.
        initIntent()
        isLandscape()
    }

    fun initIntent() {
        fromType = intent?.getStringExtra("type")
    }


    private fun initView() {
        var refreshViewHolder = BGANormalRefreshViewHolder(MyApplication.getInstance(), false)
        bga_refresh!!.setRefreshViewHolder(refreshViewHolder)
        bga_refresh!!.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                // Without network no request starts, so the header is ended here to stop the
                // refresh spinner.
                if (NetworkUtils.checkNetState(mActivity)) {
                    get()
                } else {
                    bga_refresh!!.endRefreshing()
                }
            }

            // Returning false declines load-more, so only page 1 is ever shown.
            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                return false
            }

        })
    }

    /**
     * Reloads on every resume, so the chart is refreshed whenever the screen comes back to the
     * front.
     */
    override fun onResume() {
        super.onResume()
        get()
    }

    private fun get() {
        customer(1, 1, null)
    }

    /**
     * The type argument is not read. The callback parses code and passes it to ViewUtil.lagout. On
     * 0 it replaces the array contents with page.list before redrawing; other codes show msg as a
     * toast.
     */
    fun customer(page: Int, type: Int, search: String?) {
        val params = OkHttpUtils.get(NewBaseUrl.beltlineplanreport_completedCountShow)
        getParams(page, search, params)
        params.execute(object : StringLoadingCallback(this@ReportDetailLineChartActivity, bga_refresh, search) {
            override fun onResponse(isFromCache: Boolean, result: String, request: Request, response: Response?) {
                Log.i("test", "调表中心: " + result)
                val json = JSON.parseObject(result)
                val code = json.getInteger("code")
                ViewUtil.lagout(code, applicationContext)
                if (code == 0) {
                    array.clear()
                    val page = json.getJSONObject("page")
                    array.addAll(page.getJSONArray("list"))
                    line()
                } else {
                    ToastUtil.error(applicationContext, json.getString("msg"))
                }
            }
        })
    }

    /**
     * Adds the common query parameters; limit is NewBaseUrl.num and page is sent as text. The time
     * window depends on fromType: the current year-month for "month", otherwise from
     * TimeUtil.getNowTimeZero to getNowTime.
     */
    fun getParams(page: Int, search: String?, params: GetRequest) {
        params.params("token", token)
                .params("key", search)
                .params("id", p_id)
                .params("reportUserId", userId)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
        if (fromType.equals("month")) {
            params.params("yearMonth", TimeUtil.getNowYearMonth())
        } else {
            params.params("createTimeStart", TimeUtil.getNowTimeZero())
            params.params("createTimeEnd", TimeUtil.getNowTime())
        }
    }

    /**
     * Sets chart interaction and look, and ends with clear(), which drops any existing data before
     * line builds its data set.
     */
    private fun initLine() {

        //不绘制网格背景
        lineChart!!.setDrawGridBackground(false)
        //设置描述
        val description = lineChart!!.description
        description.isEnabled = false
        lineChart!!.setTouchEnabled(true)

        // 设置可以拖动和缩放
        lineChart!!.setDragEnabled(true)
        lineChart!!.setScaleEnabled(true)
        val yAxis = lineChart!!.axisRight
        yAxis.isEnabled = false  //右侧Y轴不可用
        //设置可以双指缩放
        lineChart!!.setPinchZoom(true)
        lineChart!!.clear()
    }

    fun line() {

        // An empty list clears the chart and returns before initLine.
        if (array.size == 0) {
            lineChart!!.clear()
            return
        }

        // Holds one x-axis label per record, filled in the loop and indexed by entry x.
        val str = arrayOfNulls<String>(array.size)

        initLine()

        val values = ArrayList<Entry>()
        // Entry x is the record index, not a time value. Three records give x 0, 1, 2, with labels
        // from createTime formatted as MM-dd HH:mm and y from completedCountShow.
        for (i in 0 until array.size) {
            val bean = array[i] as JSONObject
            str[i] = TimeUtil.getTimeStringPattern(bean.getString("createTime"), "MM-dd HH:mm")
            val f = bean.getFloat("completedCountShow")
            values.add(Entry(i.toFloat(), f))
        }

        try {
            lineChart!!.visibility = View.VISIBLE
            if (lineChart!!.data != null && lineChart!!.data.dataSetCount > 0) {
                val set = (lineChart!!.data as LineData).getDataSetByIndex(0) as LineDataSet
                set.values = values
                (lineChart!!.data as LineData).notifyDataChanged()
                lineChart!!.notifyDataSetChanged()
                lineChart!!.animateXY(1000, 1000)
                (lineChart!!.data as LineData).notifyDataChanged()
                return
            }

            // A single data set drawn against the left axis, with circles but no value text.
            val set1 = LineDataSet(values, "单位:" + "个")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = resources.getColor(R.color.line_bule)
            set1.setCircleColor(resources.getColor(R.color.line_bule))
            set1.lineWidth = 2f
            set1.circleRadius = 3f
            set1.fillAlpha = 65
            set1.fillColor = resources.getColor(R.color.line_bule)
            set1.highLightColor = resources.getColor(R.color.line_bule)
            set1.setDrawCircleHole(false)
            set1.setDrawValues(false)
            set1.setDrawCircles(true)

            val leftAxis = lineChart!!.axisLeft
            // Both axes start at 0, and granularity 1 keeps x labels on whole indexes, matching
            // the label array.
            leftAxis.axisMinimum = 0f

            val xAxis = lineChart!!.xAxis
            val formatted = LabelFormatter(str)
            xAxis.valueFormatter = formatted
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisMinimum = 0f
            xAxis.granularity = 1f
            // With 6 or fewer records the label count equals the record count, so each point gets
            // one label; above 6 the chart's own label count is kept.
            if (array.size <= 6) {
                xAxis.setLabelCount(array.size)
            }

            // 自定义的标记, 点击时显示
            val mv = XYMarkerView(this, 1)
            mv.chartView = lineChart // For bounds control

            lineChart!!.marker = mv
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)

            val data = LineData(dataSets)
            data.setValueTextColor(Color.BLACK)
            data.setValueTextSize(8f)

            lineChart!!.data = data
            lineChart!!.animateXY(1000, 1000)

        } catch (e: Exception) {

        }

    }

    /**
     * Maps an x-axis value to the label at its truncated integer index, so 2.0 gives mLabels[2].
     * An index outside the array is caught and gives an empty string.
     */
    class LabelFormatter(private val mLabels: Array<String?>) : IAxisValueFormatter {

        override fun getFormattedValue(value: Float, axis: AxisBase): String? {
            try {
                return mLabels[value.toInt()]
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }

        }
    }
}
