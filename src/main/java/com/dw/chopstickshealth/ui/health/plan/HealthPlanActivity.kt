/*
 * Health calendar screen: a calendar view with marked days above an hourly plan list. initView
 * registers this activity as the calendar's select and year listener, shows the current month and
 * day, and tags nine fixed days of the current month with a colour and short text built by
 * getSchemeCalendar. Selecting a day rewrites the month-day label, and the calendar's view-change
 * callback toggles pull-to-refresh.
 */
package com.dw.chopstickshealth.ui.health.plan

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager

import com.dw.chopstickshealth.R
import com.dw.chopstickshealth.adapter.plan.HealthPlanAdapter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.loper7.base.ui.BaseActivity
import com.loper7.base.utils.DisplayUtil

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_health_plan.*

class HealthPlanActivity : BaseActivity(),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener {

    override fun getContentViewId(): Int = R.layout.activity_health_plan

    @SuppressLint("SetTextI18n")
    override fun initView() {
        title_bar.setNameText("健康日历")

        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnYearChangeListener(this)

        // The label uses the calendar's current month and day, in the same format onCalendarSelect
        // writes later.
        tv_month_day.text = "${calendarView.curMonth}月${calendarView.curDay}日"

        val year = calendarView.curYear
        val month = calendarView.curMonth
        // Each entry is keyed by the toString of a Calendar built with the same year, month and
        // day as its value; two entries on the same day would share a key, and the later one would
        // replace the earlier.
        val map = HashMap<String, Calendar>()
        // Kotlin reads 0xFF40DB25 as a Long because it exceeds the Int range; toInt keeps the low
        // 32 bits, giving the opaque ARGB colour as an Int.
        map[getSchemeCalendar(year, month, 3, 0xFF40DB25.toInt(), "20").toString()] =
            getSchemeCalendar(year, month, 3, 0xFF40DB25.toInt(), "20")
        map[getSchemeCalendar(year, month, 6, 0xFFE69138.toInt(), "33").toString()] =
            getSchemeCalendar(year, month, 6, 0xFFE69138.toInt(), "33")
        map[getSchemeCalendar(year, month, 9, 0xFFDF1356.toInt(), "25").toString()] =
            getSchemeCalendar(year, month, 9, 0xFFDF1356.toInt(), "25")
        map[getSchemeCalendar(year, month, 13, 0xFFEDC56D.toInt(), "50").toString()] =
            getSchemeCalendar(year, month, 13, 0xFFEDC56D.toInt(), "50")
        map[getSchemeCalendar(year, month, 14, 0xFFEDC56D.toInt(), "80").toString()] =
            getSchemeCalendar(year, month, 14, 0xFFEDC56D.toInt(), "80")
        map[getSchemeCalendar(year, month, 15, 0xFFAACC44.toInt(), "20").toString()] =
            getSchemeCalendar(year, month, 15, 0xFFAACC44.toInt(), "20")
        map[getSchemeCalendar(year, month, 18, 0xFFBC13F0.toInt(), "70").toString()] =
            getSchemeCalendar(year, month, 18, 0xFFBC13F0.toInt(), "70")
        map[getSchemeCalendar(year, month, 25, 0xFF13ACF0.toInt(), "36").toString()] =
            getSchemeCalendar(year, month, 25, 0xFF13ACF0.toInt(), "36")
        map[getSchemeCalendar(year, month, 27, 0xFF13ACF0.toInt(), "95").toString()] =
            getSchemeCalendar(year, month, 27, 0xFF13ACF0.toInt(), "95")
        // All marked days are 27 or lower, so each one exists in every month.
        calendarView.setSchemeDate(map)

        recyclerView.layoutManager = LinearLayoutManager(context)

        val timeList = ArrayList<String>()
        // The range is inclusive, giving 16 rows from 8:00 to 23:00 with no zero-padding on the
        // hour.
        for (i in 8..23) {
            timeList.add("$i:00")
        }

        val decoration = DividerDecoration(
            ContextCompat.getColor(context, R.color.colorBorder),
            DisplayUtil.dip2px(context, 0.5f),
            DisplayUtil.dip2px(context, 16f), 0
        )
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = HealthPlanAdapter(
            timeList
        )
    }

    override fun initData() {
    }

    override fun initListener() {
        // Pull-to-refresh is enabled only while the callback's flag is true and is disabled
        // otherwise.
        calendarView.setOnViewChangeListener {
            if (it) {
                refreshLayout.setEnableRefresh(true)
            } else {
                refreshLayout.setEnableRefresh(false)
            }
        }
    }

    // Builds a Calendar carrying a scheme text and colour for one day; it sets only these five
    // fields and leaves the rest at their defaults.
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.scheme = text
        return calendar
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    @SuppressLint("SetTextI18n")
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // Because of the safe calls, a null calendar yields the text null月null日 rather than an
        // exception.
        tv_month_day.text = "${calendar?.month}月${calendar?.day}日"
    }

    override fun onYearChange(year: Int) {
    }

}
