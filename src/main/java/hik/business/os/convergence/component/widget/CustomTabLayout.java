/*
 * Wraps a material TabLayout in a FrameLayout and fills it with inflated custom tab views; the
 * selected tab shows bold, coloured text and an indicator. The constructor reads colours, text
 * size, indicator size and tab mode from styled attributes and inflates the layout holding the
 * TabLayout. setTabTitles rebuilds all tabs, records their widths into totalWidth and tabOffsets,
 * then selects tab 0. setSelectPosition restyles the tabs and, when they are wider than the
 * TabLayout, smooth-scrolls to centre the chosen one using those offsets. tabHolders, tabOffsets
 * and the TabLayout's tabs share one index.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import ezpm.text.format.ReflectionHelpers;
import app.ui.manualadd.TabLayoutScrollListener;
import ezpm.util6.SystemUtils;
import app.wrappers.EventMarker;
import app.wrappers.ItemViews;
import app.wrappers.ValueHolder;
import app.wrappers.DeviceTabEnableController;
import app.core.PostedRunnable;

import hik.business.os.convergence.R;

import java.util.ArrayList;

/**
 * 自定义tab
 * 选中tab文字加粗并显示指示器,选中tab文字变色
 */
public class CustomTabLayout extends FrameLayout {
    public final TabLayout tabLayout;

    public static final int defaultMode = 0;


    /**
     * One entry per tab in TabLayout order, cleared and refilled by setTabTitles.
     */
    public final ArrayList<ItemViews> tabHolders = new ArrayList<>();

    /**
     * Sum of every tab's width plus its 24 dp margin, compared with the TabLayout's measured width
     * to decide whether to scroll.
     */
    public int totalWidth = 0;

    public final ArrayList<Integer> tabOffsets = new ArrayList<>();

    /**
     * Read as a plain integer and passed to TextView.setTextSize, so it is taken in scaled pixels;
     * default 13.
     */
    public final int textSize;

    public final int indicatorHeight;

    public final int indicatorWidth;

    /**
     * 1 selects MODE_FIXED; any other value, including the default 2, gives MODE_SCROLLABLE.
     */
    public final int tabMode;

    public final int textColor;

    public final int selectedTextColor;

    @Nullable
    public DeviceTabEnableController tabEnableController;

