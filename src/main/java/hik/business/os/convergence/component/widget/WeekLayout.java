/*
 * Shows the days of the week as seven labels, either as a picker or as a read-only list. initView
 * picks a layout with four to seven columns from the screen width, reads the optional days and
 * canSelect attributes, applies the mode and the days, then styles each label. In selectable mode
 * all seven labels appear, the given days start selected, and getSelectedDays reports the selected
 * labels as 1-based numbers. In read-only mode only the given days appear, packed into the first
 * labels. setEnable sets the mode and colours but not visibility, so a mode change needs a later
 * updateDays call.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ezpm.util6.SystemUtils;
import app.wrappers.WeekDayClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 星期选择器
 */
public class WeekLayout extends LinearLayout {

    /** 第一行和第二行的容器 */
    public LinearLayout firstRow;

    public LinearLayout secondRow;

    /** 能否选择 */
    public boolean selectable = false;

    /** 每行显示的日期 */
    public int dayCount = 4;

    /** 左右边距的设置 */
    public final int leftMargin = 16;

    public final int rightMargin = 16;

    /**
     * 存储控件
     */
    public final TextView[] dayViews = new TextView[7];

    public WeekLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public WeekLayout(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr);
    }

    public WeekLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr);
        initView(context, attr);
    }

    /**
     * 获取选取的 星期几(返回的数组)
     *
     * @return 选取的星期
     */
    public final ArrayList getSelectedDays() {
        // Label i maps to day i + 1; the list stays empty whenever the view is not selectable.
        ArrayList<Integer> selectedDays = new ArrayList<Integer>();
        if (selectable) {
            for (int i = 0; i < 7; i++) {
                if (dayViews[i].isSelected()) {
                    selectedDays.add(i + 1);
                }
            }
        }
        return selectedDays;
    }

    /**
     * 初始化view
     *
     * @param context 上下文
     * @param attr    入参
     */
    public final void initView(Context context, AttributeSet attr) {
        // 根据屏幕宽度决定每行显示的列数
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;


        // The width in dp, minus 32 dp of margins, decides how many 84 dp columns fit; e.g. 411 dp
        // gives 379, which is below 420 (five columns), so four columns are used.
        int xPixels = (int) (metrics.widthPixels / density) - leftMargin - rightMargin;
        if (xPixels >= 84 * 7) {
            this.dayCount = 7;
            LayoutInflater.from(context).inflate(R.layout.item_week_layout7, this, true);
        } else if (xPixels >= 84 * 6) {
            this.dayCount = 6;
            LayoutInflater.from(context).inflate(R.layout.item_week_layout6, this, true);
        } else if (xPixels >= 84 * 5) {
            this.dayCount = 5;
            LayoutInflater.from(context).inflate(R.layout.item_week_layout5, this, true);
        } else {
            this.dayCount = 4;
            LayoutInflater.from(context).inflate(R.layout.item_week_layout4, this, true);
        }
        // 初始化控件画面
        firstRow = findViewById(R.id.l1);
        secondRow = findViewById(R.id.l2);

        dayViews[0] = findViewById(R.id.w0);
        dayViews[1] = findViewById(R.id.w1);
        dayViews[2] = findViewById(R.id.w2);
        dayViews[3] = findViewById(R.id.w3);
        dayViews[4] = findViewById(R.id.w4);
        dayViews[5] = findViewById(R.id.w5);
        dayViews[6] = findViewById(R.id.w6);

        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.WeekLayout);
        // days is a comma-separated list of day numbers such as "1,3,5"; any part that is not a
        // plain integer, including one with spaces, throws NumberFormatException.
        String days = a.getString(R.styleable.WeekLayout_days);
        boolean canSelect = a.getBoolean(R.styleable.WeekLayout_canSelect, false);
        a.recycle();
        // The mode must be set before updateDays, which branches on selectable.
        setEnable(canSelect);
        ArrayList<Integer> dayList;
        // Without a days attribute, all seven days, 1 to 7, are used.
        if (days == null) {
            dayList = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                dayList.add(i + 1);
            }
        } else {
            String[] dayStr = days.split(",");
            dayList = new ArrayList<>(dayStr.length);
            for (String str : dayStr) {
                dayList.add(Integer.valueOf(str));
            }
        }
        updateDays(dayList);

        //UI调整相关
        for (int i = 0; i < 7; i++) {
            dayViews[i].setSingleLine(true);
            // Each label's width comes from 68 (84 minus leftMargin) passed through
            // SystemUtils.dpToPx, and the text stays on one line ending in an ellipsis.
            dayViews[i].setWidth(SystemUtils.dpToPx(App.sInstance, 84 - leftMargin));
            dayViews[i].setEllipsize(TextUtils.TruncateAt.END);
            dayViews[i].setOnClickListener(new WeekDayClickListener(this, i));
        }
    }

    /**
     * 更新文字颜色
     */
    public final void updateTextColors() {
        int colorResId;
        for (int i = 0; i < 7; i++) {
            // Read-only labels all share the disabled colour; only selectable labels reflect their
            // selected state.
            if (selectable) {
                if (dayViews[i].isSelected()) {
                    colorResId = R.color.os_theme;
                } else {
                    colorResId = R.color.unsel_text_color;
                }
            } else {
                colorResId = R.color.linkage_rule_day_text_color_disable;
            }
            int colorVal = ContextCompat.getColor(getContext(), colorResId);
            dayViews[i].setTextColor(colorVal);
        }
    }

    /**
     * 更新星期控件
     *
     * @param dayList 选择的星期
     */
    public final void updateDays(List dayList) {
        Resources resources = getResources();

        if (selectable) {
            setVisibility(View.VISIBLE);
            firstRow.setVisibility(View.VISIBLE);
            // The second row is shown only if the inflated layout put labels in it.
            if (secondRow.getChildCount() > 0) {
                secondRow.setVisibility(View.VISIBLE);
            } else {
                secondRow.setVisibility(View.GONE);
            }
            LayoutParams layoutParams = (LayoutParams) secondRow.getLayoutParams();
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.common_layout_margin_16dp);
            secondRow.setLayoutParams(layoutParams);
            for (int i = 0; i < 7; i++) {
                dayViews[i].setVisibility(View.VISIBLE);
                dayViews[i].setClickable(true);
                try {
                    // Labels take string resources looked up by name with a suffix of 1 to 7; a
                    // missing name gives id 0, whose setText throws, and that exception is caught
                    // and logged.
                    int dayId = resources.getIdentifier("kOSCVGWeekDay" + (i + 1), "string", App.sInstance.getPackageName());
                    dayViews[i].setText(dayId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dayViews[i].setSelected(false);
            }
            //选中传入的星期
            for (Object dayObj : dayList) {
                int day = (int) dayObj;
                // Each listed day must be an Integer from 1 to 7; any other value throws and
                // aborts the rest of the update.
                dayViews[day - 1].setSelected(true);
            }
            //更新文字颜色
            updateTextColors();
        } else {
            //更改高度
            if (dayList.size() <= dayCount) {
                secondRow.setVisibility(View.GONE);
            } else {
                LayoutParams layoutParams = (LayoutParams) secondRow.getLayoutParams();
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.common_layout_margin_8dp);
                secondRow.setLayoutParams(layoutParams);
                secondRow.setVisibility(View.VISIBLE);
            }
            // An empty list hides the whole view.
            if (dayList.isEmpty()) {
                firstRow.setVisibility(View.GONE);
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                firstRow.setVisibility(View.VISIBLE);
            }
            //根据数量显示控件
            int index = 0;
            // Days fill labels w0 onward in list order, regardless of their number, and at most
            // seven are shown.
            for (; index < dayList.size() && index < 7; index++) {
                try {
                    Object day = dayList.get(index);
                    int dayId = resources.getIdentifier("kOSCVGWeekDay" + day, "string", App.sInstance.getPackageName());
                    dayViews[index].setText(dayId);
                    dayViews[index].setVisibility(View.VISIBLE);
                    dayViews[index].setClickable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //后面的控件隐藏
            for (; index < 7; index++) {
                // INVISIBLE rather than GONE keeps the space of unused slots, so the shown labels
                // stay in their columns.
                dayViews[index].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * enable
     *
     * @param select TRUE/FALSE
     */
    public void setEnable(boolean select) {
        // Only enabled state and colours change here; visibility, clickability and texts are left
        // for updateDays.
        selectable = select;
        for (int i = 0; i < 7; i++) {
            dayViews[i].setEnabled(selectable);
        }
        //更新文字颜色
        updateTextColors();
    }
}
