/*
 * Wraps an inflated TabLayout and fills it with custom tab views whose width follows their text.
 * setTabs builds the item views and records each tab's cumulative right edge and the total content
 * width; setSelectPosition uses these to restyle the items and scroll the chosen tab toward the
 * centre. A ViewEdgeListener learns whether the strip is at either end, from a scroll-change
 * listener on API 23 and later or from a posted check on older versions. Set the edge listener
 * before setTabs so that it gets the first report.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import hik.business.os.convergence.R;
import hik.business.os.convergence.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomTabLayout extends FrameLayout {

    /**
     * Called only while the tab content is wider than the TabLayout; each flag is true when no
     * further scrolling is possible in that direction.
     */
    public interface ViewEdgeListener {
        /**
         * 当前view是否移动到边缘位置
         *
         * @param leftEdge 是否在最左侧
         * @param rightEdge 是否在最右侧
         */
        void onViewEdgeChanged(boolean leftEdge, boolean rightEdge);
    }

    private TabLayout tabLayout;

    private ViewEdgeListener viewEdgeListener;

    private List<View> tabItemViews = new ArrayList<>();

    /**
     * Right edge of each tab, measured from the start of the strip: widths 150, 180 and 120 give
     * [150, 330, 450].
     */
    private List<Integer> tabEndPositions = new ArrayList<>();

    // 设置字体默认颜色
    private int textColor;
    // 设置选中后字体的颜色
    private int selectedTextColor;
    // 设置每个Tab底部Indicator指示线的高度，单位：px
    private int indicatorHeight;
    // 大于0时按文字宽度设置每个Tab底部Indicator指示线的宽度，单位：px
    private int indicatorWidth;
    // 文字
    private int textSize;
    // TableLayout模式
    private int tabMode;

    /**
     * Sum of all tab widths from the last setTabs call; scrolling and edge reports happen only
     * when it exceeds the TabLayout's measured width.
     */
    private int contentWidth = 0;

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
        initViews(context, attrs);
    }

    public void setViewEdgeListener(ViewEdgeListener viewEdgeListener) {
        this.viewEdgeListener = viewEdgeListener;
    }

    /**
     * 读取样式文件
     */
    private void readStyleAttributes(Context context, AttributeSet attrs) {
        // Defaults apply when an attribute is absent. Text size 13 is read as a plain number and
        // later used in sp, and the indicator height defaults to 1 px.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
        textColor = mTypedArray.getColor(R.styleable.CustomTabLayout_tabTextColor, Color.parseColor("#FF333333"));
        selectedTextColor = mTypedArray.getColor(R.styleable.CustomTabLayout_tabSelectTextColor, Color.parseColor("#455EEC"));
        indicatorHeight = mTypedArray.getDimensionPixelSize(R.styleable.CustomTabLayout_tabIndicatorHeight, 1);
        indicatorWidth = mTypedArray.getDimensionPixelSize(R.styleable.CustomTabLayout_tabIndicatorWidth, 0);
        textSize = mTypedArray.getInt(R.styleable.CustomTabLayout_tabTextSize, 13);
        tabMode = mTypedArray.getInt(R.styleable.CustomTabLayout_tab_Mode, 2);

        mTypedArray.recycle();
    }

    /**
     * 初始化View
     */
    private void initViews(Context context, AttributeSet attrs) {
        readStyleAttributes(context, attrs);
        // Attributes are read first because tabMode is applied below. With attachToRoot true, the
        // inflated content joins this FrameLayout and the returned view is this one.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.site_detail_custom_tablayout, this, true);
        tabLayout = view.findViewById(R.id.custom_tab_layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            tabLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // 判断是否要达到边界
                    if (viewEdgeListener != null && contentWidth > tabLayout.getMeasuredWidth()) {
                        // canScrollHorizontally(-1) is false at the left end and
                        // canScrollHorizontally(1) is false at the right end, so both results are
                        // inverted.
                        viewEdgeListener.onViewEdgeChanged(!tabLayout.canScrollHorizontally(-1), !tabLayout.canScrollHorizontally(1));
                    }
                }
            });
        }

        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    }

    /**
     * 设置点击监听
     */
    public void setTabSelectedListener(TabLayout.OnTabSelectedListener selectedListener) {
        // Each call registers another wrapper, and earlier ones stay attached. The caller's
        // listener runs first, then the tab is restyled and scrolled; a null listener still gets
        // the restyling.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (selectedListener != null) {
                    selectedListener.onTabSelected(tab);
                }
                setSelectPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (selectedListener != null) {
                    selectedListener.onTabUnselected(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (selectedListener != null) {
                    selectedListener.onTabReselected(tab);
                }
            }
        });
    }

    /**
     * 设置Selected Position
     */
    public void setSelectPosition(int position) {
        // Every item is styled: the one at position gets the selected look and the rest the plain
        // one. The indicator is made INVISIBLE so that it keeps its space. A position past the end
        // leaves every item unselected.
        for (int index = 0; index < tabItemViews.size(); index++) {
            View itemView = tabItemViews.get(index);
            if (itemView == null) {
                // A null item ends the whole method, so neither the later items nor the scroll are
                // handled.
                return;
            } else {
                TextView textView = itemView.findViewById(R.id.table_layout_item_text);
                View indicatorView = itemView.findViewById(R.id.table_layout_item_indicator);
                if (index == position) {
                    textView.setTextColor(selectedTextColor);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(textColor);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    indicatorView.setVisibility(View.INVISIBLE);
                }
            }
        }

        if (tabEndPositions.size() <= position) {
            return;
        }

        int viewWidth = tabLayout.getMeasuredWidth();
        if (contentWidth > viewWidth) {
            int tabStart = 0;
            if (position > 0) {
                tabStart = this.tabEndPositions.get(position - 1);
            }

            int tabEnd = this.tabEndPositions.get(position);
            // This is the tab's centre x. For tab 1 of [204, 376] it is (204 + 376) / 2 = 290, so
            // the target is 290 less half the view width.
            int halfTabWidth = (tabStart + tabEnd) / 2;

            // Scrolls so the tab's centre lands mid-view: a 360-wide view with centre 290 gives x
            // 110. HorizontalScrollView keeps targets inside its scroll range, so early tabs stop
            // at 0.
            tabLayout.smoothScrollTo(halfTabWidth - viewWidth / 2, 0);
            // >= 6.0的版本会执行setOnScrollChangeListener的方法
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (viewEdgeListener != null) {
                    // Posted so the edge check runs after this call returns, because no scroll
                    // listener is installed below API 23.
                    tabLayout.post(() -> {
                        notifyEdgeChanged();
                    });
                }
            }
        }
    }

    private void notifyEdgeChanged() {
        viewEdgeListener.onViewEdgeChanged(!tabLayout.canScrollHorizontally(-1), !tabLayout.canScrollHorizontally(1));
    }

    /**
     * 设置标题
     */
    public void setTabs(String[] sites) {
        // Tabs and recorded positions are reset so that each call starts from zero; an empty array
        // throws ArithmeticException at the division below.
        tabLayout.removeAllTabs();
        tabItemViews.clear();
        tabEndPositions.clear();
        contentWidth = 0;
        final int screenWidth = DensityUtils.getScreenWidth();
        final int itemWidth = screenWidth / sites.length;

        for (String site : sites) {
            // 1. 创建文字列表
            View tabItemView = createTabItemView(getContext(), site, indicatorWidth, indicatorHeight, textSize, itemWidth);
            // Each tab counts as its text width plus 24 dp, the same 24 dp that createTabItemView
            // takes off the indicator.
            int viewWidth = tabItemView.getLayoutParams().width + DensityUtils.dip2px(tabItemView.getContext(), 24.0f);
            if (tabEndPositions.size() > 0) {
                tabEndPositions.add(tabEndPositions.get(tabEndPositions.size() - 1) + viewWidth);
            } else {
                tabEndPositions.add(viewWidth);
            }
            contentWidth += viewWidth;

            tabItemViews.add(tabItemView);
            // 2. 设置tab
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabItemView));
        }
        // Styles the first tab as selected. Any scroll uses the TabLayout's last measured width,
        // which may date from before these tabs were added.
        setSelectPosition(0);

        // 3. 设置标题显示文字设置X轴显示文字的平均间距与边距 ，这样可以使得我们设置底部指示器的长度随着文字内容的改变而改变
        tabLayout.post(() -> {
            // Runs after the current layout pass. The cast requires the TabLayout's parent to be a
            // RelativeLayout, and the width is pinned to the screen width.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            layoutParams.width = screenWidth;
            tabLayout.setLayoutParams(layoutParams);

            LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
            // 如果内容小于屏幕宽度，则居中显示
            if (contentWidth < screenWidth) {
                mTabStrip.setGravity(Gravity.CENTER);
            }

            // With WRAP_CONTENT, each tab is sized by the width set in createTabItemView rather
            // than by the tab mode.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);

                LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                itemParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabView.setLayoutParams(itemParams);
                tabView.invalidate();
            }
            // >= 6.0的版本会执行setOnScrollChangeListener
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No scroll event happens at rest, so the initial edge state is sent here once
                // layout is done; older versions get no initial report.
                if (viewEdgeListener != null && contentWidth > tabLayout.getMeasuredWidth()) {
                    viewEdgeListener.onViewEdgeChanged(!tabLayout.canScrollHorizontally(-1), !tabLayout.canScrollHorizontally(1));
                }
            }
        });
    }

    /**
     * 创建文字列表的方法
     *
     * @param context 上下文
     * @param txt 文字
     * @param iWidth 指示器宽度
     * @param iHeight 指示器高度
     * @param textSize 文字大小
     * @param itemWidth 平均宽度
     * @return 文字列表项View
     */
    private static View createTabItemView(Context context, String txt, int iWidth, int iHeight, int textSize, int itemWidth) {
        TextView textView;
        // 1. 创建文字部分
        View view = LayoutInflater.from(context).inflate(R.layout.site_detail_custom_tablayout_item, null);
        textView = view.findViewById(R.id.table_layout_item_text);
        textView.setTextSize(textSize);
        textView.setText(txt);
        // 2. 以粗体计算宽度，使选中与未选中状态的文字宽度一致
        // 3. 设置文字宽度
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The paint now carries the bold typeface, so the width fits the wider selected state; for
        // example, text of 100 px with 12 px padding on each side gives 124.
        TextPaint paint = textView.getPaint();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = (int) paint.measureText(txt) + textView.getPaddingStart() + textView.getPaddingEnd();
        // indicatorWidth only acts as a switch: when it is positive, the indicator is sized from
        // the text width, and its height is set only here.
        if (iWidth > 0) {
            // 4. 设置下部指示指示器的长度，这样可以随着文字内容长度的如何而改变
            View animView = view.findViewById(R.id.table_layout_item_indicator);
            ViewGroup.LayoutParams p = animView.getLayoutParams();
            p.width = params.width - DensityUtils.dip2px(animView.getContext(), 24.0f);
            p.height = iHeight;
            animView.setLayoutParams(p);
        }

        view.setLayoutParams(params);
        // 5. 恢复为默认的非粗体字体
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        return view;
    }
}