    public CustomTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
        textColor = ta.getColor(R.styleable.CustomTabLayout_ct_tabTextColor, android.graphics.Color.parseColor("#FF333333"));
        selectedTextColor = ta.getColor(R.styleable.CustomTabLayout_ct_tabSelectedTextColor, ContextCompat.getColor(context, R.color.os_theme));
        indicatorHeight = ta.getDimensionPixelSize(R.styleable.CustomTabLayout_ct_tabIndicatorHeight, 1);
        // Defaults to 0 and acts only as a switch: above 0, setTabTitles sizes each indicator to
        // its title's width.
        indicatorWidth = ta.getDimensionPixelSize(R.styleable.CustomTabLayout_ct_tabIndicatorWidth, 0);
        textSize = ta.getInt(R.styleable.CustomTabLayout_ct_tabTextSize, 13);
        tabMode = ta.getInt(R.styleable.CustomTabLayout_ct_tab_Mode, 2);
        ta.recycle();
        // Inflated with attachToRoot true, so the layout becomes this view's child and
        // findViewById searches it.
        tabLayout = LayoutInflater.from(getContext()).inflate(R.layout.site_detail_custom_tablayout, this, true).findViewById(R.id.custom_tab_layout);
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnScrollChangeListener(new TabLayoutScrollListener(this, 1));
    }

    public void setViewEdgeListener(EventMarker viewEdgeListener) {
    }

    /**
     * An empty array makes the width division throw ArithmeticException after the old tabs have
     * already been removed.
     */
    public final void setTabTitles(String[] tabTitles) {
        ArrayList<ValueHolder> tabTitles1 = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabTitles1.add(i, new ValueHolder(tabTitles[i]));
        }

        // Old tabs and bookkeeping are cleared first so offsets and holders start again from the
        // first new tab.
        tabLayout.removeAllTabs();
        tabHolders.clear();
        tabOffsets.clear();
        totalWidth = 0;
        int screenWidth = SystemUtils.getRealScreenWidth();
        int tabItemWidth = screenWidth / tabTitles1.size();
        for (ValueHolder tabTitleHolder : tabTitles1) {
            View columnItem = LayoutInflater.from(getContext()).inflate(R.layout.site_detail_custom_tablayout_item, null);
            String tabTitle = tabTitleHolder.value;

            TextView view = columnItem.findViewById(R.id.table_layout_item_text);
            view.setTextSize(textSize);
            view.setText(tabTitle);
            // Width is measured with the bold face so the item fits its selected, bold state; the
            // face is set back to normal afterwards.
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            Paint paint = view.getPaint();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int textWidth = (int) paint.measureText(tabTitle);
            layoutParams.width = textWidth + view.getPaddingStart() + view.getPaddingEnd();

            //根据indicator和text长度调整indicator长度
            View table_layout_item_indicator = columnItem.findViewById(R.id.table_layout_item_indicator);
            if (indicatorWidth > 0) {
                ViewGroup.LayoutParams indicatorParams = table_layout_item_indicator.getLayoutParams();
                indicatorParams.width = (int) paint.measureText(tabTitle);
                indicatorParams.height = indicatorHeight;
                table_layout_item_indicator.setLayoutParams(indicatorParams);
            }
            columnItem.setLayoutParams(layoutParams);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ItemViews itemViews = new ItemViews();
            itemViews.iconView = columnItem;
            itemViews.dividerView = table_layout_item_indicator;
            itemViews.titleView = view;
            itemViews.contentView = columnItem.findViewById(R.id.prompt);

            View itemView = itemViews.iconView;
            int tabWidth = itemView.getLayoutParams().width + SystemUtils.dpToPx(itemView.getContext(), 24.0F);
            if (tabOffsets.size() > 0) {
                // Later entries add this width to the value getFromEnd(1, tabOffsets) returns; the
                // first entry is its own width.
                tabOffsets.add((Integer) ReflectionHelpers.getFromEnd(1, tabOffsets) + tabWidth);
            } else {
                tabOffsets.add(tabWidth);
            }
            totalWidth += tabWidth;
            tabHolders.add(itemViews);
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(itemView);
            tabLayout.addTab(tab);
        }
        // The TabLayout may still hold its earlier measured width here, or 0 before its first
        // layout.
        setSelectPosition(0);

        PostedRunnable postedRunnable = new PostedRunnable(this, screenWidth, 5);
        // post queues the runnable on the UI thread, so it runs after this method returns.
        tabLayout.post(postedRunnable);
    }

    /**
     * A position at or beyond the tab count leaves every tab unselected and skips scrolling.
     */
    public void setSelectPosition(final int selectPosition) {
        for (int i = 0; i < tabHolders.size(); i++) {
            ItemViews columnView = tabHolders.get(i);
            TextView textView = columnView.titleView;
            View indicator = columnView.dividerView;
            if (i == selectPosition) {
                textView.setSelected(true);
                textView.setTextColor(selectedTextColor);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                indicator.setVisibility(View.VISIBLE);
            } else {
                textView.setSelected(false);
                textView.setTextColor(textColor);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                indicator.setVisibility(View.INVISIBLE);
            }
        }
        if (tabOffsets.size() > selectPosition) {
            int tabWidth = tabLayout.getMeasuredWidth();
            // Scrolls only when the tabs together are wider than the TabLayout; otherwise they all
            // fit.
            if (totalWidth > tabWidth) {
                int preOffset = 0;
                if (selectPosition > 0) {
                    preOffset = tabOffsets.get(selectPosition - 1);
                }
                // Centers on the chosen tab, between the previous offset and its own, less half
                // the TabLayout width. Example: with offsets 100, 220, 300 and width 200, selecting
                // 1 gives (220 + 100) / 2 - 100 = 60.
                int left = (tabOffsets.get(selectPosition) + preOffset) / 2 - tabWidth / 2;
                tabLayout.smoothScrollTo(left, 0);
            }
        }

    }


    public void setTabEnableController(DeviceTabEnableController tabEnableController) {
        this.tabEnableController = tabEnableController;
    }


}
