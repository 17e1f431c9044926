/*
 * Arranges OSPlayWindow children in horizontally scrolled pages of square grids, and handles
 * selecting, enlarging, swapping and drag-deleting them. Each child carries a serial assigned in
 * add order. That serial divided by the max mode's per-page count gives its page, and the
 * remainder gives its slot in that page's grid. Changes to the window count or split mode rebuild
 * shared state in a fixed order: page count, each page's mode in mPageSplitModeMap, the page lists
 * in mPageWindowMap, then the current page, whose setter recomputes child visibility. Measure and
 * layout touch only the current page and its neighbours, placing page n at n times the width, and
 * scrolling brings it into view.
 */
package hik.common.os.playwindowgroup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Dimension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 多分屏
 *
 */

public class OSPlayWindowGroup extends ViewGroup {
    private static final String TAG = "OSPlayWindowGroup";

    /**
     * 列间距, 单位为dp
     * 默认值为4dp
     */
    @Dimension
    private static final int DEFAULT_COLUMN_SPACING = 4;
    /**
     * Used as a pixel count in measure and layout. When the columnSpacing attribute is set,
     * initAttrs replaces it with getDimension's pixel value, truncated to int; otherwise the raw
     * default stays.
     */
    @Dimension
    private int mColumnSpacing = DEFAULT_COLUMN_SPACING;
    /**
     * 行间距, 单位为dp
     * 默认值为4dp
     */
    @Dimension
    private static final int DEFAULT_ROW_SPACING = 4;
    /**
     * Row gap in pixels, obtained the same way as the column gap. Layout reserves it above the
     * first row, between rows and below the last row.
     */
    @Dimension
    private int mRowSpacing = DEFAULT_ROW_SPACING;

    private Paint mPaint;

    /**
     * Size chosen in onMeasure from the measure specs and the screen size. It is passed to
     * measureChildByPage so every page's cells are cut from the same area.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Resource id from the deleteView attribute, or -1 when the attribute is absent.
     * onAttachedToWindow uses it to look for the delete target among the ancestors' subtrees.
     */
    private int mDeleteViewId = -1;
    /**
     * Set only when the view found is an OSWindowDeleteView. While it is null, dragging cannot
     * delete, and longClickMove reports onWindowMove instead.
     */
    private View mDeleteView = null;

    /**
     * Read only in onMeasure. In portrait the height is derived from the grid's aspect ratio; in
     * any other orientation it is the screen height.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * When false, dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent bypass the gesture
     * helper. startDeleteAnim turns it off for the length of the delete animation.
     */
    private boolean mIsTouchable = true;
    private boolean mIsScrollable = true;
    /**
     * When true, a double click switches the whole split mode to ONE, so every window gets its own
     * page and paging stays possible. When false, only the visibility of the other windows
     * changes.
     */
    private boolean mIsDoubleClickedScrollable = true;
    /**
     * When true, the last page gets the smallest grid that fits its leftover windows. A lone
     * remaining window is also made exclusive by updateWindowState.
     */
    private boolean mIsAdaptiveWindowSplitMode = true;
    /**
     * 本控件分屏模式
     * 初始化后，表示最大能支持的分屏数
     */
    private WindowSplitMode mMaxSplitMode = WindowSplitMode.TWO;
    /**
     * setCurrentSplitMode stores the outgoing mode here before replacing it. setDoubleClicked
     * restores it when the enlargement is undone.
     */
    private WindowSplitMode mLastSplitMode = mMaxSplitMode;
    /**
     * 窗口数
     * 初始化后，表示最大窗口数
     */
    private int mWindowCount = 0;
    /**
     * 总页数
     * 初始化后，表示最大页数
     */
    private int mPageCount = 0;
    /**
     * 当前页
     */
    private int mCurrentPageIndex = 0;
    /**
     * Updated by scrollFinish. scrollUp compares against it, so that returning to a page other
     * than the last reported one still counts as a page change.
     */
    private int mLastPageIndex = 0;
    /**
     * 当前选中的窗口
     */
    private OSPlayWindow mCurrentWindow = null;
    /**
     * 上一个选中的窗口
     */
    private OSPlayWindow mLastWindow = null;
    /**
     * 当前触摸的窗口，最大窗口模式(4*4)下，当前页不一定包含该窗口
     */
    private OSPlayWindow mCurrentTouchedWindow = null;
    /**
     * 可交换窗口
     */
    private OSPlayWindow mReplaceableWindow = null;
    /**
     * 删除准备
     */
    private boolean mIsReady4Delete = false;

    /**
     * Drives the page-snap animation that scrollUp starts; computeScroll applies one step of it
     * per frame.
     */
    private Scroller mScroller = null;
    private GestureHelper mGestureHelper = null;
    /**
     * 分页整体窗口map
     */
    private SparseArray<List<OSPlayWindow>> mPageWindowMap = null;
    /**
     * 分页拥有的窗口模式map
     */
    private SparseArray<WindowSplitMode> mPageSplitModeMap = null;
    /**
     * 整体窗口监听器
     */
    private OnPlayWindowGroupCallback mOnWindowGroupCallback = null;
    //是否翻页了
    private boolean mIsPageChanged = false;

    /**
     * Convenience constructors delegate to the three-argument form, which creates the paint and
     * then the maps, scroller and gesture helper.
     */
    public OSPlayWindowGroup(Context context) {
        this(context, null);
    }

