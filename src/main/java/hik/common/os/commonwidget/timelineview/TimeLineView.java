/*
 * Builds a timeline widget: a RelativeLayout that hosts one RecyclerView, with an adapter and an
 * item decoration chosen as a horizontal or vertical pair from the orientation attribute. All
 * styling lives in one Attrs object, read from XML in the constructor and later changed through
 * fluent setters. Those setters only store values; apply() is what rebinds and relays out the
 * list. setData hands a DataItem list to the adapter, gives the divide item its icon, may sort and
 * reverse the list, then refreshes. Callers supply row views through CustomAdapter, whose
 * TimeHolder caches child-view lookups.
 */
package hik.common.os.commonwidget.timelineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.util.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 时间轴控件，基于RecyclerView实现，支持方向，圆圈大小，距离，颜色，时间和描述等自定义。
 * 基础用法。
 * <pre>{@code
 *         TimeLineView timeLineView = findViewById(R.id.time_line);
 *         List<TimeLineView.DataItem> data = new ArrayList<>();
 *         for (int j = 0; j < 6; j++) {
 *             TimeLineView.DataItem item = timeLineView.newItem("2021-01-03 08:00", "简介");
 *             data.add(item);
 *         }
 *         timeLineView.setCustomAdapter(xxx);
 *         timeLineView.setData(data);
 *}</pre>
 * <p>
 * 调用timeLineView.dividePosition(2)后，setData时position为2且未设置图片的item会使用{@link #IC_DIVIDE}图标，
 * 如果显示不完全，可以根据需求进行头尾padding控制位置
 */
public class TimeLineView extends RelativeLayout {

    /**
     * Values for the Type annotation (styleType); they share numbers with the CircleGravity values
     * below, so the annotations, not the ints, keep the two families apart.
     */
    public static final int SEPARATED = 0;
    public static final int PACKED = 1;
    public static final int TOP = 0;
    public static final int MIDDLE = 1;
    public static final int BOTTOM = 2;

    /**
     * Drawable constant that no code in this class reads; IC_DIVIDE below is the one setData
     * assigns.
     */
    public static final @DrawableRes int IC_SUCCESS = R.drawable.os_cw_timelineview_ic_success;
    public static final @DrawableRes int IC_DIVIDE = R.drawable.os_cw_timelineview_layer_dot;

    /**
     * One instance shared by reference: the adapters get it in their constructors, and the
     * decorations get this view. A fluent setter therefore changes what they read without copying
     * anything.
     */
    @NonNull final Attrs mAttrs;
    private RecyclerView mRecyclerView;
    /**
     * Left package-visible and replaced by setCustomAdapter, so any cached reference to the old
     * adapter goes stale after that call.
     */
    LineAdapter mLineAdapter;
    private LineDecoration mLineDecoration;

    public TimeLineView(Context context) {
        this(context, null);
    }

    /**
     * notifyDataSetChanged rebinds every row, and requestLayout schedules a new measure and layout
     * pass. Together they make Attrs changes and in-place list changes (reverse, edits made to
     * items returned by getData) show on screen.
     */
    public void apply() {
        mLineAdapter.notifyDataSetChanged();
        mRecyclerView.requestLayout();
    }

    /**
     * Like the other fluent setters, this only writes to mAttrs and returns this for chaining.
     * Nothing is redrawn until apply() runs.
     */
    public TimeLineView circleFutureColor(@ColorInt int circleFutureColor) {
        mAttrs.circleFutureColor = circleFutureColor;
        return this;
    }

    public TimeLineView circleGravity(@CircleGravity int circleGravity) {
        mAttrs.circleGravity = circleGravity;
        return this;
    }

    public TimeLineView circlePastColor(@ColorInt int circlePastColor) {
        mAttrs.circlePastColor = circlePastColor;
        return this;
    }

    /**
     * 使用dp
     */
    public TimeLineView circleRadius(int radius) {
        // The argument is dp and is stored after Util.dp2px, so getCircleRadius returns the
        // converted px value, not the argument.
        mAttrs.circleRadius = Util.dp2px(getContext(), radius);
        return this;
    }

    /**
     * Takes effect on the next setData call, which is the only place the index is used to pick the
     * item that gets IC_DIVIDE.
     */
    public TimeLineView dividePosition(@IntRange(from = 0) int dividePosition) {
        mAttrs.dividePosition = dividePosition;
        return this;
    }

    public TimeLineView extendPast(boolean extendPast) {
        mAttrs.extendPast = extendPast;
        return this;
    }

    /**
     * 单位，px
     */
    public int getCircleRadius() {
        return mAttrs.circleRadius;
    }

    /**
     * 获取自定义适配器
     */
    public CustomAdapter getCustomAdapter() {
        return mLineAdapter.getCustomAdapter();
    }

    /**
     * 获取所有数据
     *
     * @return 数据，可以访问修改内容，但是如果不调用apply无效
     */
    @NonNull
    public List<DataItem> getData() {
        // The ArrayList copy is shallow. Adding or removing entries in it leaves the adapter
        // untouched, but the DataItem objects are shared, so edits to them appear after apply().
        return new ArrayList<>(mLineAdapter.mDataItems);
    }

    public int getDividePosition() {
        return mAttrs.dividePosition;
    }

    public int getFutureColor() {
        return mAttrs.circleFutureColor;
    }

    public int getItemDistance() {
        return mAttrs.itemDistance;
    }

    public int getLinePaddingLeft() {
        return mAttrs.linePaddingLeft;
    }

    public int getLinePaddingRight() {
        return mAttrs.linePaddingRight;
    }

    public int getLinePaddingVertical() {
        return mAttrs.linePaddingVertical;
    }

    /**
     * 轴和rv左边边距
     *
     * @return px
     */
    public int getOuterPaddingLeft() {
        return mAttrs.outerPaddingLeft;
    }

    public int getOuterPaddingRight() {
        return mAttrs.outerPaddingRight;
    }

    public int getPastColor() {
        return mAttrs.circlePastColor;
    }

    public int getStyleType() {
        return mAttrs.styleType;
    }

    public int getTimeColor() {
        return mAttrs.timeColor;
    }

    public boolean isExtendPast() {
        return mAttrs.extendPast;
    }

    public boolean isReverseTime() {
        return mAttrs.reverseTime;
    }

    public TimeLineView itemDistance(int distance) {
        // Converts dp to px before storing, so getItemDistance returns px. For example, 20 at
        // density 2 is stored as 40.
        mAttrs.itemDistance = Util.dp2px(getContext(), distance);
        return this;
    }

    public TimeLineView lineFutureColor(@ColorInt int lineFutureColor) {
        mAttrs.lineFutureColor = lineFutureColor;
        return this;
    }

    /**
     * 使用dp
     */
    public TimeLineView lineLeftPadding(int padding) {
        mAttrs.linePaddingLeft = Util.dp2px(getContext(), padding);
        return this;
    }

    public TimeLineView linePastColor(@ColorInt int linePastColor) {
        mAttrs.linePastColor = linePastColor;
        return this;
    }

    /**
     * @param padding dp
     */
    public TimeLineView lineRightPadding(int padding) {
        mAttrs.linePaddingRight = Util.dp2px(getContext(), padding);
        return this;
    }

    /**
     * 根据Time和简介生成item，时间数据，图片都<b>支持</b>多次赋值<b>覆盖</b>
     *
     * @param time        item时间
     * @param description item简介
     * @param imageResId  设置自定义的item图片
     * @return DataItem
     */
    public DataItem newItem(CharSequence time, CharSequence description, @DrawableRes int imageResId) {
        // Filled through the static setters, so each field is set directly. An imageResId of 0
        // counts as "no image", and setData may then replace it with IC_DIVIDE.
        DataItem dataItem = new DataItem();
        DataItem.setTime2(dataItem, time);
        DataItem.setDescription2(dataItem, description);
        DataItem.setImage2(dataItem, imageResId);
        return dataItem;
    }

    /**
     * @param left  使用dp,会覆盖rv的padding
     * @param right 使用dp,会覆盖rv的padding
     */
    public void outerPadding(int left, int right) {
        // Both values are converted to px and written straight into the RecyclerView padding,
        // replacing its current left and right padding while keeping top and bottom. Unlike the
        // fluent setters, this shows at once without apply().
        mAttrs.outerPaddingLeft = Util.dp2px(getContext(), left);
        mAttrs.outerPaddingRight = Util.dp2px(getContext(), right);
        mRecyclerView.setPadding(mAttrs.outerPaddingLeft, mRecyclerView.getPaddingTop()
                , mAttrs.outerPaddingRight, mRecyclerView.getPaddingBottom());
    }

    public void outerPaddingLeft(int padding) {
        mAttrs.outerPaddingLeft = Util.dp2px(getContext(), padding);
        mRecyclerView.setPadding(mAttrs.outerPaddingLeft, mRecyclerView.getPaddingTop()
                , mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
    }

    public void outerPaddingRight(int padding) {
        mAttrs.outerPaddingRight = Util.dp2px(getContext(), padding);
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft()
                , mRecyclerView.getPaddingTop()
                , mAttrs.outerPaddingRight, mRecyclerView.getPaddingBottom());
    }

    /**
     * 切换反转状态，反转列表并立即刷新
     */
    public void reverse() {
        // Flips the stored flag through reverse(boolean), which does the list reversal and the
        // refresh.
        reverse(!mAttrs.reverseTime);
    }

    public void setCustomAdapter(CustomAdapter customAdapter) {
        // The branch is chosen by the class of the adapter currently attached. The constructor
        // always attaches one of the two LineAdapter subclasses, so the final else branch only
        // updates the existing adapter.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        LineAdapter cacheAdapter = mLineAdapter;
        // The old adapter's list is passed to the new adapter, so data set earlier survives the
        // adapter swap.
        List<DataItem> dataItems = cacheAdapter.mDataItems;
        if (adapter instanceof LineAdapter.Horizontal) {
            mLineAdapter = new LineAdapter.Horizontal(getContext(), mAttrs);
            mLineAdapter.setDataItems(dataItems);
            // The old decoration is removed before the new one is added; otherwise both would draw
            // the axis.
            mRecyclerView.removeItemDecoration(mLineDecoration);
            mLineDecoration = new LineDecoration.Horizontal(getContext(), this);
            mRecyclerView.addItemDecoration(mLineDecoration);
            mLineAdapter.setCustomAdapter(customAdapter);
            mRecyclerView.setAdapter(mLineAdapter);
        } else if (adapter instanceof LineAdapter.Vertical) {
            mLineAdapter = new LineAdapter.Vertical(getContext(), mAttrs);
            mLineAdapter.setDataItems(dataItems);
            mRecyclerView.removeItemDecoration(mLineDecoration);
            mLineDecoration = new LineDecoration.Vertical(getContext(), this);
            mRecyclerView.addItemDecoration(mLineDecoration);
            mLineAdapter.setCustomAdapter(customAdapter);
            mRecyclerView.setAdapter(mLineAdapter);
        } else {
            mLineAdapter.setCustomAdapter(customAdapter);
        }
    }

    /**
     * 设置数据并立即更新，不排序
     *
     * @param customDataItems 自定类型dataItem
     */
    public void setData(@Nullable List<? extends DataItem> customDataItems) {
        // Passes false for the sort flag, so Collections.sort is skipped, and true for needApply,
        // so the list is refreshed at once.
        setData(customDataItems, false, true);
    }

    public TimeLineView timeColor(@ColorInt int timeColor) {
        mAttrs.timeColor = timeColor;
        return this;
    }

    public TimeLineView type(int styleType) {
        mAttrs.styleType = styleType;
        return this;
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置反转状态，状态改变时反转列表并立即刷新
     */
    public void reverse(boolean reverse) {
        // Nothing happens when the requested state matches the current one. Calling reverse(true)
        // twice therefore reverses the list only once.
        if (mAttrs.reverseTime != reverse) {
            mAttrs.reverseTime = reverse;
            // Reverses the adapter's own list in place; a copy taken earlier with getData keeps
            // its old order.
            Collections.reverse(mLineAdapter.mDataItems);
            apply();
        }
    }

    /**
     * 设置数据
     *
     * @param customDataItems 自定类型dataItem
     * @param forceNoSort     是否排序，根据时间排序
     * @param needApply       是否需要立即更新到界面
     */
    public void setData(@Nullable List<? extends DataItem> customDataItems, boolean forceNoSort, boolean needApply) {
        // Data is set on the adapter first; every later step works on the adapter's mDataItems
        // list.
        mLineAdapter.setDataItems(customDataItems);
        if (!mLineAdapter.mDataItems.isEmpty()) {
            // The index is checked against the size, so an index past the end, or an empty list,
            // leaves all icons unchanged. For example, dividePosition 2 with 6 items marks the
            // third item.
            if (mAttrs.dividePosition >= 0 && mAttrs.dividePosition < mLineAdapter.mDataItems.size()) {
                // The icon is assigned by index in the incoming order, before any sort or
                // reversal. After a reversal, the marked item can sit at a different position on
                // screen.
                DataItem dataItem = mLineAdapter.mDataItems.get(mAttrs.dividePosition);
                // Only an item without an image (0) gets IC_DIVIDE, so an image set through
                // newItem or setImage is kept.
                if (dataItem.getImage() == 0) {
                    dataItem.setImage(IC_DIVIDE);
                }
            }
            if (forceNoSort) {
                Collections.sort(mLineAdapter.mDataItems);
            }

            if (mAttrs.reverseTime) {
                Collections.reverse(mLineAdapter.mDataItems);
            }
        }
        // Runs even for an empty list, so the decoration is flagged through setDirtyState whenever
        // the data is replaced.
        mLineDecoration.setDirtyState();
        if (needApply) {
            apply();
        }
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the os_cw_timeLineView styleable, using defStyleAttr as the default style.
        // Attrs.from copies every value out before recycle(), because a TypedArray must not be
        // read after it is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.os_cw_timeLineView, defStyleAttr, 0);
        mAttrs = Attrs.from(context, typedArray);
        typedArray.recycle();
        mRecyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager;

        // Orientation picks a matching set of adapter, LinearLayoutManager direction and
        // decoration; setCustomAdapter later relies on the adapter class to rebuild the same pair.
        // Any value other than HORIZONTAL falls through to the vertical set.
        if (mAttrs.orientation == RecyclerView.HORIZONTAL) {
            mLineAdapter = new LineAdapter.Horizontal(context, mAttrs);
            layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            mLineDecoration = new LineDecoration.Horizontal(context, this);
        } else {
            mLineAdapter = new LineAdapter.Vertical(context, mAttrs);
            layoutManager = new LinearLayoutManager(context);
            mLineDecoration = new LineDecoration.Vertical(context, this);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        // Turns off the overscroll glow, and nested scrolling, so that an enclosing scroll
        // container handles the scrolling.
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Only the horizontal outer padding comes from Attrs; top and bottom padding start at 0.
        mRecyclerView.setPadding(mAttrs.outerPaddingLeft, 0, mAttrs.outerPaddingRight, 0);
        // With useParentHeight the list fills the parent's height; otherwise it wraps its rows.
        if (mAttrs.useParentHeight) {
            mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mRecyclerView.addItemDecoration(mLineDecoration);
        mRecyclerView.setAdapter(mLineAdapter);
        addView(mRecyclerView);
    }

    /**
     * 根据Time和简介生成item，时间数据，图片都<b>支持</b>多次赋值<b>覆盖</b>
     *
     * @param time        item时间
     * @param description item简介
     * @return DataItem
     */
    public DataItem newItem(CharSequence time, CharSequence description) {
        // Uses 0 as the image, meaning "no image", so setData can give this item IC_DIVIDE when it
        // sits at dividePosition.
        return newItem(time, description, 0);
    }

    /**
     * SOURCE retention means these annotations serve only lint and compile-time checks. At runtime
     * styleType and circleGravity are plain ints, and any int is accepted.
     */
    @IntDef({SEPARATED, PACKED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    @IntDef({TOP, MIDDLE, BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CircleGravity {
    }

    /**
     * 自定义属性集
     */
    public static class Attrs {

        /**
         * Field defaults are dp numbers; from() converts the dimension ones to px with Util.dp2px
         * when the attribute is absent. An Attrs built with new but never passed through from()
         * holds unconverted values.
         */
        @Type
        int styleType = SEPARATED;
        int linePaddingRight = 16;
        int linePaddingLeft = 16;
        /**
         * Read with getDimension, so it stays a float in px; the default is 0.
         */
        float lineStrokeWidth = 0f;
        int itemDistance = 20;
        int outerPaddingLeft = 16;
        int outerPaddingRight = 16;
        int circleRadius = 3;
        /**
         * Used only as an initial value; from() always replaces it with an attribute value or
         * circleRadius * 3 in px.
         */
        int linePaddingVertical = 3 * 3;
        @ColorInt
        int circlePastColor;
        @ColorInt
        int linePastColor;
        @ColorInt
        int circleFutureColor;
        @ColorInt
        int timeColor;
        @ColorInt
        int lineFutureColor;
        /**
         * Starts at 0, so the first item gets IC_DIVIDE when it has no image, unless the attribute
         * or dividePosition() sets another index.
         */
        @IntRange(from = 0)
        int dividePosition = 0;
        boolean reverseTime = false;
        boolean extendPast = true;
        boolean useParentHeight;
        boolean scrollable;
        boolean extendBottom;

        @CircleGravity
        int circleGravity = TOP;
        @RecyclerView.Orientation
        int orientation = LinearLayoutManager.VERTICAL;

        /**
         * -1 is the value kept when the max icon size attribute is absent.
         */
        int maxIconSize = -1;

        public static Attrs from(Context context, TypedArray typedArray) {
            Attrs attrs = new Attrs();
            attrs.styleType = typedArray.getInt(R.styleable.os_cw_timeLineView_cw_timeline_type, attrs.styleType);
            attrs.linePaddingRight = typedArray.getDimensionPixelSize(R.styleable.os_cw_timeLineView_cw_timeline_line_padding_right, Util.dp2px(context, attrs.linePaddingRight));
            attrs.linePaddingLeft = typedArray.getDimensionPixelSize(R.styleable.os_cw_timeLineView_cw_timeline_line_padding_left, Util.dp2px(context, attrs.linePaddingLeft));
            attrs.outerPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.os_cw_timeLineView_cw_timeline_outer_padding_left, Util.dp2px(context, attrs.outerPaddingLeft));
            attrs.outerPaddingRight = typedArray.getDimensionPixelSize(R.styleable.os_cw_timeLineView_cw_timeline_outer_padding_right, Util.dp2px(context, attrs.outerPaddingRight));
            attrs.itemDistance = typedArray.getDimensionPixelSize(R.styleable.os_cw_timeLineView_cw_timeline_item_distance, Util.dp2px(context, attrs.itemDistance));
            // circleRadius is resolved before linePaddingVertical because the next line's default
            // depends on it.
            attrs.circleRadius = typedArray.getDimensionPixelSize(R.styleable.os_cw_timeLineView_cw_timeline_circle_radius, Util.dp2px(context, attrs.circleRadius));
            // Default vertical padding is three times the radius already in px. For example, with
            // no radius attribute and density 2, radius = 3dp = 6px, so the padding is 18px.
            attrs.linePaddingVertical = typedArray.getDimensionPixelSize(R.styleable.os_cw_timeLineView_cw_timeline_line_padding_vertical, attrs.circleRadius * 3);
            // Past circle and past line default to the os_theme skin colour; future circle, future
            // line and time text default to a neutral skin colour.
            attrs.circlePastColor = typedArray.getColor(R.styleable.os_cw_timeLineView_cw_timeline_circle_past_color, ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_theme));
            attrs.linePastColor = typedArray.getColor(R.styleable.os_cw_timeLineView_cw_timeline_line_past_color, ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_theme));
            attrs.circleFutureColor = typedArray.getColor(R.styleable.os_cw_timeLineView_cw_timeline_circle_future_color, ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_skin_neutral_blk_4_a30));
            attrs.lineFutureColor = typedArray.getColor(R.styleable.os_cw_timeLineView_cw_timeline_line_future_color, ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_skin_neutral_blk_4_a30));
            attrs.timeColor = typedArray.getColor(R.styleable.os_cw_timeLineView_cw_timeline_time_color, ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_skin_neutral_blk_4_a30));
            attrs.reverseTime = typedArray.getBoolean(R.styleable.os_cw_timeLineView_cw_timeline_reverse_time, attrs.reverseTime);
            attrs.extendPast = typedArray.getBoolean(R.styleable.os_cw_timeLineView_cw_timeline_extend_past, attrs.extendPast);
            attrs.lineStrokeWidth = typedArray.getDimension(R.styleable.os_cw_timeLineView_cw_timeline_line_stroke_width, attrs.lineStrokeWidth);
            attrs.circleGravity = typedArray.getInt(R.styleable.os_cw_timeLineView_cw_timeline_circle_gravity, attrs.circleGravity);
            attrs.orientation = typedArray.getInt(R.styleable.os_cw_timeLineView_android_orientation, attrs.orientation);
            attrs.scrollable = typedArray.getBoolean(R.styleable.os_cw_timeLineView_cw_timeline_scrollable, attrs.scrollable);
            attrs.extendBottom = typedArray.getBoolean(R.styleable.os_cw_timeLineView_cw_timeline_extend_bottom, attrs.extendBottom);
            // The current-position attribute fills dividePosition, the index setData uses for
            // IC_DIVIDE.
            attrs.dividePosition = typedArray.getInt(R.styleable.os_cw_timeLineView_cw_timeline_current_position, attrs.dividePosition);
            attrs.maxIconSize = typedArray.getDimensionPixelSize(R.styleable.os_cw_timeLineView_cw_timeline_max_icon_size, attrs.maxIconSize);
            attrs.useParentHeight = typedArray.getBoolean(R.styleable.os_cw_timeLineView_cw_timeline_use_parent_height, attrs.useParentHeight);
            return attrs;
        }
    }

    /**
     * Implementations create TimeHolder rows, report a view type per position, and bind each row
     * from the DataItem that belongs to its position.
     */
    public interface CustomAdapter {

        TimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        int getItemViewType(int position);

        void onBindViewHolder(@NonNull TimeHolder holder, int position, @NonNull DataItem data);
    }

    /**
     * 时间轴数据项：时间、描述和图标
     */
    public static class DataItem implements Comparable<DataItem> {
        private CharSequence time;

        private CharSequence description;

        @DrawableRes
        private int image;

        public CharSequence getDescription() {
            return description;
        }

        @DrawableRes
        public int getImage() {
            return image;
        }

        public CharSequence getTime() {
            return time;
        }

        public void setDescription(CharSequence description) {
            this.description = description;
        }

        public void setImage(@DrawableRes int image) {
            this.image = image;
        }

        public void setTime(CharSequence time) {
            this.time = time;
        }

        @Override
        public int compareTo(DataItem o) {
            // Identity and null checks come first: an item equals itself, and any item sorts after
            // null.
            if (this == o) return 0;
            if (o == null) return 1;

            // Items without a time sort before items with one. Two items without a time compare as
            // equal.
            if (time == null) {
                return o.time == null ? 0 : -1;
            } else {
                if (o.time == null) {
                    return 1;
                }
                // Times are compared as strings, character by character. For example, "2021-01-03
                // 08:00" sorts before "2021-01-10 08:00" because '0' < '1' at the first differing
                // character.
                return time.toString().compareTo(o.time.toString());
            }
        }

        /**
         * Static setters write the fields directly; newItem uses them to fill a fresh item.
         */
        public static void setDescription2(DataItem dataItem, CharSequence description1) {
            dataItem.description = description1;
        }

        public static void setImage2(DataItem dataItem, @DrawableRes int image1) {
            dataItem.image = image1;
        }

        public static void setTime2(DataItem dataItem, CharSequence time1) {
            dataItem.time = time1;
        }
    }

    public static class TimeHolder extends RecyclerView.ViewHolder {

        /**
         * Maps a view id to the view already found for it, so each id is normally looked up only
         * once per holder.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public TimeHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 查找子View并缓存
         */
        public <V extends View> V $(@IdRes int id) {
            // A stored null counts as a miss, so an id that is not in the row is looked up again
            // on every call.
            View cache = mViews.get(id);
            if (cache != null) {
                return (V) cache;
            }
            View result = itemView.findViewById(id);
            mViews.put(id, result);
            // The cast is unchecked. Asking for the wrong view type fails with ClassCastException
            // where the result is assigned, not here.
            return (V) result;
        }
    }

    /**
     * Fixes every position to view type 0, leaving subclasses only onCreateViewHolder and
     * onBindViewHolder to implement.
     */
    public static abstract class SimpleCustomAdapter implements CustomAdapter {

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }
}
