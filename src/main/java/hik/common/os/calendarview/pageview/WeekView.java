/*
 * Draws a row of seven weekday labels in equal columns, with a line under them. Labels come from
 * the week_str attribute when it splits into exactly seven parts; otherwise initWeek rebuilds them
 * on every draw from the default locale's first weekday. Attributes are read once in the
 * constructor, and the Paint is then set up from the resulting colour and pixel size.
 */
package hik.common.os.calendarview.pageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.helpers.CommonHelpers;

import hik.common.os.calendarview.R;
import hik.common.os.calendarview.WeekSortingStyle;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WeekView extends View {
    private Context context;
    private Paint mPaint;
    private String[] weekArray = new String[7];
    private boolean customWeek;

    /**
     * Starts as a size in sp and holds pixels once initAttrs has converted it.
     */
    private int weekSize = 12;
    private int weekColor = Color.BLACK;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context is stored before initAttrs, which reads through it.
        this.context = context;
        initAttrs(attrs);
        initPaint();
        setBackgroundColor(Color.WHITE);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        String weekStr = null;
        // Only attributes actually set in the layout are visited, so the defaults above stay for
        // the rest.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.WeekView_week_color) {
                weekColor = ta.getColor(attr, weekColor);
            } else if (attr == R.styleable.WeekView_week_size) {
                // Read as a whole number of sp.
                weekSize = ta.getInteger(attr, weekSize);
            } else if (attr == R.styleable.WeekView_week_str) {
                weekStr = ta.getString(attr);
            }
        }
        ta.recycle();
        if (!TextUtils.isEmpty(weekStr)) {
            // week_str is split on '.'. Anything other than exactly seven parts is ignored.
            String[] split = weekStr.split("\\.");
            if (split.length == 7) {
                System.arraycopy(split, 0, weekArray, 0, 7);
                customWeek = true;
            }
        }
        // Converted after the loop, so the default size is scaled too.
        weekSize = getTextSize1(context, weekSize);
    }

    public static int getTextSize1(Context context, int sp) {
        // e.g. 12 sp at a scaledDensity of 2 gives 24 px; any fraction is truncated.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private void initPaint() {
        mPaint = new Paint();

        //设置画笔颜色
        mPaint.setColor(weekColor);

        //设置抗锯齿功能
        mPaint.setAntiAlias(true);

        mPaint.setTextSize(weekSize);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Integer division drops the remainder, e.g. a width of 1000 gives 142 px columns and 6 px
        // unused at the right.
        int itemWidth = width / 7;
        // Without custom labels, labels are rebuilt on every draw from the default locale, not
        // from the pager's setCalendarWeekSorting.
        if (!customWeek) {
            initWeek();
        }
        for (int i = 0; i < weekArray.length; i++) {
            String text = weekArray[i];
            int textWidth = (int) mPaint.measureText(text);
            int tempItemWidth = itemWidth * i;
            // Column i starts at itemWidth * i; the x position comes from
            // CommonHelpers.divideOffset given the column width, the text width, 2 and that left
            // edge.
            int temp = CommonHelpers.divideOffset(itemWidth, textWidth, 2, tempItemWidth);
            // ascent is negative, so this centres the text vertically, e.g. height 100, ascent -30
            // and descent 8 give a baseline of 50 + 11 = 61.
            int base = (int) ((height / 2) - ((mPaint.ascent() + mPaint.descent()) / 2));
            canvas.drawText(text, temp, base, mPaint);
        }
        int base = (int) ((height / 2) - ((mPaint.ascent() + mPaint.descent()) / 2));
        // The line spans the full width 30 px below the text baseline and uses the same Paint.
        canvas.drawLine(0, base + 30, width, base + 30, mPaint);
    }

    private int getFirstDayOfWeek() {

        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        // Sunday stays the result for any other first weekday.
        int week = WeekSortingStyle.SUNDAY.value();
        switch (firstDayOfWeek) {
            case Calendar.SATURDAY:
                week = WeekSortingStyle.SATURDAY.value();
                break;
            case Calendar.MONDAY:
                week = WeekSortingStyle.MONDAY.value();
                break;
            case Calendar.SUNDAY:
                week = WeekSortingStyle.SUNDAY.value();
                break;
            default:
                break;
        }
        return week;

    }

    // 周
    public void initWeek() {
        Map<Integer, String> weekMap = new HashMap<Integer, String>();

        weekMap.put(Calendar.SUNDAY, "SUN");
        weekMap.put(Calendar.MONDAY, "MON");
        weekMap.put(Calendar.TUESDAY, "TUE");
        weekMap.put(Calendar.WEDNESDAY, "WED");
        weekMap.put(Calendar.THURSDAY, "THU");
        weekMap.put(Calendar.FRIDAY, "FRI");
        weekMap.put(Calendar.SATURDAY, "SAT");
        // Each branch rotates the same seven labels so that index 0 is the first column.
        int firstDayOfWeek = getFirstDayOfWeek();
        if (firstDayOfWeek == WeekSortingStyle.SATURDAY.value()) {
            weekArray[0] = weekMap.get(Calendar.SATURDAY);
            weekArray[1] = weekMap.get(Calendar.SUNDAY);
            weekArray[2] = weekMap.get(Calendar.MONDAY);
            weekArray[3] = weekMap.get(Calendar.TUESDAY);
            weekArray[4] = weekMap.get(Calendar.WEDNESDAY);
            weekArray[5] = weekMap.get(Calendar.THURSDAY);
            weekArray[6] = weekMap.get(Calendar.FRIDAY);
        } else if (firstDayOfWeek == WeekSortingStyle.MONDAY.value()) {
            weekArray[0] = weekMap.get(Calendar.MONDAY);
            weekArray[1] = weekMap.get(Calendar.TUESDAY);
            weekArray[2] = weekMap.get(Calendar.WEDNESDAY);
            weekArray[3] = weekMap.get(Calendar.THURSDAY);
            weekArray[4] = weekMap.get(Calendar.FRIDAY);
            weekArray[5] = weekMap.get(Calendar.SATURDAY);
            weekArray[6] = weekMap.get(Calendar.SUNDAY);
        } else {
            weekArray[0] = weekMap.get(Calendar.SUNDAY);
            weekArray[1] = weekMap.get(Calendar.MONDAY);
            weekArray[2] = weekMap.get(Calendar.TUESDAY);
            weekArray[3] = weekMap.get(Calendar.WEDNESDAY);
            weekArray[4] = weekMap.get(Calendar.THURSDAY);
            weekArray[5] = weekMap.get(Calendar.FRIDAY);
            weekArray[6] = weekMap.get(Calendar.SATURDAY);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With AT_MOST, as for wrap_content, 300 by 35 dp is used; exact and unspecified sizes are
        // kept as given.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = getPxSize(context, 300);
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = getPxSize(context, 35);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public static int getPxSize(Context context, int dp) {
        // e.g. 35 dp at a density of 3 gives 105 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
