/*
 * Wraps a Material TabLayout, inflated from a layout resource, inside a FrameLayout and fills it
 * with custom tab views built from title strings. Colours, indicator size, text size and mode come
 * from CustomTabLayout attributes, which the constructor reads once. addTabs inflates and measures
 * one item view per title, records running right-edge offsets and the total width, then selects
 * the first tab. setSelectPosition recolours the labels, toggles the indicators and, when the tabs
 * are wider than the strip, smooth-scrolls to centre the chosen tab using those offsets. Gravity
 * work is deferred by posting TabGravityRunnable to the TabLayout.
 */
package hik.business.os.convergence.feature.device.add.manual;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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

import app.helpers.CommonHelpers;
import app.ui.manualadd.PageMarker;
import app.ui.manualadd.SelectionMarker;
import app.ui.manualadd.TabGravityRunnable;
import app.ui.manualadd.TabLayoutScrollListener;
import app.ui.manualadd.TabViewHolder;
import app.ui.manualadd.TextHolder;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;

import java.util.ArrayList;

public class DeviceAddTabLayout extends FrameLayout {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Holders in the order the last addTabs call created them; index i here is the position that
     * setSelectPosition receives.
     */
    public final ArrayList<TabViewHolder> tabItems = new ArrayList<>();
    /**
     * setSelectPosition treats entry i as tab i's right edge and entry i-1 as its left edge, so
     * entries are running sums of measured tab widths in pixels.
     */
    public final ArrayList<Integer> tabOffsets = new ArrayList<>();
    public final int textColor;
    public final int selectedTextColor;
    public final int indicatorHeight;
    public final int indicatorWidth;
    public final int textSize;
    public final TabLayout tabLayout;

    /**
     * Sum of all measured tab widths, reset by addTabs; setSelectPosition compares it with the
     * TabLayout's measured width to decide whether to scroll.
     */
    public int totalWidth = 0;
    /**
     * Any value other than 1, including the default 2, gives a scrollable strip.
     */
    public final int tabMode;

    public DeviceAddTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public DeviceAddTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceAddTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DeviceAddTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Every attribute is copied into a final field before recycle, because a recycled
        // TypedArray must not be read again.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);

        textColor = array.getColor(R.styleable.CustomTabLayout_ct_tabTextColor, Color.parseColor("#FF333333"));
        selectedTextColor = array.getColor(R.styleable.CustomTabLayout_ct_tabSelectedTextColor, ContextCompat.getColor(context, R.color.os_theme));
        indicatorHeight = array.getDimensionPixelSize(R.styleable.CustomTabLayout_ct_tabIndicatorHeight, 1);
        indicatorWidth = array.getDimensionPixelSize(R.styleable.CustomTabLayout_ct_tabIndicatorWidth, 0);
        // Read as a plain integer, not a dimension, and later passed to
        // TextView.setTextSize(float), which treats it as scaled pixels; the default is 13.
        textSize = array.getInt(R.styleable.CustomTabLayout_ct_tabTextSize, 13);
        tabMode = array.getInt(R.styleable.CustomTabLayout_ct_tab_Mode, 2);
        array.recycle();

