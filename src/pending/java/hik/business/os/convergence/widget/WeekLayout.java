/*
 * A weekday picker, or a read-only day display, built from seven text views split across two rows.
 * The layout variant is chosen from the screen width at construction and fixes how many days fit
 * in the first row. XML attributes give an initial comma-separated day list and whether days can
 * be toggled. setEnable and setSelectedDays switch between a selectable mode, where all seven days
 * show in weekday order and selection is each view's selected state, and a display mode that shows
 * only the given days packed from the first slot.
 */
package hik.business.os.convergence.widget;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 周选择器
 */
public class WeekLayout extends LinearLayout {

    /**
     * 表示每周的天数。
     */
    private final int dayCount = 7;
    /**
     * Slot i is the view with id w{i}; in selectable mode slot i always stands for day i+1.
     */
    TextView[] dayViews = new TextView[dayCount];
    private boolean selectable = false;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    /**
     * Days the first row can hold; in display mode it decides when the second row is needed.
     */
    private int columnCount = 4;
    //根布局的左右内边距
    private int leftPadding = 16;
    private int rightPadding = 16;
    //文字View的宽度
    private final int itemWidthDp = 84;

    public WeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public WeekLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public WeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        //可用宽度（dp）
        int dpWidth = (int) (metrics.widthPixels / metrics.density) - leftPadding -
                rightPadding;
        //根据可用宽度决定每行显示的天数和布局
        if (dpWidth >= itemWidthDp * 7) {
            // Example: a 411 dp wide screen leaves 411 - 16 - 16 = 379 dp, below 84 × 5 = 420, so
            // the four-column layout is used; seven columns need at least 588 dp.
            columnCount = 7;
            LayoutInflater.from(context).inflate(R.layout.item_week_layout7, this, true);
        } else if (dpWidth >= itemWidthDp * 6) {
            columnCount = 6;
            LayoutInflater.from(context).inflate(R.layout.item_week_layout6, this, true);
        } else if (dpWidth >= itemWidthDp * 5) {
            columnCount = 5;
            LayoutInflater.from(context).inflate(R.layout.item_week_layout5, this, true);
        } else {
            columnCount = 4;
            LayoutInflater.from(context).inflate(R.layout.item_week_layout4, this, true);
        }
        // Every layout variant must supply rows l1 and l2 and text views w0 to w6, since all later
        // methods use them without null checks.
        firstRow = (LinearLayout) findViewById(R.id.l1);
        secondRow = (LinearLayout) findViewById(R.id.l2);
        dayViews[0] = (TextView) findViewById(R.id.w0);
        dayViews[1] = (TextView) findViewById(R.id.w1);
        dayViews[2] = (TextView) findViewById(R.id.w2);
        dayViews[3] = (TextView) findViewById(R.id.w3);
        dayViews[4] = (TextView) findViewById(R.id.w4);
        dayViews[5] = (TextView) findViewById(R.id.w5);
        dayViews[6] = (TextView) findViewById(R.id.w6);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.WeekLayout);
        String daysStr = a.getString(R.styleable.WeekLayout_days);
        boolean canSelect = a.getBoolean(R.styleable.WeekLayout_canSelect
                , false);
        a.recycle();
        //设置是否可选
        setEnable(canSelect);
        //设置是否选中
        List<Integer> selectDays;
        // Without a days attribute all seven days start selected; otherwise each comma-separated
        // entry, e.g. "1,3,5", goes through Integer.valueOf, which throws NumberFormatException on
        // anything else, including spaces.
        if (daysStr == null) {
            selectDays = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                selectDays.add(i + 1);
            }
        } else {
            String[] daysArray = daysStr.split(",");
            selectDays = new ArrayList<>(daysArray.length);
            for (String s : daysArray) {
                selectDays.add(Integer.valueOf(s));
            }
        }
        // Runs after setEnable, so the mode branch in setSelectedDays already sees the final
        // selectable value.
        setSelectedDays(selectDays, false);
        for (int i = 0; i < dayCount; i++) {
            //设置文本显示模式
            dayViews[i].setSingleLine(true);
            // Width is 84 - 16 = 68 dp converted to pixels; longer day names are cut with an
            // ellipsis.
            dayViews[i].setWidth(DensityUtils.dp2px(App.getInstance(), itemWidthDp - leftPadding));
            dayViews[i].setEllipsize(TextUtils.TruncateAt.END);
            final int dayIndex = i;
            dayViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles selection and recolours only this day; a disabled view fires no
                    // click, and setEnable ties enabled to selectable.
                    dayViews[dayIndex].setSelected(!dayViews[dayIndex].isSelected());
                    int textColorRes = dayViews[dayIndex].isSelected() ? R.color.common_white
                            : R.color.unsel_text_color;
                    dayViews[dayIndex].setTextColor(ContextCompat.getColor(getContext(),
                            textColorRes));
                }
            });
        }
    }

    private void updateDayColors() {
        for (int i = 0; i < dayCount; i++) {
            int textColorRes;
            // In display mode every day gets the same disabled colour, whatever its selected
            // state.
            if (selectable) {
                textColorRes = dayViews[i].isSelected() ? R.color.common_white : R.color.unsel_text_color;
            } else {
                textColorRes = R.color.linkage_rule_day_text_color_disable;
            }
            int textColor = ContextCompat.getColor(getContext(),
                    textColorRes);
            dayViews[i].setTextColor(textColor);
        }
    }

    public void setEnable(boolean enable) {
        selectable = enable;
        for (int i = 0; i < dayCount; i++) {
            dayViews[i].setEnabled(selectable);
        }
        updateDayColors();
    }

    /**
     * 获取已经选中的星期
     * @return 默认返回周一为1，周日为7
     */
    public List<Integer> getSelectedDays(boolean isSundayZero) {
        List<Integer> selectedDays = new ArrayList<>();
        // In display mode the result is always empty, since selection is tracked only while
        // selectable.
        if (selectable) {
            for (int i = 0; i < dayCount; i++) {
                if (dayViews[i].isSelected()) {
                    selectedDays.add(i + 1);
                }
            }
        }
        if (isSundayZero) {
            //使周日放到周一之前
            for (int i = 0; i < selectedDays.size(); i++) {
                // Example: Monday, Wednesday and Sunday give [1, 3, 7], which becomes [1, 3, 0]
                // and sorts to [0, 1, 3].
                if (selectedDays.get(i) == 7) {
                    selectedDays.set(i, 0);
                }
            }
            //排序
            Collections.sort(selectedDays);
        }
        return selectedDays;
    }

    /**
     * @param dayNumbers 星期数据，周日为7
     */
    public void setSelectedDays(@NonNull List<Integer> dayNumbers, boolean isSundayZero) {
        // The caller's list is changed in place here, with 0 turned into 7 and the list sorted, so
        // it must be mutable.
        if (isSundayZero) {
            for (int i = 0; i < dayNumbers.size(); i++) {
                if (dayNumbers.get(i) == 0) {
                    dayNumbers.set(i, 7);
                    break;
                }
            }
            Collections.sort(dayNumbers);
        }
        Resources res = getResources();
        if (selectable) {
            setVisibility(VISIBLE);
            firstRow.setVisibility(VISIBLE);
            // Selectable mode shows all seven days, so the second row is shown whenever it holds
            // any day views.
            if (secondRow.getChildCount() > 0) {
                secondRow.setVisibility(VISIBLE);
            } else {
                secondRow.setVisibility(GONE);
            }
            LayoutParams qq = (LayoutParams) secondRow.getLayoutParams();
            qq.topMargin = (int) getResources().getDimension(R.dimen.common_layout_margin_16dp);
            secondRow.setLayoutParams(qq);
            for (int i = 0; i < dayCount; i++) {
                dayViews[i].setVisibility(VISIBLE);
                dayViews[i].setClickable(true);
                try {
                    // Text comes from string resources named kOSCVGWeekDay1 to kOSCVGWeekDay7; a
                    // missing name makes getIdentifier return 0, setText then throws
                    // Resources.NotFoundException, and the exception is only logged.
                    int dayId = res.getIdentifier("kOSCVGWeekDay" + (i + 1), "string", App.getInstance().getPackageName());
                    dayViews[i].setText(dayId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dayViews[i].setSelected(false);
            }
            // Each number must lie in 1 to 7; 0 or 8 would index outside the array and throw.
            for (int index : dayNumbers) {
                dayViews[index - 1].setSelected(true);
            }
            //需要手动更新文本颜色
            updateDayColors();
        } else {
            //设置只显示不能选择样式
            if (dayNumbers.size() <= columnCount) {
                // Example: with four columns, four days fit in the first row and the second is
                // hidden, while five days spill into it with an 8 dp gap.
                secondRow.setVisibility(View.GONE);
            } else {
                LayoutParams qq = (LayoutParams) secondRow.getLayoutParams();
                qq.topMargin = (int) getResources().getDimension(R.dimen.common_layout_margin_8dp);
                secondRow.setLayoutParams(qq);
                secondRow.setVisibility(View.VISIBLE);
            }
            if (dayNumbers.isEmpty()) {
                firstRow.setVisibility(View.GONE);
                // An empty list hides the whole widget.
                setVisibility(GONE);
            } else {
                setVisibility(View.VISIBLE);
                firstRow.setVisibility(VISIBLE);
            }
            int i;
            // Days fill slots in list order from slot 0, so slot i shows the i-th given day, not
            // weekday i+1; entries beyond seven are ignored.
            for (i = 0; i < dayNumbers.size() && i < dayCount; i++) {
                int dayId;
                try {
                    dayId = res.getIdentifier("kOSCVGWeekDay" + dayNumbers.get(i), "string", App.getInstance().getPackageName());
                    dayViews[i].setText(dayId);
                    dayViews[i].setVisibility(VISIBLE);
                    dayViews[i].setClickable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (; i < dayCount; i++) {
                // INVISIBLE, unlike GONE, keeps unused slots occupying space, so filled slots keep
                // their column positions.
                dayViews[i].setVisibility(INVISIBLE);
            }
        }
    }
}
