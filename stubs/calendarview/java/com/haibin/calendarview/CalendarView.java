// Stand-in for the com.haibin.calendarview library: a month grid with scheme dots and day selection, and a year view of months.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid with a title bar, where shownYear, shownMonth and selected are the state that every
 * part reads. The title and the ‹/› buttons page the shown month or year, and tapping the title
 * swaps the grid for a page of twelve months. Paging keeps the selected day number, capped at the
 * new month's length, and reports it to onCalendarSelect with isClick false; a tap on a day
 * reports it with true. Days found in the scheme map get a dot in their scheme colour.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub has no date range, so onCalendarOutOfRange is never called; the library calls
         * it for a tapped day outside the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnViewChangeListener {
        /** isMonthView: true when the month grid shows, false when the year's months show. */
        void onViewChange(boolean isMonthView);
    }

    private static final int ACCENT = 0xFF2196F3;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnYearChangeListener onYearChangeListener;
    private OnViewChangeListener onViewChangeListener;

    private final TextView title;
    private final LinearLayout monthPage;
    private final MonthGrid monthGrid;
    private final GridLayout yearPage;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Here attrs only reaches LinearLayout, whereas the library reads its own calendar attributes
     * from it.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);

        // The library's view has no header of its own; this stub builds one with paging buttons
        // and a title.
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton("‹");
        title = headerButton("");
        TextView next = headerButton("›");
        header.addView(previous, new LayoutParams(dp(48), dp(40)));
        header.addView(title, new LayoutParams(0, dp(40), 1));
        header.addView(next, new LayoutParams(dp(48), dp(40)));
        addView(header);
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthPage.getVisibility() == VISIBLE) showMonth(shownYear, shownMonth - 1); else showYear(shownYear - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthPage.getVisibility() == VISIBLE) showMonth(shownYear, shownMonth + 1); else showYear(shownYear + 1);
            }
        });
        // Tapping the title switches between the month grid and the year's months.
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMonthView(monthPage.getVisibility() != VISIBLE);
            }
        });

        monthPage = new LinearLayout(context);
        monthPage.setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            week.addView(label, new LayoutParams(0, dp(28), 1));
        }
        monthPage.addView(week);
        monthGrid = new MonthGrid(context);
        monthPage.addView(monthGrid);
        addView(monthPage);

        yearPage = new GridLayout(context);
        yearPage.setColumnCount(3);
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            TextView cell = new TextView(context);
            cell.setText(m + "月");
            cell.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = dp(56);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMonth(shownYear, month);
                    setMonthView(true);
                }
            });
            yearPage.addView(cell, params);
        }
        yearPage.setVisibility(GONE);
        addView(yearPage);
        updateTitle();
    }

    private TextView headerButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private void updateTitle() {
        title.setText(monthPage.getVisibility() == VISIBLE ? shownYear + "年" + shownMonth + "月" : shownYear + "年");
    }

    /** Shows the month (month may run past 1 to 12 into the next or last year) and selects the same day in it. */
    private void showMonth(int year, int month) {
        year += Math.floorDiv(month - 1, 12);
        month = Math.floorMod(month - 1, 12) + 1;
        int oldYear = shownYear;
        shownYear = year;
        shownMonth = month;
        selected = day(year, month, Math.min(selected.getDay(), daysIn(year, month)));
        updateTitle();
        monthGrid.requestLayout();
        monthGrid.invalidate();
        if (oldYear != year && onYearChangeListener != null) onYearChangeListener.onYearChange(year);
        if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarSelect(selected, false);
    }

    private void showYear(int year) {
        int oldYear = shownYear;
        shownYear = year;
        updateTitle();
        if (oldYear != year && onYearChangeListener != null) onYearChangeListener.onYearChange(year);
    }

    private void setMonthView(boolean monthView) {
        monthPage.setVisibility(monthView ? VISIBLE : GONE);
        yearPage.setVisibility(monthView ? GONE : VISIBLE);
        updateTitle();
        if (onViewChangeListener != null) onViewChangeListener.onViewChange(monthView);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /** Marks the days of the map's values (keyed by Calendar.toString()) with a dot in their scheme colour. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        selected = day(selected.getYear(), selected.getMonth(), selected.getDay());
        monthGrid.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.onYearChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.onViewChangeListener = listener;
    }

    /** The days of the shown month in rows of a week, Sunday first. */
    private class MonthGrid extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MonthGrid(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        private int firstColumn() {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(shownYear, shownMonth - 1, 1);
            return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        }

        private int rows() {
            return (firstColumn() + daysIn(shownYear, shownMonth) + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows() * dp(48));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            float cellHeight = dp(48);
            int first = firstColumn();
            int days = daysIn(shownYear, shownMonth);
            paint.setTextSize(dp(15));
            for (int d = 1; d <= days; d++) {
                int index = first + d - 1;
                float cx = (index % 7 + 0.5f) * cellWidth;
                float cy = (index / 7 + 0.5f) * cellHeight;
                boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth && selected.getDay() == d;
                boolean isToday = curYear == shownYear && curMonth == shownMonth && curDay == d;
                if (isSelected) {
                    paint.setColor(ACCENT);
                    canvas.drawCircle(cx, cy - dp(2), dp(16), paint);
                }
                paint.setColor(isSelected ? 0xFFFFFFFF : isToday ? ACCENT : 0xFF333333);
                canvas.drawText(String.valueOf(d), cx, cy + dp(3), paint);
                Calendar scheme = schemes.get(day(shownYear, shownMonth, d).toString());
                if (scheme != null) {
                    paint.setColor(scheme.getSchemeColor());
                    canvas.drawCircle(cx, cy + dp(17), dp(3), paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
            if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / dp(48));
            int d = row * 7 + column - firstColumn() + 1;
            if (column < 0 || column > 6 || d < 1 || d > daysIn(shownYear, shownMonth)) return true;
            selected = day(shownYear, shownMonth, d);
            invalidate();
            if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarSelect(selected, true);
            return true;
        }
    }
}