    public OSPlayWindowGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs before initAttrs; everything else needs initAttrs to have run.
     */
    public OSPlayWindowGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        initAttrs(attrs);
    }

    /**
     * 计算高宽
     */
    private int calcHeight(int width) {
        // Uses the displayed mode, so an enlarged or exclusive window is measured as a single
        // cell. Example with the screen width 1080, spacing 4, two columns and a ratio of 0.75:
        // (1080 - 4) / 2 = 538 before the float conversion, then 538 * 0.75 = 403.5, which
        // truncates to 403. Two rows give 806, plus one row gap, so the result is 810. Only inner
        // gaps are counted here, unlike layoutChildByPage, which also reserves outer edges.
        WindowSplitMode splitMode = getDisplayedSplitMode();
        //列间距个数 = 列数-1
        int count = splitMode.getMode() - 1;
        //(宽度-列间距)/电视条目数，按整数除法计算
        float cellWidth = (width - mColumnSpacing * count) / splitMode.getMode();
        //条目高度=条目宽度*比例
        int rowCellHeight = (int) (cellWidth * splitMode.getRatio());
        //条目高度总共高度=条目高度*列数
        int ViewHeight = rowCellHeight * splitMode.getMode();
        //#本秒播最大高度=电视条目总高度+行间距   垂直间距*（行数-1）
        return ViewHeight + (splitMode.getMode() - 1) * mRowSpacing;
    }


    /**
     * 计算每一页拥有的窗口模式
     */
    private void calculatePageWindowMode() {
        //清除页面模式图
        mPageSplitModeMap.clear();
        //当设置为自适应窗口模式时
        if (mIsAdaptiveWindowSplitMode) {
            // Every page except the last uses the max mode. With a single page, that page is the
            // last one, so it is the one that gets adapted.
            for (int index = 0; index < mPageCount; index++) {
                //非最后一页，都是以最大模式布局
                if (index != mPageCount - 1) {
                    mPageSplitModeMap.put(index, mMaxSplitMode);
                    continue;
                }
                //最后一页，需计算才能得出最有页面布局
                int lastPageWindowCount = mWindowCount % mMaxSplitMode.getCount();
                if (lastPageWindowCount > WindowSplitMode.THREE.getCount()) {
                    mPageSplitModeMap.put(index, WindowSplitMode.FOUR);
                } else if (lastPageWindowCount > WindowSplitMode.TWO.getCount()) {
                    mPageSplitModeMap.put(index, WindowSplitMode.THREE);
                } else if (lastPageWindowCount > WindowSplitMode.ONE.getCount()) {
                    mPageSplitModeMap.put(index, WindowSplitMode.TWO);
                } else if (lastPageWindowCount == WindowSplitMode.ONE.getCount()) {
                    mPageSplitModeMap.put(index, WindowSplitMode.ONE);
                } else {
                    mPageSplitModeMap.put(index, mMaxSplitMode);
                }
            }
        } else {
            //不是自适应模式                        ep:4*4  3*3 2*2
            for (int index = 0; index < mPageCount; index++) {
                // Without adaptation, every page uses the same grid, even a partially filled last
                // page.
                mPageSplitModeMap.put(index, mMaxSplitMode);
            }
        }
    }

    /**
     * 计算当前触摸到的窗口,在不是最大窗口模式下，当前页面不应该计算消失的窗口
     */
    private OSPlayWindow calculateTouchedWindow(int cx, int cy) {
        // With no windows the page map may lack the current page, so the lookup below is skipped.
        if (mWindowCount <= 0) {
            return null;
        }
        //#当前所拥有的view
        List<OSPlayWindow> windows = mPageWindowMap.get(getCurrentPageIndex());

        // Only the current page's list is searched, and hidden windows are skipped. A window
        // outside its page's grid, or hidden while another window is enlarged, therefore cannot be
        // hit. The first visible window containing the point wins.
        for (OSPlayWindow window : windows) {
            if (window.getVisibility() != VISIBLE) {
                continue;
            }

            int[] location = new int[2];
            window.getLocationInWindow(location);

            int w = window.getMeasuredWidth();
            int h = window.getMeasuredHeight();

            //判断是否在view中                                   ep:判断cx是否大于view坐标x
            if (isPointerInSpace(cx, cy, location[0], location[1], w, h)) {
                return window;
            }
        }

        return null;
    }

    /**
     * 计算每一页的窗口数(小于等于最大窗口)
     */
    private void calculateWindowInPerPage() {
        // Collects every window, sorts them through OSPlayWindow's compareTo, and refills the
        // buckets from scratch. Reading keys 0..size()-1 requires the map's page keys to run from
        // 0 without gaps. Example with 4 windows per page: serial 9 goes to page 9 / 4 = 2.
        List<OSPlayWindow> unCalcWindows = new ArrayList<>();
        //把所有窗口的view提到页面
        for (int index = 0; index < mPageWindowMap.size(); index++) {
            unCalcWindows.addAll(mPageWindowMap.get(index));
        }
        // Sorting first leaves each rebuilt page list in ascending order.
        Collections.sort(unCalcWindows);
        mPageWindowMap.clear();
        for (OSPlayWindow window : unCalcWindows) {
            //窗口所在页 = 窗口编号/每页窗口数
            int pageIndex = window.getWindowSerial() / mMaxSplitMode.getCount();
            List<OSPlayWindow> windowList = mPageWindowMap.get(pageIndex);
            if (windowList == null) {
                windowList = new ArrayList<>();
                mPageWindowMap.put(pageIndex, windowList);
            }
            windowList.add(window);
        }
    }

    /**
     * 设置窗口的 不可见及可见
     * 只显示前一页、当前页、下一页的窗口
     */
    private void calculateWindowVisibility() {
        // Runs over all children, not only the current page, so windows on far pages are set to
        // GONE here.
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            OSPlayWindow window = (OSPlayWindow) getChildAt(index);

            // The enlarged window is the only visible child; this branch ignores page boundaries
            // and grid slots.
            if (isDoubleClicked()) {
                //双击最大窗口，只显示当前窗口
                window.setVisibility((window == mCurrentWindow) ? VISIBLE : GONE);
            } else {
                //当前页拥有的窗口模式
                int serial = window.getWindowSerial();
                // Example with a per-page count of 9 and page 1 in a 2x2 mode: serial 13 gives
                // page 1 and slot 4. Slot 4 is not below that mode's count, so the window becomes
                // GONE.
                int pageIndex = serial / mMaxSplitMode.getCount();
                int currentWindowIndex = serial % mMaxSplitMode.getCount();
                WindowSplitMode pageMode = mPageSplitModeMap.get(pageIndex);
                // A page with no recorded mode is treated as using the max mode.
                if (pageMode == null) {
                    pageMode = mMaxSplitMode;
                }
                //只保留前一页，当前页，下一页的窗口
                if ((pageIndex == getCurrentPageIndex() - 1
                        || pageIndex == getCurrentPageIndex()
                        || (pageIndex == getCurrentPageIndex() + 1 && pageIndex < getPageCount()))
                        //并且范围窗口在 当前页拥有的窗口模式范围内（例如只有2*2，那么4 和 5 的电视就不显示了，超出电视条目了）
                        && currentWindowIndex < pageMode.getCount()) {
                    window.setVisibility(VISIBLE);
                } else {
                    //位于无效区
                    window.setVisibility(GONE);
                }
            }
        }
    }
    /**
     * 获取窗口删除动画
     *                         要移动的窗口，x,y方向的平移量
     */
    private Animator getDeleteAnimator(OSPlayWindow delWindow, int destLeft, int destTop) {
        // Animates translation only, so the window's layout bounds stay put while it appears to
        // slide by destLeft and destTop pixels.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(delWindow, "translationX", 0.0f, destLeft);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(delWindow, "translationY", 0.0f, destTop);
        set.playTogether(animatorX, animatorY);
        return set;
    }

    /**
     * 获取指定页的第一个窗口控件
     */
    private OSPlayWindow getFirstWindowOfPage(int pageIndex) {
        // The page key must exist in mPageWindowMap, because the list is used without a null
        // check. The list is sorted in place, and null is returned only when it is empty.
        List<OSPlayWindow> windowList = mPageWindowMap.get(pageIndex);
        Collections.sort(windowList);
        return windowList.size() > 0 ? windowList.get(0) : null;
    }

    /**
     * 获取可交换窗口
     */
    private OSPlayWindow getReplaceableWindow(int[] posInAll) {
        // posInAll is the dragged window's centre in this group's coordinates, as returned by
        // move. It is compared against child bounds in the same space, edges included, unlike
        // isPointerInSpace.
        int cx = posInAll[0];
        int cy = posInAll[1];
        List<OSPlayWindow> windowList = mPageWindowMap.get(getCurrentPageIndex());
        for (OSPlayWindow window : windowList) {
            //除了自己,跟别的窗口交换
            if (window == mCurrentWindow) {
                continue;
            }
            //隐藏的窗口不能交换
            if (window.getVisibility() != VISIBLE) {
                continue;
            }
            int left = window.getLeft();
            int top = window.getTop();
            int right = left + window.getMeasuredWidth();
            int bottom = top + window.getMeasuredHeight();
            if ((left <= cx && cx <= right) && (top <= cy && cy <= bottom)) {
                return window;
            }
        }

        return null;
    }

    /**
     * 通过窗口编号获取窗口
     */
    private OSPlayWindow getWindowBySerial(int serial) {
        // Linear scan over the children; the first child with the matching serial is returned, and
        // null if none has it.
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            OSPlayWindow window = (OSPlayWindow) getChildAt(index);
            if (window.getWindowSerial() == serial) {
                return window;
            }
        }
        return null;
    }

    /**
     * 获取窗口模式
     * 页面上对应的行列值
     */
    private WindowSplitMode getWindowMode(int pageIndex) {
        // A missing page falls back to ONE here, whereas getCurrentPageSplitMode falls back to the
        // max mode. This value drives measure, layout and scrollUp's exclusive check.
        WindowSplitMode splitMode = mPageSplitModeMap.get(pageIndex);
        return splitMode == null ? WindowSplitMode.ONE : splitMode;
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs(AttributeSet attrs) {
        // The page maps, the scroller and the gesture helper are created before this return,
        // since nearly every other method uses them.
        //最大窗口数
        mPageWindowMap = new SparseArray<>(WindowSplitMode.FOUR.getCount() * WindowSplitMode.FOUR.getCount());
        // FOUR's count squared is only the initial capacity of the sparse arrays; they grow beyond
        // it if needed.
        mPageSplitModeMap = new SparseArray<>(WindowSplitMode.FOUR.getCount() * WindowSplitMode.FOUR.getCount());
        Context ctx = getContext();
        mScroller = new Scroller(ctx);
        mGestureHelper = new GestureHelper(this);
        if (null == attrs) {
            return;
        }

        // getDimension converts the attribute to pixels; the int cast then truncates any fraction.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OSPlayWindowGroup);
        mColumnSpacing = (int) typedArray.getDimension(R.styleable.OSPlayWindowGroup_columnSpacing, DEFAULT_COLUMN_SPACING);
        mRowSpacing = (int) typedArray.getDimension(R.styleable.OSPlayWindowGroup_rowSpacing, DEFAULT_ROW_SPACING);
        // With no deleteView attribute this is -1, so onAttachedToWindow searches for id -1.
        mDeleteViewId = typedArray.getResourceId(R.styleable.OSPlayWindowGroup_deleteView, -1);
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initViews() {
        // setWillNotDraw(false) lifts ViewGroup's default flag that skips its own onDraw.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        setWillNotDraw(false);
    }

    /**
     * 是否只显示单个窗口(双击放大或独占)
     */
    private boolean isSingleWindow() {
        // Being enlarged or being exclusive both reduce the page to the current window; with no
        // current window neither applies.
        if (mCurrentWindow == null)
            return false;
        return mCurrentWindow.isDoubleClicked() || mCurrentWindow.isExclusive();
    }

    /**
     *
     * #布局每一个条目
     * @param pageIndex  要布局的页
     */
    private void layoutChildByPage(int pageIndex) {
        // Cell size leaves spacing on both outer edges as well as between cells. Example with
        // width 1080, spacing 4 and 2 columns: 1080 - 4 * 3 = 1068, and 1068 / 2 = 534 per cell.
        // Column 1 on page 1 then starts at 1080 + 4 + 538 = 1622.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int rowColCount = getWindowMode(pageIndex).getMode();
        /// ///列间距              列数+一个间距
        int widthRemain = width - mColumnSpacing * (rowColCount + 1);
        //电视可用布局宽度 /   列数
        int wigetWidth = widthRemain / rowColCount;
        //行间距
        int heightRemain = height - mRowSpacing * (rowColCount + 1);
        //电视可用布局高度/  行数
        int wigetHeight = heightRemain / rowColCount;

        //每个page离第一个page的距离
        int pageStartX = pageIndex * width;
        //有窗口正在双击
        if (isSingleWindow()) {
            // Only the current page gets the enlarged window. It spans the full page width and is
            // inset only by the row spacing at top and bottom.
            if (pageIndex == getCurrentPageIndex()) {
                mCurrentWindow.layout(pageStartX,
                        mRowSpacing,
                        pageStartX + width,
                        height - mRowSpacing);
            }
        } else {
            List<OSPlayWindow> windowList = mPageWindowMap.get(pageIndex);
            for (OSPlayWindow window : windowList) {
                if (window.getVisibility() == VISIBLE) {
                    // During a drag, the dragged window and the swap candidate are skipped, so a
                    // layout pass does not pull them back while the finger is moving.
                    if (mGestureHelper.mGestureMode == GestureHelper.GestureMode.DRAG &&
                            (window == mCurrentWindow || window == mReplaceableWindow)) {
                        continue;
                    }
                    //电视item序号
                    int serial = window.getWindowSerial();
                    // The slot comes from the max mode's per-page count, but the row and column
                    // come from this page's own mode. Example with a per-page count of 9 and a
                    // 2-column page: serial 11 gives slot 2, which is column 0, row 1.
                    int windowInPageIndex = serial % mMaxSplitMode.getCount();
                    //列序号                       电视index % 行数
                    int windowInPageColSerial = windowInPageIndex % rowColCount;
                    //行序号                       电视index / 列数
                    int windowInPageRowSerial = windowInPageIndex / rowColCount;

                    //左起始坐标 =                          页面左边原点x + 列间距 + ((列间距 + 条目宽度) * 该条目位于第n列的序号)
                    int windowLeft = pageStartX + mColumnSpacing + (mColumnSpacing + wigetWidth) * windowInPageColSerial;
                    //右起始坐标 = 左起始坐标+该条目宽度
                    int windowRight = windowLeft + wigetWidth;

                    //上起始坐标 =                          行间距 + (间距 + 条目高度 )*  该条目位于第n行的序号(从0开始)
                    int windowTop = mRowSpacing + (mRowSpacing + wigetHeight) * windowInPageRowSerial;
                    //下起始坐标 = 上起始坐标 + 条目高度
                    int windowBottom = windowTop + wigetHeight;
                    //设置矩形
                    window.setRect(windowLeft, windowTop, windowRight, windowBottom);
                    // setRect records this slot's bounds on the window; swapWindow later exchanges
                    // these stored rects between two windows.
                    window.layout(windowLeft, windowTop, windowRight, windowBottom);
                }
            }
        }
    }

    /**
     *
     * 设置View的大小，根据行数列数与条目的大小
     * @param sure    要测量的页
     * @param width   测量宽度
     * @param height  测量高度
     */
    private void measureChildByPage(int sure, int width, int height) {
        // The enlarged window is measured at the full width and height given. The other children
        // keep their previous measurements.
        if (isSingleWindow()) {
            //EXACTLY	父控件确定当前View大小。
            mCurrentWindow.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            // Repeats layoutChildByPage's cell arithmetic, so the measured size equals the rect
            // the window will be laid out in.
            int rowColCount = getWindowMode(sure).getMode();
            //重置每个页面下元素宽度
            int widthRemain = width - mColumnSpacing * (rowColCount + 1);
            int wigetWidth = widthRemain / rowColCount;
            //重置每个页面下元素高度
            int heightRemain = height - mRowSpacing * (rowColCount + 1);
            int wigetHeight = heightRemain / rowColCount;
            //当前页面下每个窗口重置高度
            List<OSPlayWindow> windowList = mPageWindowMap.get(sure);
            // Every window in the page list is measured, including hidden ones, so their sizes are
            // ready when they become visible.
            for (OSPlayWindow window : windowList) {
                //EXACTLY	父控件确定当前View大小。
                window.measure(
                        MeasureSpec.makeMeasureSpec(wigetWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(wigetHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * 平移窗口，返回移动后窗口的中心坐标(父窗口中的坐标)
     */

    private int[] move(View view, int rawX, int rawY) {
        //通过View本身的坐标和偏移量计算坐标
        int left = view.getLeft() + rawX;
        // Shifts the view's current bounds by the delta. Example: left 100, top 50, size 200x100,
        // delta (10, -5) gives bounds 110,45 to 310,145, and the returned centre is (210, 95).
        int right = left + view.getWidth();
        int top = view.getTop() + rawY;
        int bottom = top + view.getHeight();

        view.layout(left, top, right, bottom);
        return new int[]{(left + right) / 2, (top + bottom) / 2};
    }


    /**
     * 是否可以翻页
     */
    private boolean pageScrollable() {
        //可双击滑动的窗口 或者 存在非双击窗口且多页
        return (!isDoubleClicked() || mIsDoubleClickedScrollable) && mIsScrollable && getPageCount() > 1;
    }

    /**
     * 重置当前窗口状态
     **/
    private void resetCurWindowState() {
        // Clearing the double click restores draggability, and clearing exclusivity restores
        // double-clickability, through the two helpers below.
        if (mCurrentWindow == null) {
            return;
        }
        //去除双击状态
        setWindowDoubleClicked(mCurrentWindow, false);
        //去除独占状态
        setWindowExclusive(mCurrentWindow, false);
    }

    /**
     * 设置分屏模式
     */
    private void setCurrentSplitMode(WindowSplitMode mode) {
        //保存上次的模式
        mLastSplitMode = mMaxSplitMode;
        // The outgoing mode is saved even when there are no windows, so a later undo can still
        // restore it.
        mMaxSplitMode = mode;
        // With no windows only the mode changes. Otherwise the steps below must run in order: the
        // page count feeds the page modes, the rebuilt lists feed visibility, and the current page
        // is taken from the current window's serial, which must not be null. Example: 10 windows
        // at 4 per page give ceil(2.5) = 3 pages.
        if (mWindowCount <= 0) {
            return;
        }
        //计算页数
        mPageCount = (int) Math.ceil(mWindowCount / (float) mMaxSplitMode.getCount());
        //重新计算每页窗口模式
        calculatePageWindowMode();
        //重新计算每页的窗口
        calculateWindowInPerPage();
        //重定位当前页
        setCurrentPageIndex(mCurrentWindow.getWindowSerial() / mMaxSplitMode.getCount());
        //  # 重设窗口属性
        updateWindowState();

        // The grid geometry changed, so both a redraw and a fresh measure and layout pass are
        // requested.
        invalidate();
        requestLayout();
    }

    /**
     * 设置窗口最大化(双击放大)状态
     */
    private void setWindowDoubleClicked(OSPlayWindow window, boolean doubleClicked) {
        // Enlarging also blocks dragging; undoing the enlargement makes the window draggable
        // again.
        if (window == null) {
            return;
        }
        //设置窗口双击状态
        window.setDoubleClicked(doubleClicked);
        //双击放大的窗口，不能拖动
        window.setDraggable(!doubleClicked);
    }

    /**
     * 设置窗口独占模式
     */
    private void setWindowExclusive(OSPlayWindow window, boolean exclusive) {
        // An exclusive window cannot be double-clicked; leaving exclusivity re-enables it.
        if (window == null) {
            return;
        }
        //设置窗口独占状态
        window.setExclusive(exclusive);
        //独占时，无法最大化窗口
        window.setDoubleClickable(!exclusive);
    }

    /**
     * 开始窗口删除动画
     */
    private void startDeleteAnim(final OSPlayWindow delPlayWindow) {
        //删除动画集合
        AnimatorSet set = new AnimatorSet();
        //被删除窗口编号
        int delSerial = delPlayWindow.getWindowSerial();
        //当前页窗口
        final List<OSPlayWindow> windowList = mPageWindowMap.get(mCurrentPageIndex);
        //一页的最大窗口数
        int maxWindowCountInPage = mMaxSplitMode.getCount();
        //当前页窗口模式
        int currentWindowCountInRow = mPageSplitModeMap.get(mCurrentPageIndex).getMode();
        //处理动画
        int windowSize = windowList.size();
        // The current page's mode must be recorded in mPageSplitModeMap, because its getMode() is
        // used directly as the column count.
        Animator.AnimatorListener listener;
        // The first animator is added with play and the rest with with(), so all slide together.
        // The deleted window's own serial passes the >= test, so at least one animator is added
        // when it belongs to the current page.
        AnimatorSet.Builder builder = null;
        // Each window from the deleted one onward slides back one slot, sized by the deleted
        // window. Example with 3 columns, a width of 538 and spacing 4: a column-0 window moves
        // right by 2 * 542 = 1084 and up by one row to the previous row's last column. Any other
        // window moves left by 542.
        for (int i = 0; i < windowSize; ++i) {
            final OSPlayWindow window = windowList.get(i);
            //被删除窗口后面的窗口需要删除动画
            if (window.getWindowSerial() >= delSerial) {
                //后面窗口的页内编号
                int windowInPageIndex = window.getWindowSerial() % maxWindowCountInPage;
                int windowInRowSerial = windowInPageIndex % currentWindowCountInRow;
                //水平和垂直移动偏移量
                int deltaX = 0;
                int deltaY = 0;
                int vw = delPlayWindow.getWidth();
                int vh = delPlayWindow.getHeight();
                //若为第一列窗口，则需向上移动一行，并向右移动(列数-1)*(窗口宽度+间距)到上一行最后一列
                if (windowInRowSerial == 0) {
                    deltaX = (currentWindowCountInRow - 1) * (vw + mColumnSpacing);
                    deltaY = -(vh + mRowSpacing);
                } else {
                    //向左移动
                    //(移动的电视的宽度+间距)
                    deltaX = -(vw + mColumnSpacing);
                    deltaY = 0;
                }

                if (null == builder) {
                    builder = set.play(getDeleteAnimator(window, deltaX, deltaY));
                } else {
                    builder.with(getDeleteAnimator(window, deltaX, deltaY));
                }
            }
        }
        // All slides last 300 ms.
        set.setDuration(300L);
        listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setTouchable(false);
                // Touch stays off until the animation ends, and the deleted window disappears as
                // soon as the slide starts.
                delPlayWindow.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setTouchable(true);
                //删除窗口的后续窗口在删除后不能平移，必须立即复位
                for (int i = 0; i < windowSize; ++i) {
                    final OSPlayWindow window = windowList.get(i);
                    // Serials still hold their pre-delete values here, because deleteWindow runs
                    // only after this loop. Clearing the translation stops the slide offset from
                    // stacking on the new layout slot.
                    if (window.getWindowSerial() > delSerial) {
                        window.setTranslationX(0);
                        window.setTranslationY(0);
                    }
                }
                //动画结束后删除窗口
                deleteWindow(delPlayWindow);
            }
        };
        set.addListener(listener);
        set.start();
    }

    /**
     * 窗口交换
     * #以窗口布局的矩形区域rect为对象交换
     */
    private void swapWindow(OSPlayWindow window0, OSPlayWindow window1) {
        // Each window takes the other's serial and stored rect. Later page and visibility
        // calculations therefore place each one in the other's old slot.
        int serial0 = window0.getWindowSerial();
        int serial1 = window1.getWindowSerial();
        //重设窗口大小
        Rect rect0 = window0.getRect();
        Rect rect1 = window1.getRect();
        window0.setWindowSerial(serial1);
        window0.setRect(rect1);
        window1.setWindowSerial(serial0);
        window1.setRect(rect0);
        //窗口回位
        //参数是回位结束后执行的回调
        window0.restoreInitialLocation(null);
        // Only the second window's return animation finishes the gesture. It raises that window,
        // resets the helper and drops the swap candidate.
        window1.restoreInitialLocation(window -> {
            window1.bringToFront();
            mGestureHelper.reset();
            mReplaceableWindow = null;
        });

        // The swap is reported immediately, while both windows are still animating back.
        if (mOnWindowGroupCallback != null) {
            //回调通知客户端交换窗口
            mOnWindowGroupCallback.onWindowSwap(window0, window1);
        }
    }

    /**
     * 当窗口个数发生变化时，更新窗口状态
     * #设置双击/独占...属性
     */
    private void updateWindowState() {
        //如果只剩一个窗口
        if (mWindowCount == 1) {
            // mCurrentWindow must be non-null here. A lone window cannot be dragged, and in
            // adaptive mode it also becomes exclusive.
            mCurrentWindow.setDraggable(false);
            //如果设置了自适应窗口模式，则独占显示该窗口
            if (mIsAdaptiveWindowSplitMode) {
                setWindowExclusive(mCurrentWindow, true);
            }
        } else {
            //如果多个窗口,重置相关属性
            for (int index = 0; index < mWindowCount; ++index) {
                // Walks child indices up to mWindowCount, not serials. The current window always
                // receives true, so isDoubleClicked and isExclusive give the same answer for every
                // iteration.
                OSPlayWindow window = (OSPlayWindow) getChildAt(index);
                if (isDoubleClicked()) {
                    //如果之前是放大模式，只能放大当前窗口
                    setWindowDoubleClicked(window, window == mCurrentWindow);
                } else if (isExclusive()) {
                    //如果之前是独占模式，只能放大当前窗口
                    setWindowExclusive(window, window == mCurrentWindow);
                } else {
                    //否则可以拖动窗口
                    window.setDraggable(true);
                }
            }
        }
    }

    //**********************************************************

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        //只接受OSPlayWindow
        if (!(child instanceof OSPlayWindow)) {
            // Children that are not OSPlayWindow are dropped without being added.
            return;
        }
        // The serial is the child count before insertion, whatever index is requested. Example
        // with 4 per page: the fifth child gets serial 4 on page 1. mWindowCount, mPageCount and
        // the page modes stay unchanged until setWindowCount runs.
        int count = getChildCount();
        //当前窗口所属页
        int pageIndex = count / mMaxSplitMode.getCount();
        OSPlayWindow window = (OSPlayWindow) child;
        //窗口编号从0开始
        window.setWindowSerial(count);
        super.addView(child, index, params);
        //第一个为默认窗口
        if (count == 0) {
            mCurrentWindow = window;
            mLastWindow = window;
        }
        List<OSPlayWindow> windowList = mPageWindowMap.get(pageIndex);
        if (windowList == null) {
            windowList = new ArrayList<>();
            mPageWindowMap.put(pageIndex, windowList);
        }

        windowList.add(window);
    }

    @Override
    public void computeScroll() {
        //检测平移动画是否执行平移
        if (mScroller.computeScrollOffset()) {
            // Each frame applies the scroller's position and schedules another frame, until
            // computeScrollOffset reports the animation done.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 删除指定窗口
     */
    public void deleteWindow(OSPlayWindow delWindow) {
        // The window is removed from the current page's list only, so it is expected to be on that
        // page.
        if (delWindow == null) {
            return;
        }
        //删除窗口序码
        int delIndex = delWindow.getWindowSerial();
        //重置状态
        delWindow.resetState();
        // Every window after the deleted one shifts down by one serial. Example: deleting serial 5
        // of 10 turns 6..9 into 5..8. The windows stay in their old page lists until
        // setWindowCount rebuilds them.
        mPageWindowMap.get(mCurrentPageIndex).remove(delWindow);

        //重新设置其余窗口编号
        for (int page = mCurrentPageIndex; page < mPageCount; ++page) {
            int size = mPageWindowMap.get(page).size();
            for (int i = 0; i < size; ++i) {
                final OSPlayWindow window = mPageWindowMap.get(page).get(i);
                int serial = window.getWindowSerial();
                if (serial > delIndex) {
                    window.setWindowSerial(--serial);
                }
            }
        }

        //重新计算页数
        int pageIndex = 0;
        // An emptied current page sends the selection one page back, except on page 0.
        if (mPageWindowMap.get(mCurrentPageIndex).size() > 0) {
            //如果当前页仍含有窗口，则不变
            pageIndex = mCurrentPageIndex;
        } else {
            //判断是否已经在第一页，否则前移一页
            pageIndex = mCurrentPageIndex == 0 ? 0 : mCurrentPageIndex - 1;
        }

        //判断是否翻页了
        mIsPageChanged = pageIndex == mCurrentPageIndex ? false : true;
        //找出目标窗口
        if ((mCurrentWindow = getFirstWindowOfPage(pageIndex)) == null) {
            // The new current window is the first serial of the target page, e.g. serial 8 for
            // page 2 at 4 per page. If that page has no window left the method stops here, before
            // the count, the children and the callbacks change.
            return;
        }
        // Rebuilds the pages from the shifted serials, with the deleted window already gone from
        // the lists. Only after that is the child itself removed.
        setWindowCount(mWindowCount - 1);
        //## 这才是真删除了
        removeView(delWindow);
        //通知窗口被删除及是否翻页了
        if (mOnWindowGroupCallback != null) {
            // The deletion is reported first, then a page change flagged as automatic. The page
            // change is reported only when the delete emptied the current page.
            mOnWindowGroupCallback.onWindowDelete(delWindow);
            //mCurrentWindow选中的item，并非被删除的item
            if (mIsPageChanged) {
                mOnWindowGroupCallback.onWindowPageChanged(pageIndex, true);
            }

        }

        // The new current window is selected; mLastWindow is left unchanged by deletion.
        mCurrentWindow.setWindowSelected(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper sees every event before the normal dispatch, including events bound for
        // children. Its result does not affect the return value.
        if (isTouchable()) {
            mGestureHelper.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 双击事件
     */
    public void doubleClick() {
        //#最大模式不可以
        if (isTouchable() && (mMaxSplitMode != WindowSplitMode.ONE || isDoubleClicked())) {
            //双击事件
            if (mCurrentTouchedWindow != null && mCurrentTouchedWindow == mCurrentWindow && mCurrentTouchedWindow.isDoubleClickable()) {
                // A toggle happens only when the touched window is the selected one and can be
                // double-clicked. The outer check blocks enlarging when the max mode is already
                // ONE, but still allows undoing an enlargement.
                setDoubleClicked(!mCurrentTouchedWindow.isDoubleClicked());

                if (mOnWindowGroupCallback != null) {
                    // Reports the state after the toggle, so true means the window was just
                    // enlarged.
                    mOnWindowGroupCallback.onWindowDoubleClick(mCurrentTouchedWindow.isDoubleClicked());
                }
            }
        }
    }

    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    /**
     * 获取当前页面模式
     */
    public WindowSplitMode getCurrentPageSplitMode() {
        //获取当前页拥有的窗口模式
        WindowSplitMode splitMode = mPageSplitModeMap.get(getCurrentPageIndex());
        // A page with no recorded mode is reported with the max mode.
        return splitMode == null ? mMaxSplitMode : splitMode;
    }

    public OSPlayWindow getCurrentWindow() {
        return mCurrentWindow;
    }

    /**
     * 获取正在显示的窗口列表
     */
    public List<OSPlayWindow> getDisplayWindowList() {
        List<OSPlayWindow> displayWindowList = new ArrayList<>();
        // A displayed mode of ONE yields only the current window. That covers enlargement,
        // exclusivity and a page whose own mode is ONE. Otherwise the whole current page list is
        // returned, including hidden entries.
        if (getDisplayedSplitMode() == WindowSplitMode.ONE) {
            //正在显示的只有一个窗口
            displayWindowList.add(mCurrentWindow);
        } else {
            //显示当前页面的所有窗口
            displayWindowList.addAll(mPageWindowMap.get(getCurrentPageIndex()));
        }

        return displayWindowList;
    }

    public WindowSplitMode getDisplayedSplitMode() {
        // Enlarged or exclusive current windows override the page's grid, which is why calcHeight
        // and the display lists go through this method.
        return isExclusive() || isDoubleClicked() ? WindowSplitMode.ONE : getCurrentPageSplitMode();
    }

    public WindowSplitMode getMaxSplitMode() {
        return mMaxSplitMode;
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * 获取未显示的窗口列表
     */
    public List<OSPlayWindow> getUnDisplayWindowList() {
        // Complements getDisplayWindowList. With ONE displayed, every child other than the current
        // window is listed; otherwise the windows of every other page are listed, which requires a
        // list for each page index.
        List<OSPlayWindow> unDisplayWindowList = new ArrayList<>();
        WindowSplitMode displayedSplitMode = getDisplayedSplitMode();
        if (displayedSplitMode == WindowSplitMode.ONE) {
            int windowCount = getChildCount();
            for (int i = 0; i < windowCount; i++) {
                OSPlayWindow window = (OSPlayWindow) getChildAt(i);
                if (window != mCurrentWindow) {
                    unDisplayWindowList.add(window);
                }
            }
        } else {
            for (int i = 0; i < mPageCount; i++) {
                if (i == mCurrentPageIndex) { //当前页
                    continue;
                }
                unDisplayWindowList.addAll(mPageWindowMap.get(i));
            }
        }
        return unDisplayWindowList;
    }

    public int getWindowCount() {
        return mWindowCount;
    }

    public boolean isAdaptiveWindowSplitMode() {
        return mIsAdaptiveWindowSplitMode;
    }

    public boolean isDoubleClicked() {
        return mCurrentWindow != null && mCurrentWindow.isDoubleClicked();
    }

    public boolean isDoubleClickedScrollable() {
        return mIsDoubleClickedScrollable;
    }

    public boolean isExclusive() {
        return mCurrentWindow != null && mCurrentWindow.isExclusive();
    }

    /**
     * 判断坐标是否在控件范围内
     */
    public boolean isPointerInSpace(int cx, int cy, int x, int y, int width, int height) {
        // Edges are excluded. With x 0 and width 100, cx 0 and cx 100 miss, while 1 to 99 hit.
        return (cx > x && cx < x + width) && (cy > y && cy < y + height);
    }

    /**
     * 是否允许多页滚动
     */
    public boolean isScrollable() {
        return mIsScrollable;
    }

    /**
     * 是否允许触摸事件
     */
    public boolean isTouchable() {
        return mIsTouchable;
    }

    /**
     * 长按事件
     */
    public void longClick() {
        // This checks the touched window but marks the current one. After setTouchedWindowSelected
        // has run on the down event, these are the same window.
        if (mCurrentTouchedWindow != null && mCurrentTouchedWindow.isDraggable()) {
            mCurrentWindow.setWindowDragged(true);
            if (mDeleteView != null) {
                mDeleteView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 长按移动事件
     */
    public void longClickMove(MotionEvent event) {
        if (mCurrentTouchedWindow != null && mCurrentTouchedWindow.isDraggable()) {

            // The delta is taken from the previous move, and the stored point is updated below, so
            // each call moves the window by one increment. Example: a last x of 300 and a new x of
            // 312 move it 12 px right.
            int moveRawX = (int) event.getRawX();
            int moveRawY = (int) event.getRawY();

            //本次需要移动的距离 = 本次ACTION_MOVE坐标 - 上一次ACTION_MOVE坐标
            int rectMoveX = (moveRawX - mGestureHelper.mLastMoveRawX);
            int rectMoveY = (moveRawY - mGestureHelper.mLastMoveRawY);
            //进行坐标移动
            int[] wndrectCenterXY = move(mCurrentWindow, rectMoveX, rectMoveY);
            //记录上一次ACTION_MOVE时的坐标
            mGestureHelper.mLastMoveRawX = moveRawX;
            mGestureHelper.mLastMoveRawY = moveRawY;
            //瞅瞅有没有删除控件
            if (mDeleteView != null) {
                //加上本控件top后的窗口中心y
                int windowMoveYinAll = getTop() + wndrectCenterXY[1];
                //删除图标的坐标
                int deleteRectTop = mDeleteView.getTop();
                int deleteRectButtom = deleteRectTop + mDeleteView.getHeight();
                //判断是否在删除范围
                if (wndrectCenterXY[1] < 0 || (windowMoveYinAll < deleteRectButtom)) {
                    mIsReady4Delete = true;
                } else {
                    mIsReady4Delete = false;
                }

                mDeleteView.setSelected(mIsReady4Delete);

                // Inside the delete zone any swap candidate is cleared and the search is skipped.
                // A release then deletes the window instead of swapping it.
                if (mIsReady4Delete) {
                    if (mReplaceableWindow != null) {
                        mReplaceableWindow.setWindowReplaceable(false);
                        mReplaceableWindow = null;
                    }
                    return;
                }
            } else {
                // Without a delete view, every move step is reported with isEnd false.
                if (mOnWindowGroupCallback != null) {
                    mOnWindowGroupCallback.onWindowMove(mCurrentWindow, false);
                }
            }
            //计算可交换窗口
            OSPlayWindow window = getReplaceableWindow(wndrectCenterXY);
            if (mReplaceableWindow != window) {
                //重置窗口属性
                if (mReplaceableWindow != null) {
                    mReplaceableWindow.setWindowReplaceable(false);
                }
                mReplaceableWindow = window;
                //设置为可交换窗口
                if (mReplaceableWindow != null) {
                    mReplaceableWindow.setWindowReplaceable(true);
                }
            }
        }
    }

    /**
     * 长按抬起事件
     */
    public void longClickUp(MotionEvent event) {
        // On release the order is: swap if a candidate exists, delete if the window was in the
        // delete zone, and otherwise animate back. The move logic keeps the first two from holding
        // at the same time.
        if (mCurrentTouchedWindow != null && mCurrentTouchedWindow.isDraggable()) {
            if (mDeleteView != null) {
                mDeleteView.setVisibility(GONE);
            }
            //有可交换窗口
            if (mReplaceableWindow != null) {
                swapWindow(mCurrentWindow, mReplaceableWindow);
            } else if (mIsReady4Delete) {
                mGestureHelper.reset();
                //窗口可以删除
                startDeleteAnim(mCurrentWindow);
                mIsReady4Delete = false;
            } else {
                //窗口回位
                mCurrentWindow.restoreInitialLocation(window -> {
                    mGestureHelper.reset();
                    if (mOnWindowGroupCallback != null) {
                        mOnWindowGroupCallback.onWindowMove(mCurrentWindow, true);
                    }
                });
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Climbs the ancestors and searches each one's subtree with findViewById. The first
        // ancestor whose subtree holds the id ends the search, even if that view is not an
        // OSWindowDeleteView. The root view itself is never searched.
        View parent = (View) getParent();
        while (parent != null && parent != getRootView()) {
            View deleteView = parent.findViewById(mDeleteViewId);
            if (deleteView == null) {
                parent = (View) parent.getParent();
                continue;
            }
            if (deleteView instanceof OSWindowDeleteView) {
                mDeleteView = deleteView;
            }
            break;
        }
    }

    /**
     * 布局加载完成后，为子窗口编号并按页分组
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflation already routed each child through addView, which filled the page lists;
        // clearing first keeps windows from being listed twice. The pages use whatever
        // mMaxSplitMode holds at this point, TWO by default.
        mPageWindowMap.clear();
        //获取页面窗口数量
        int windowCount = getChildCount();
        for (int index = 0; index < windowCount; ++index) {
            OSPlayWindow window = (OSPlayWindow) getChildAt(index);
            window.setWindowSerial(index);
            if (index == 0) {
                mCurrentWindow = window;
                mLastWindow = window;
            }
            //获取窗口所在页面
            int pageIndex = index / mMaxSplitMode.getCount();
            List<OSPlayWindow> windowList = mPageWindowMap.get(pageIndex);
            if (windowList == null) {
                windowList = new ArrayList<>();
                mPageWindowMap.put(pageIndex, windowList);
            }

            windowList.add(window);
        }
        // Assigned directly, not through setWindowCount, so resetCurWindowState and
        // updateWindowState do not run at inflation.
        mWindowCount = windowCount;
        //计算总页数
        mPageCount = (int) Math.ceil(mWindowCount / (float) mMaxSplitMode.getCount());
        //设置每一页的分屏模式
        calculatePageWindowMode();
        //重新计算每页的窗口
        calculateWindowInPerPage();
        //如果有当前窗口
        if (mCurrentWindow != null) {
            //选中该窗口
            mCurrentWindow.setWindowSelected(true);
            //重定位当前页
            setCurrentPageIndex(mCurrentWindow.getWindowSerial() / mMaxSplitMode.getCount());
        }

        invalidate();
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isTouchable()) {
            return super.onInterceptTouchEvent(ev);
        }

        // Once the helper claims the stream, the following events arrive in onTouchEvent instead
        // of reaching the children.
        if (mGestureHelper.onInterceptTouchEvent(ev)) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    //*******************************************************
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Neighbouring pages are laid out as well, so they are already in place when a drag scroll
        // reveals them.
        if (mWindowCount > 0) {
            //布局当前页的窗口
            layoutChildByPage(mCurrentPageIndex);
            //布局前一页的窗口
            if (mCurrentPageIndex > 0) {
                layoutChildByPage(mCurrentPageIndex - 1);
            }
            //布局下一页的窗口
            if (mCurrentPageIndex < getPageCount() - 1) {
                layoutChildByPage(mCurrentPageIndex + 1);
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度, 高度
        int SpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        int SpecWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int SpecHeight = MeasureSpec.getSize(heightMeasureSpec);
        int SpecHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        //获取手机宽度
        int widthScreen = ScreenUtils.getScreenWidth(getContext());
        //竖屏时按分屏计算高度，否则取手机高度
        int calcHeight = mOrientation == Configuration.ORIENTATION_PORTRAIT ? calcHeight(widthScreen) : ScreenUtils.getScreenHeight(getContext());
        // In portrait the wrap or unspecified height comes from calcHeight on the screen width,
        // not on the spec width. For example, 810 px follows from the numbers traced in
        // calcHeight.
        if (SpecWidthMode == MeasureSpec.EXACTLY) {
            // 精确值（直接设定的值/MATCH_PARENT）
            mWidth = SpecWidth;
        } else if (SpecWidthMode == MeasureSpec.AT_MOST) {
            // 最大值（WARP_CONTENT(屏幕最大宽度)与手机宽度的小值）
            mWidth = Math.min(widthScreen, SpecWidth);
        } else {
            // UNSPECIFIED-未知值：未指定尺寸，使用手机宽度
            mWidth = widthScreen;
        }

        if (SpecHeightMode == MeasureSpec.EXACTLY) {
            // 精确值（直接设定的值/MATCH_PARENT）
            mHeight = SpecHeight;
        } else if (SpecHeightMode == MeasureSpec.AT_MOST) {
            // 最大值（WARP_CONTENT与计算高度的小值）
            mHeight = Math.min(calcHeight, SpecHeight);
        } else {
            // UNSPECIFIED-未知值：未指定尺寸，使用计算高度
            mHeight = calcHeight;
        }
        // Children are measured only for the current page and its neighbours, and only when
        // windows exist.
        if (mWindowCount > 0) {
            //重新设置当前页的窗口
            measureChildByPage(mCurrentPageIndex, mWidth, mHeight);
            //重新设置前一页的窗口
            if (mCurrentPageIndex > 0) {
                measureChildByPage(mCurrentPageIndex - 1, mWidth, mHeight);
            }
            //重新设置下一页的窗口
            if (mCurrentPageIndex < mPageCount - 1) {
                measureChildByPage(mCurrentPageIndex + 1, mWidth, mHeight);
            }
        }

        setMeasuredDimension(mWidth, mHeight);

        // Every measure re-aligns the scroll to the current page at the spec's width, so a size or
        // page change keeps page n at n times that width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        scrollTo(getCurrentPageIndex() * width, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchable()) {
            return super.onTouchEvent(event);
        }

        // Events the helper does not consume fall through to the normal View handling.
        if (mGestureHelper.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 页面滑动结束事件
     */
    public void scrollFinish() {
        // Reports the settled page as automatic and records it as the last reported page. Without
        // a callback, the flag and mLastPageIndex stay as they were.
        if (mIsPageChanged) {
            if (mOnWindowGroupCallback != null) {
                mOnWindowGroupCallback.onWindowPageChanged(getCurrentPageIndex(), true);
                mLastPageIndex = mCurrentPageIndex;
                mIsPageChanged = false;
            }
        }
    }

    /**
     * 滑动移动事件
     */
    public void scrollMove(MotionEvent event) {
        // Scrolling is off when it is disabled, when there is only one page, or when a window is
        // enlarged without paging allowed.
        if (!pageScrollable()) {
            return;
        }

        int offsetX = getScrollX();
        //获取移动的距离
        int moveRawX = (int) event.getRawX();
        // The last x minus the new x means a finger moving left gives a positive delta, which
        // scrolls toward the next page. Going left is clamped at 0. Going right is clamped only on
        // the last page, at that page's start. Example: width 1080 on page 1 of 2 at offset 1080,
        // with a 30 px left swipe, is clamped to 0.
        int rectMoveX = (mGestureHelper.mLastMoveRawX - moveRawX);
        mGestureHelper.mLastMoveRawX = moveRawX;
        //如果方向朝左 , 左边界<=0
        if (rectMoveX < 0) {
            if (offsetX + rectMoveX <= 0) {
                //不能再移动，否则出现空白
                rectMoveX = -offsetX;
            }
        } else {
            //如果方向朝右 , 右边界 >= 最后页开始移动的点
            if (getCurrentPageIndex() == getPageCount() - 1) {
                if (offsetX + rectMoveX >= getCurrentPageIndex() * getMeasuredWidth()) {
                    rectMoveX = getCurrentPageIndex() * getMeasuredWidth() - offsetX;
                }
            }
        }
        scrollBy(rectMoveX, 0);
    }

    /**
     * 滑动抬起事件
     */
    public void scrollUp(MotionEvent event) {
        if (!pageScrollable()) {
            return;
        }
        // Total drag since the down event; a positive value means the finger moved right, toward
        // the previous page. A page turn needs a third of the width. Example: at width 1080 it
        // needs 360 px. The result is clamped to 0..pageCount-1.
        int moveX = (mGestureHelper.mLastMoveRawX - mGestureHelper.mDownRawX);
        int newPage = getCurrentPageIndex();

        if (Math.abs(moveX) >= getMeasuredWidth() / 3) {
            newPage += moveX > 0 ? -1 : 1;
            newPage = newPage < 0 ? 0 : newPage;
            newPage = newPage > mPageCount - 1 ? mPageCount - 1 : newPage;
        }
        int newX = newPage * getMeasuredWidth();
        //平移动画
        int rectMoveX = newX - getScrollX();
        int rectMoveY = 0;
        int animationTime = 200;
        // Animates from the current scroll offset to the target page's start over 200 ms;
        // computeScroll carries it out.
        mScroller.startScroll(getScrollX(), 0, rectMoveX, rectMoveY, animationTime);

        // The page counts as changed unless the target equals both the current and the last
        // reported page. On a change, the target page's first window is selected, and exclusivity
        // follows whether that page's mode is ONE while the max mode is not.
        mIsPageChanged = !(newPage == mCurrentPageIndex && newPage == mLastPageIndex);
        //如果发生页面切换
        if (mIsPageChanged) {
            //设置第一个窗口为选中窗口
            setSelectedWindow(getFirstWindowOfPage(newPage));
            //如果新设置的模式切换为独占模式，且之前不为独占模式，重置独占模式
            setExclusive(getWindowMode(newPage) == WindowSplitMode.ONE && mMaxSplitMode != WindowSplitMode.ONE);

        }
        //设置当前页
        setCurrentPageIndex(newPage);
        // The invalidate starts the computeScroll cycle that runs the scroller started above.
        invalidate();

        if (mIsPageChanged) {
            if (mOnWindowGroupCallback != null) {
                mOnWindowGroupCallback.onWindowPageChanged(newPage, false);
                //非切换的页面，需自行调用翻页完成回调
                if (getCurrentPageIndex() <= 0 || getCurrentPageIndex() >= mPageCount - 1) {
                    // At the first or last page, scrollFinish runs at once, so onWindowPageChanged
                    // fires twice: first with false, then with true. For middle pages the true
                    // report is left to a later scrollFinish call.
                    scrollFinish();
                }
            }
        }
    }

    public void setAdaptiveWindowSplitMode(boolean adaptiveWindowSplitMode) {
        mIsAdaptiveWindowSplitMode = adaptiveWindowSplitMode;
    }

    /**
     * Only records the index and recomputes visibility. It neither checks the range nor scrolls;
     * onMeasure performs the scroll on the next pass.
     */
    public void setCurrentPageIndex(int pageIndex) {
        mCurrentPageIndex = pageIndex;

        calculateWindowVisibility();
    }

    /**
     * Does nothing when the state already matches. Otherwise it either keeps the grid and only
     * hides the other windows, or switches the split mode to ONE and back, depending on
     * isDoubleClickedScrollable.
     */
    public void setDoubleClicked(boolean doubleClicked) {

        // 1. 判断是否需要处理
        if (isDoubleClicked() == doubleClicked) {
            return;
        }

        // 2. 设置双击状态
        setWindowDoubleClicked(mCurrentWindow, doubleClicked);

        // 3. 判断是否再进行状态处理
        if (!isDoubleClickedScrollable()) {
            // The grid is kept, and calculateWindowVisibility's double-click branch leaves only
            // the current window visible.
            calculateWindowVisibility();
            updateWindowState();
            requestLayout();
            return;
        }

        // 4. 设置分屏模式
        if (doubleClicked) {
            // With mode ONE every window has its own page, so paging continues.
            // setCurrentSplitMode saves the grid mode for the undo, and that undo leaves
            // mLastSplitMode set to ONE.
            setCurrentSplitMode(WindowSplitMode.ONE);
        } else {
            setCurrentSplitMode(mLastSplitMode);
        }
    }

    public void setDoubleClickedScrollable(boolean doubleClickedScrollable) {
        mIsDoubleClickedScrollable = doubleClickedScrollable;
    }

    /**
     * Follows the same refresh order as the non-scrolling double-click path: visibility first,
     * then window state, then layout. The split mode is left unchanged.
     */
    public void setExclusive(boolean exclusive) {

        // 1. 判断是否需要处理
        if (isExclusive() == exclusive) {
            return;
        }

        // 2. 设置独占状态
        setWindowExclusive(mCurrentWindow, exclusive);

        // 3. 刷新窗口状态&布局
        calculateWindowVisibility();
        updateWindowState();
        requestLayout();

    }

    public void setMaxSplitMode(WindowSplitMode splitMode) {
        // Double-click and exclusive state are cleared first, so the new mode starts from a plain
        // grid. The previous mode becomes mLastSplitMode.
        resetCurWindowState();
        //设置分屏模式
        setCurrentSplitMode(splitMode);
    }

    public void setOnWindowGroupCallback(OnPlayWindowGroupCallback mOnWindowGroupCallback) {
        this.mOnWindowGroupCallback = mOnWindowGroupCallback;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setScrollable(boolean scrollable) {
        mIsScrollable = scrollable;
    }

    /**
     * An unknown serial is ignored.
     */
    public void setSelectedWindow(int serial) {
        OSPlayWindow window = getWindowBySerial(serial);
        if (window == null) {
            return;
        }
        setSelectedWindow(window);
    }

    public void setSelectedWindow(OSPlayWindow window) {
        if (window == null) {
            return;
        }

        // compareTo returning 0 counts as the same window. In that case the current window stays
        // selected and mLastWindow is left unchanged.
        boolean isSameWindow = window.compareTo(mCurrentWindow) == 0; //相同窗口
        if (mCurrentWindow != null) {
            //取消当前窗口选中状态
            mCurrentWindow.setWindowSelected(isSameWindow);
        }

        // mLastWindow changes only when the selection moves to a different window; singleClick
        // compares against it.
        if (!isSameWindow) {
            //保存上一个窗口
            mLastWindow = mCurrentWindow;
            //设置为新窗口
            mCurrentWindow = window;
            //选中该窗口
            mCurrentWindow.setWindowSelected(true);
        }
    }

    public void setTouchable(boolean touchable) {
        mIsTouchable = touchable;
    }

    /**
     * 计算当前触摸到的窗口，并设为选中窗口
     */
    public void setTouchedWindowSelected(MotionEvent ev) {
        // Only the first finger's down event counts; ACTION_POINTER_DOWN masks to a different
        // value and is ignored.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            mCurrentTouchedWindow = calculateTouchedWindow((int) ev.getRawX(), (int) ev.getRawY());
            if (mCurrentTouchedWindow != null) {
                setSelectedWindow(mCurrentTouchedWindow);
            }
        }
    }

    /**
     * 设置窗口数量
     */
    public void setWindowCount(int windowCount) {
        // Clears enlargement and exclusivity on the current window before rebuilding. The rebuild
        // follows the same order as setCurrentSplitMode and needs mCurrentWindow to be non-null.
        // Example: 7 windows at 4 per page give ceil(1.75) = 2 pages.
        resetCurWindowState();
        //设置全局窗口数量
        mWindowCount = windowCount;
        //计算总页数
        mPageCount = (int) Math.ceil(mWindowCount / (float) mMaxSplitMode.getCount());
        //设置每一页的分屏模式
        calculatePageWindowMode();
        //重新计算每页的窗口
        calculateWindowInPerPage();
        //重定位当前页
        setCurrentPageIndex(mCurrentWindow.getWindowSerial() / mMaxSplitMode.getCount());

        // Applied last, so the single-window and multi-window rules see the new count.
        updateWindowState();
    }

    public void singleClick() {
        // Reports true when the current window is the same one that was current before the latest
        // selection change.
        if (mCurrentWindow != null) {
            if (mOnWindowGroupCallback != null) {
                //当前控件是否是上一个窗口相同的窗口
                mOnWindowGroupCallback.onWindowClick(mCurrentWindow == mLastWindow);
            }
        }
    }

    public void touchEventCancel(MotionEvent event) {
        // Only a cancel clears the swap candidate; a new layout pass is requested afterwards.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mReplaceableWindow != null) {
                mReplaceableWindow.setWindowReplaceable(false);
                mReplaceableWindow = null;
            }
            requestLayout();
        }
    }

    /**
     * isAuto is true for reports from scrollFinish and deleteWindow, and false for scrollUp's
     * immediate report. onWindowMove's second argument marks the end of a drag.
     */
    public interface OnPlayWindowGroupCallback {

        void onWindowClick(boolean isSelected);

        void onWindowDelete(OSPlayWindow delPlayWindow);

        void onWindowDoubleClick(boolean isZoomIn);

        void onWindowMove(OSPlayWindow delPlayWindow, boolean isEnd);

        void onWindowPageChanged(int pageIndex, boolean isAuto);

        void onWindowSwap(OSPlayWindow srcWindow, OSPlayWindow dstWindow);
    }

}