        // With attachToRoot true, inflate returns this view, so the lookup below searches the
        // whole hierarchy inflated under it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.site_add_device_custom_tab_layout, this, true);
        this.tabLayout = (TabLayout) view.findViewById(R.id.custom_tab_layout);
        // 仅当模式为1时固定宽度，否则可滚动
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        tabLayout.setOnScrollChangeListener(new TabLayoutScrollListener(this, 0));
    }

    /**
     * Builds one custom tab per title in array order and appends each to the TabLayout, then
     * selects tab 0 and posts a gravity update that carries the real screen width.
     */
    public final void addTabs(String[] titles) {
        ArrayList<TextHolder> tabDatas = new ArrayList<>();
        for (int index = 0; index < titles.length; index++) {
            tabDatas.add(index, new TextHolder(titles[index]));
        }

        tabItems.clear();
        tabOffsets.clear();
        totalWidth = 0;

        int width = SystemUtils.getRealScreenWidth();
        final int averageWidth;
        // Precondition: titles must not be empty. The lists and the total are cleared before this
        // integer division, so zero titles throws ArithmeticException after the reset.
        averageWidth = width / tabDatas.size();

        for (TextHolder item : tabDatas) {

            // Inflated with a null parent, so the item root's own layout params are dropped;
            // MATCH_PARENT by WRAP_CONTENT params are set on it explicitly below.
            View contentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.site_add_device_custom_tab_layout_item, null);

            //内容
            String text = item.text;
            TextView labelView = (TextView) contentView.findViewById(R.id.table_layout_item_text);
            labelView.setTextSize(textSize);
            labelView.setText(text);
            labelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            Paint labelPaint = labelView.getPaint();

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final View indicatorView = contentView.findViewById(R.id.table_layout_item_indicator);
            // indicatorWidth only acts as a switch. When it is positive, the indicator takes the
            // painted width of the label text (a title that paints 48 pixels wide gets a 48-pixel
            // indicator) and indicatorHeight; otherwise the sizes from the item layout stay.
            if (indicatorWidth > 0) {
                ViewGroup.LayoutParams indicatoryLayoutParams = indicatorView.getLayoutParams();
                indicatoryLayoutParams.width = (int) labelPaint.measureText(text);
                indicatoryLayoutParams.height = indicatorHeight;
                indicatorView.setLayoutParams(indicatoryLayoutParams);
            }

            contentView.setLayoutParams(layoutParams);
            labelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            TabViewHolder viewHolder = new TabViewHolder();
            viewHolder.contentView = contentView;
            viewHolder.dotView = indicatorView;
            viewHolder.labelView = labelView;
            viewHolder.iconView = contentView.findViewById(R.id.prompt);


            // Measuring with UNSPECIFIED in both directions gives the tab its natural width before
            // any layout; that width feeds both the offset list and totalWidth.
            viewHolder.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int measuredWidth = viewHolder.contentView.getMeasuredWidth();
            if (!tabOffsets.isEmpty()) {
                // A later tab's entry is its own width added to a value read from the end of the
                // list through CommonHelpers.getFromEnd.
                Integer indexOffset = (Integer) CommonHelpers.getFromEnd(1,
                        tabOffsets);
                tabOffsets.add(indexOffset + measuredWidth);
            } else {
                tabOffsets.add(measuredWidth);
            }

            this.totalWidth += measuredWidth;
            tabItems.add(viewHolder);

            // The holder keeps the same contentView that becomes the tab's custom view, so
            // restyling through the holder changes the visible tab.
            this.tabLayout.addTab(this.tabLayout.newTab().setCustomView(viewHolder.contentView));

        }
        // This runs before the strip has necessarily been laid out, so the TabLayout's measured
        // width can still be 0; in that case any non-empty strip counts as wider than the view and
        // the scroll branch runs.
        setSelectPosition(0);

        // Posted so that it runs later on the UI thread rather than inside addTabs, and it
        // receives the screen width together with the argument 1.
        TabGravityRunnable runnable = new TabGravityRunnable(this, width, 1);
        this.tabLayout.post(runnable);
    }

    /**
     * Posts a TabGravityRunnable with the gravity and the argument 0, the counterpart of the
     * screen-width call in addTabs; this work is also deferred.
     */
    public void setGravity(int gravity) {
        if (this.tabLayout != null) {
            TabGravityRunnable runnable = new TabGravityRunnable(this, gravity, 0);
            this.tabLayout.post(runnable);
        }
    }

    /**
     * Selects by index into tabItems. The matching tab gets selectedTextColor and a visible
     * indicator; every other tab gets textColor and an INVISIBLE indicator, which keeps its space
     * so labels do not shift. A position at or beyond the tab count leaves all tabs unselected and
     * skips scrolling.
     */
    public void setSelectPosition(int position) {
        for (int index = 0; index < tabItems.size(); index++) {

            TabViewHolder item = tabItems.get(index);

            final TextView labelView = item.labelView;

            final View indicatorView = item.dotView;

            if (index == position) {
                labelView.setSelected(true);
                labelView.setTextColor(selectedTextColor);
                labelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                indicatorView.setVisibility(VISIBLE);
            } else {
                labelView.setSelected(false);
                labelView.setTextColor(textColor);
                labelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                indicatorView.setVisibility(INVISIBLE);
            }
        }

        if (this.tabOffsets.size() > position) {
            int measuredWidth = this.tabLayout.getMeasuredWidth();
            // Scrolls only when the tabs together are wider than the strip; otherwise every tab is
            // already visible.
            if (this.totalWidth > measuredWidth) {
                int leftPosition = 0;

                if (position > 0) {
                    leftPosition = tabOffsets.get(position - 1);
                }

                int rightPosition = tabOffsets.get(position);

                // Centre of the tab, the midpoint of its left and right edges. With offsets 100,
                // 220, 300 and position 1, it is (100 + 220) / 2 = 160. Half a measured width of
                // 200 is 100, so the scroll target is 60.
                int tab = (leftPosition + rightPosition) / 2;

                // 可见宽度的一半
                int offset = measuredWidth / 2;

                // HorizontalScrollView clamps the target to its scroll range, so a negative target
                // for tabs near the start scrolls to 0.
                tabLayout.smoothScrollTo(tab - offset, 0);

            }

        }
    }

    public void setTabEnableController(SelectionMarker changeListener) {
    }

    public void setViewEdgeListener(PageMarker onPageChangeListener) {
    }
}
