/*
 * Renders a horizontal, pinch-zoomable timeline as an Android ViewGroup: scale ticks with time
 * labels, a fixed center line showing the current time, stacked tracks of time segments, marks,
 * and an optional pair of clip handles. Every horizontal position comes from one formula, x =
 * mMidLineX + (t − middleTime) × subScaleWidth / msPerSubScale, so whenever mMiddleLineTime or the
 * ScaleHandler level changes, the update*Pos methods must run again before drawing. Touches go
 * through onTouchEvent into onActionDown/Move/Up. Those handlers pan the middle time via
 * updateDataPos, start a Scroller fling that computeScroll plays out, or route taps and
 * clip-handle drags to OnTimeBarEventListener. Layout depends on the view size, so onSizeChanged
 * rebuilds the scale handler and vertical offsets before anything is placed correctly, and
 * external setCurrentTime calls are ignored while a finger is down.
 */
package hik.common.os.timebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 时间轴，由刻度，刻度值，中间时间线, 分段 子视图组成
 */

public class TimeBar extends ViewGroup implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Gesture modes held in mGestureMode: a touch starts as TAP, becomes SCROLL once a move passes
     * mTouchSlop or a fling is interrupted, and is SCALE while the pinch detector is active;
     * onActionUp branches on it.
     */
    protected static final int TAP = 0;
    protected static final int SCROLL = 1;
    protected static final int SCALE = 2;
    /**
     * Length in milliseconds of the decelerating fling started in onActionUp.
     */
    private static final int SCROLL_DURATION_TIME = 1000;
    private final String TAG = this.getClass().getSimpleName();
    protected Paint mPaint;

    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    protected int mWidth = 0;
    private int mHeight = 0;
    private Rect mBoundingBox = new Rect();
    /**
     * Single-entry list holding mBoundingBox itself, so resizing the box in onLayout also changes
     * the exclusion rect handed to the system.
     */
    private List<Rect> mExclusion = new ArrayList<>(1);

    // 刻度线
    protected float mScaleLineY = 0;
    // 刻度字
    protected float mScaleTextY = 0;
    // 刻度字高度
    protected int mScaleTextHeight = 0;

    // 中间线
    protected float mMidLineX = 0;
    // 时间字
    private float mMidTextY = 0;
    /**
     * Height of the middle time text, measured from "00:00" in onSizeChanged.
     */
    private int mMidTextHeight = 0;
    /**
     * Bounds of the middle time text, refreshed on each draw and reused by onActionUp as the tap
     * area for onDateClick; while the time text is hidden it stays empty and never matches.
     */
    private final Rect mMidTextRect = new Rect();

    // 刻度和分段的分隔线
    protected float mDividerY = 0;

    private float mPointMarkY = 0;
    /**
     * Top of marks when labels aren't placed at the top; set in onSizeChanged directly below the
     * middle time text.
     */
    private float mRectMarkY = 0;

    /**
     * True from ACTION_DOWN until the gesture or its fling ends; while set, setCurrentTime and
     * updateCurTimeOnly return early so an external clock can't move the bar under the user's
     * finger.
     */
    private boolean mTouchDownFlag = false;
    // 是否冻结
    protected boolean mIsFrozen = false;
    /**
     * Reused Calendar handed to onTimePicked.
     */
    private final Calendar mPickedTime = new GregorianCalendar();

    protected ScaleHandler mScaleHandler;
    protected TimeBarStyle mTimeBarStyle;
    protected OnTimeBarEventListener mOnTimeBarEventListener;


    // 滑动和缩放
    protected ScaleGestureDetector mScaleGestureDetector;
    /**
     * Pan threshold in pixels, one sixtieth of the main scale width (see initScaleHandler);
     * mDefaultTouchSlop is the platform slop, used only to decide whether a release starts a
     * fling.
     */
    protected float mTouchSlop;
    private float mDefaultTouchSlop;

    protected boolean isClipMode = false;
    /**
     * Which clip handle the current touch grabbed: 0 left, 1 right, -1 none.
     */
    protected int mTouchClipMark = -1;
    private MarkRect mClipLeftRect;
    private MarkRect mClipRightRect;

    protected int mGestureMode = TAP;
    protected Calendar mLimitedStartTime;
    protected Calendar mLimitedEndTime;
    /**
     * X of the last move accepted as a pan step; mLastScrollerX keeps the one before it, so the
     * fling in onActionUp is sized from the previous accepted step to the release point.
     */
    protected float mLastTouchX = 0;
    protected float mLastScrollerX;
    /**
     * Set when a pan or fling actually shifted the time; scrollXFinish reports onTimePicked only
     * when it is set.
     */
    protected boolean mTouchMoved = false;
    private Scroller mScroller;
    private TimeBarController mTimeBarController;
    /**
     * Marks a fling that is running or still has to be reported; computeScroll calls scrollXFinish
     * once the Scroller has finished and this is set.
     */
    private boolean mIsScrolling = false;
    protected boolean mIsScaling = false;

    protected IMarkClusterStrategy mMarkClusterStrategy;

    // 刻度、分段和标记数据
    protected final List<ScaleInfo> mScaleInfoList = new LinkedList<>();
    /**
     * Segment tracks keyed by id; LinkedHashMap keeps insertion order, which is the top-to-bottom
     * track order used by drawSegment and updateSegmentRectPos. Adding an existing id again
     * replaces its list and keeps its position.
     */
    protected final Map<String, List<SegmentRect>> mSegmentRectMap = new LinkedHashMap<>();
    protected final List<MarkRect> mMarkRectList = new LinkedList<>();
    /**
     * What drawMark paints when a cluster strategy is set; it is filled by the strategy's
     * callback, which may arrive after addMarkList has returned.
     */
    protected final List<MarkRect> mClusterMarkRectList = new LinkedList<>();
    /**
     * mMiddleLineTime drives every position; mDisplayMidTime is only the text shown under the
     * middle line, so updateCurTimeOnly can change the label without moving the bar.
     */
    protected final GregorianCalendar mMiddleLineTime = new GregorianCalendar();
    protected final GregorianCalendar mDisplayMidTime = new GregorianCalendar();

    public TimeBar(Context context) {
        this(context, null);
    }

    public TimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order matters: TimeBarStyle must exist before initGestureHandler builds the
        // ScaleHandler from it, and initScale needs that handler to build the tick list. mWidth is
        // still 0 here, so the handler is provisional and onSizeChanged rebuilds it.
        initViews();
        initAttrs(context, attrs);
        initGestureHandler();
        initScale();
        mExclusion.add(mBoundingBox);
    }

    /**
     * 添加标记聚合策略
     */
    public void addMarkClusterStrategy(IMarkClusterStrategy strategy) {
        // Replaces any previous strategy; clusters are built from the next addMarkList or zoom
        // onward, while drawMark switches to the cluster list at once.
        mMarkClusterStrategy = strategy;
    }

    public void addMarkList(List<ITimeBarMark> list) {
        // A null or empty list clears both mark lists; passing null to resetMarkList leaves the
        // current time as it is, because setCurrentTime ignores null.
        if (list == null || list.isEmpty()) {
            resetMarkList(null);
            return;
        }

        mMarkRectList.clear();
        // Null entries are skipped; each mark gets a rectangle placed for the current middle time
        // and zoom.
        for (ITimeBarMark mark : list) {
            if (null == mark) {
                continue;
            }
            MarkRect markRect = createMarkRect(mark);
            mMarkRectList.add(markRect);
        }

        // The cluster list is cleared before clustering so the callback, whenever it runs, appends
        // to an empty list and then requests a redraw through postInvalidate, which works from any
        // thread.
        mClusterMarkRectList.clear();
        if (null != mMarkClusterStrategy) {//需要进行点聚合操作处理
            mMarkClusterStrategy.cluster(mMarkRectList, clusterList -> {
                mClusterMarkRectList.addAll(clusterList);
                postInvalidate();
            });
        } else {
            mClusterMarkRectList.addAll(mMarkRectList);
            postInvalidate();
        }

    }

    public void addSegmentList(String id, List<ITimeBarSegment> list) {
        // Only null clears, and it drops every track, not just this id. An empty list is stored as
        // an empty track, which still counts toward the shared-height track count.
        if (list == null) {
            resetSegmentList(null);
            return;
        }

        List<SegmentRect> segList = new LinkedList<>();
        for (ITimeBarSegment seg : list) {
            if (null == seg) {
                continue;
            }
            // createSegmentRect puts every rectangle at the first track's y; updateSegmentRectPos
            // recomputes y for each track index.
            SegmentRect segRect = createSegmentRect(seg);
            segList.add(segRect);
        }
        //保存到map中
        mSegmentRectMap.put(id, segList);
        postInvalidate();
    }

    /**
     * @desc 范围检查
     */
    public void checkMiddleLineTime() {
        // Missing limits become Long.MIN_VALUE or Long.MAX_VALUE, so the comparisons below need no
        // null checks.
        final long midLineTimeInMills = mMiddleLineTime.getTimeInMillis();
        final long begTimeInMills = mLimitedStartTime == null ? Long.MIN_VALUE : mLimitedStartTime.getTimeInMillis();
        final long endTimeInMills = mLimitedEndTime == null ? Long.MAX_VALUE : mLimitedEndTime.getTimeInMillis();
        // With a start limit, any time outside [start, end] jumps to the start, even one past the
        // end; with only an end limit, times past the end are clamped to it. Example: limits
        // 08:00–18:00 and a time of 19:00 reset to 08:00.
        if (mLimitedStartTime != null) {
            if (midLineTimeInMills < begTimeInMills || midLineTimeInMills > endTimeInMills) {
                mMiddleLineTime.setTimeInMillis(begTimeInMills);
            }
        } else if (mLimitedEndTime != null) {
            if (midLineTimeInMills > endTimeInMills) {
                mMiddleLineTime.setTimeInMillis(endTimeInMills);
            }
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; each invalidate below schedules another frame
        // until the fling completes.
        if (mScroller.computeScrollOffset()) {
            // 结束点
            int finalX = mScroller.getFinalX();
            // 当前点
            int currX = mScroller.getCurrX();
            // move is the signed distance still left between the current and final Scroller X,
            // passed to updateDataPos as a pixel shift.
            int move = currX - finalX;
            if (!mIsFrozen) {
                mTouchMoved = true;
                updateDataPos(move);
                invalidate();
            }
            // Keeps animating while more than 1 px remains; otherwise the Scroller is stopped and
            // mIsScrolling set, so the next computeScroll call takes the else branch and reports
            // the finished fling.
            if (Math.abs(move) > 1.0f) {
                return;
            }
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            mIsScrolling = true;
        } else if (mScroller.isFinished() && mIsScrolling) {
            scrollXFinish();
        }
    }

    /**
     * 创建mark点
     */
    public MarkRect createMarkRect(final ITimeBarMark mark) {
        // Uses the shared time-to-pixel formula. Example: subScaleWidth 10 px, 60000 ms per
        // sub-scale, and a mark 3 minutes after the middle time give 180000 × 10 / 60000 = 30 px
        // right of center.
        final long begTime = mark.getBeginTime().getTimeInMillis();
        long midTime = mMiddleLineTime.getTimeInMillis();
        float px;
        float py;
        int w;
        int h;
        // Type 2 marks cover a span and get a fixed-size box. With labelPosition 1 the box sits
        // 0.5 dp from the top and starts one mark width right of the begin time. Otherwise its
        // left edge is at the span's midpoint, at mRectMarkY; begin 10:00:00 and end 10:02:00 give
        // 10:01:00.
        if (mark.getType() == 2) {
            long endTime = mark.getEndTime().getTimeInMillis();
            long centerTime = (begTime + endTime) / 2;
            if (mTimeBarStyle.labelPosition == 1) {
                px = (begTime - midTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX + mTimeBarStyle.mSegMarkWidth;
                py = Utils.dp2px(getContext(),0.5f);
            } else {
                px = (centerTime - midTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX;
                py = mRectMarkY;
            }
            w = mTimeBarStyle.mSegMarkWidth;
            h = mTimeBarStyle.mSegMarkHeight;
        } else {
            // Other types are point marks: the box is centered on the begin time by shifting it
            // left half a mark width, and it runs from py down to the bottom of the view.
            px = (begTime - midTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX - mTimeBarStyle.mSegMarkWidth / 2f;
            if (mTimeBarStyle.labelPosition == 1) {
                py = Utils.dp2px(getContext(),0.5f);
            } else {
                py = mRectMarkY;
            }
            w = mTimeBarStyle.mSegMarkWidth;
            h = (int) (mHeight - py);
        }

        return new MarkRect(px, py, w, h, mark);
    }

    /**
     * 创建分段矩形
     */
    public SegmentRect createSegmentRect(ITimeBarSegment seg) {
        final long begTime = seg.getBeginTime().getTimeInMillis();
        final long endTime = seg.getEndTime().getTimeInMillis();
        // The start x uses the same formula as marks; y is the first track's top, the divider plus
        // the segment margin.
        float px = mMidLineX + ((float) (begTime - mMiddleLineTime.getTimeInMillis())) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale();
        float py = mDividerY + mTimeBarStyle.mSegmentMargin;
        // Width comes from the duration at the same scale, and a zero result becomes 1 px so very
        // short segments stay visible. Example: a 100 ms segment at 60000 ms per 10 px truncates
        // to 0 and is drawn 1 px wide.
        int w = (int) (((float) (endTime - begTime)) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale());
        w = w == 0 ? 1 : w;
        float h = mTimeBarStyle.mSegmentRectHeight;

        return new SegmentRect(px, py, w, h, seg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops the parent, such as a scrolling container, from intercepting once a gesture starts
        // on the bar, and allows interception again after the finger lifts, so horizontal drags
        // and pinches reach this view.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    public void drawScale(Canvas canvas, Paint paint, Range visibleRange) {
        // 画刻度线
        for (ScaleInfo info : mScaleInfoList) {
            if (!visibleRange.contains(info.getX())) {
                continue;
            }
            paint.setStrokeWidth(mTimeBarStyle.mScaleLineWidth);
            paint.setColor(mTimeBarStyle.mScaleLineColor);
            // 刻度高度范围控制
            int h = info.isMainScale() ?
                    mTimeBarStyle.mMainScaleLineHeight : mTimeBarStyle.mSubScaleLineHeight;
            float offset = Utils.dp2px(getContext(), 0.5f);
            canvas.drawLine(info.getX(), mScaleLineY + offset, info.getX(), mScaleLineY + offset + h, paint);
            // 画刻度文字
            if (info.isMainScale()) {
                paint.setTextSize(mTimeBarStyle.mScaleTextSize);
                paint.setColor(mTimeBarStyle.mScaleTextColor);
                // Each label is centered on its tick using the width of the longest possible
                // label, "00:00:00" or "00:00". The measurement uses mPaint, which is the same
                // paint onDraw passes in, so the offset is fixed whatever digits the label has.
                float textWidth = mTimeBarStyle.isShowSeconds? mPaint.measureText("00:00:00"): mPaint.measureText("00:00");  //根据最长的一个来算出文字偏移之后的位置（为了居中）
                canvas.drawText(info.getTime(mTimeBarStyle.isShowSeconds), info.getX() - textWidth / 2f, mScaleTextY + offset + mScaleTextHeight, paint);
            }
        }
    }

    public void drawSegment(Canvas canvas, Paint paint, Range visibleRange) {
        // 分隔线
        paint.setStrokeWidth(mTimeBarStyle.mDividerWidth);
        paint.setColor(mTimeBarStyle.mDividerColor);
        canvas.drawLine(0, mDividerY, mWidth, mDividerY, paint);
        paint.setColor(mTimeBarStyle.emptySegColor);
        canvas.drawRect(0, mDividerY,  mWidth,mDividerY + mTimeBarStyle.mSegmentRectHeight, paint);
        // With shared height the tracks split mSegmentRectHeight between them; segCnt is 0 only
        // when the map is empty, and then the loop body never divides by it.
        int segCnt = mTimeBarStyle.isMultiSegShareHeight ? mSegmentRectMap.size() : 1;
        int segIdx = 1;
        for (List<SegmentRect> list : mSegmentRectMap.values()) {
            if (list == null) {
                continue;
            }
            for (SegmentRect seg : list) {
                seg.draw(canvas, paint, visibleRange, segCnt);
                if (mTimeBarStyle.isShowScaleRect) {
                    seg.drawTop(canvas, paint, visibleRange, segCnt, 0f);
                }
            }
            // 段间分隔线
            paint.setColor(mTimeBarStyle.mDividerColor);
            // Separator below track segIdx, counted from 1. Example: mDividerY 100, margin 2,
            // height 30 and two shared tracks put the first separator at 100 + 4 + 15 = 119.
            float splitY = mDividerY
                    + mTimeBarStyle.mSegmentMargin * 2 * segIdx
                    + mTimeBarStyle.mSegmentRectHeight / (float) segCnt * segIdx;
            if (mTimeBarStyle.isMultiSegShareHeight) {
                splitY = mDividerY + mTimeBarStyle.mSegmentMargin * 2 * segIdx
                        + mTimeBarStyle.mSegmentRectHeight / (float) segCnt * segIdx;
            }
            canvas.drawLine(0, splitY, mWidth, splitY, paint);
            ++segIdx;
        }
    }

    /**
     * 获取当前刻度级别
     */
    public DrawScaleLevel getCurScaleLevel() {
        return mScaleHandler.getCurScaleLevel();
    }

    public Date getCurrentTime() {
        return mMiddleLineTime.getTime();
    }

    public Range getDrawRange() {
        float begX = 0, endX = 0;
        // Extra scales and clip mode paint across the full width; otherwise drawing stops at the
        // pixel positions of the limit times, widened by 1 px and clamped to [0, mWidth]. Example:
        // on a 1080 px view, a start limit 5 minutes before the middle at 60000 ms per 10 px gives
        // 540 − 50 − 1 = 489.
        if (mTimeBarStyle.mShowExtraScale || isClipMode) {
            begX = 0;
            endX = mWidth;
        } else {
            endX = mWidth;
            long midLineTimeInMills = mMiddleLineTime.getTimeInMillis();
            if (mLimitedStartTime != null) {
                begX = (mLimitedStartTime.getTimeInMillis() - midLineTimeInMills) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX - 1;
                begX = begX > 0 ? begX : 0;
            }
            if (mLimitedEndTime != null) {
                endX = (mLimitedEndTime.getTimeInMillis() - midLineTimeInMills) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX + 1;
                endX = endX > mWidth ? mWidth : endX;
            }
        }

        return Range.create(begX, endX);
    }

    public int getSegmentCount(String id) {
        List<SegmentRect> list = mSegmentRectMap.get(id);
        return list == null ? 0 : list.size();
    }

    public ITimeBarController getTimeBarController() {
        // Lazily creates one controller per view, using double-checked locking on this view.
        if (mTimeBarController == null) {
            synchronized (this) {
                if (mTimeBarController == null) {
                    mTimeBarController = new TimeBarController(this);
                }
            }
        }
        return mTimeBarController;
    }

    public boolean getTouchDownFlag() {
        return mTouchDownFlag;
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        mTimeBarStyle = new TimeBarStyle(context, attrs);
    }

    public void initScaleHandler() {
        // The main scale width is the view width divided by the number of main scales per screen,
        // and the pan threshold is 1/60 of it. Example: 1080 px and 6 per screen give 180 px per
        // main scale and a 3 px slop. Before layout mWidth is 0, so both are 0 until onSizeChanged
        // calls this again.
        float size = mWidth;
        final int mainLineWidth = (int) (size / mTimeBarStyle.mScaleCountPerScreen);
        mScaleHandler = new ScaleHandler(mainLineWidth, mTimeBarStyle.mScaleLevel, mTimeBarStyle.mMaxScaleLevel);
        mTouchSlop = mainLineWidth / 60f;
    }

    public void initScaleInfoList() {
        // Builds one tick per sub-scale across the handler's whole range, each holding its offset
        // i × msPerSubScale; every getSubScaleCount()-th tick is a main tick and gets a label.
        // Example: with 6 sub-scales per main, ticks 0, 6, 12 … are main. Rebuild whenever the
        // level changes, since the spacing and the count change with it.
        mScaleInfoList.clear();
        int totalCount = mScaleHandler.getTotalScaleCount();
        for (int i = 0; i < totalCount; ++i) {
            final int type = -1;
            ScaleInfo info = new ScaleInfo(type, i * mScaleHandler.getMsPerSubScale());
            info.setPosRange(0, totalCount * mScaleHandler.getSubScaleWidth());
            info.setMainScale(i % mScaleHandler.getSubScaleCount() == 0);
            mScaleInfoList.add(info);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset clears the style, stroke width and text size left by the previous frame, since
        // every pass below changes this shared paint.
        mPaint.reset();
        // 1. scale line、scale text、segments
        Range visibleRange = getDrawRange();
        // The layer runs from the top of the view through the segment band plus margin, and the
        // passes drawn into it are limited to those bounds. Segments come first so that ticks, the
        // middle line, marks and the clip overlay paint over them.
        int count = canvas.saveLayer(new RectF(0, 0, mWidth, mDividerY + mTimeBarStyle.mSegmentRectHeight + mTimeBarStyle.mSegmentMargin), null);
        drawSegment(canvas, mPaint, visibleRange);
        drawScale(canvas, mPaint, visibleRange);
        // 2. time middle line & text
        drawMidLineText(canvas, mPaint);
        //3, draw mark
        drawMark(canvas, mPaint, visibleRange);
        // 4. fg for clip mode
        drawClipFg(canvas, mPaint, visibleRange);
        canvas.restoreToCount(count);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(l, t, r, b);
        }
        // The bounding box is in local coordinates and is registered as a system gesture exclusion
        // area, so edge swipes on the bar reach this view instead of system navigation; ViewCompat
        // does nothing on platform releases without that feature.
        if (changed) {
            mBoundingBox.set(0, 0, r - l, b - t);
            ViewCompat.setSystemGestureExclusionRects(this, mExclusion);
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // While frozen, pinches are consumed but change nothing.
        if (mIsFrozen) {
            return true;
        }
        // A new level changes msPerSubScale and the tick count, so ticks are rebuilt and every
        // placed item recomputed. Clustering runs again because marks merge differently at each
        // zoom, and the cluster list is replaced and repositioned only when the strategy calls
        // back.
        mScaleHandler.handleScale(detector);
        initScaleInfoList();
        updateScalePos();
        updateSegmentRectPos();
        updateMarkRectPos();
        if (null != mMarkClusterStrategy) {
            mMarkClusterStrategy.cluster(mMarkRectList, clusterList -> {
                mClusterMarkRectList.clear();
                mClusterMarkRectList.addAll(clusterList);
                updateClusterMarkPos();
                invalidate();
            });
        } else {
            invalidate();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Fires once at the end of each pinch.
        if (mOnTimeBarEventListener != null) {
            mOnTimeBarEventListener.onScaleXFinished();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        mMidLineX = w / 2f;

        // The vertical layout stacks down from the top using style sizes. Example: main tick 20
        // and text margin 4 put the labels at 24; label height 12 and mid margin 6 put the time
        // text at 42; a time text height of 16 puts marks at 58; divider margin 8 puts the divider
        // at 66. With the time text hidden, marks start where the text would have been.
        mScaleTextY = mTimeBarStyle.mMainScaleLineHeight
                + mTimeBarStyle.mScaleTextMarginTop;
        Paint paint = new Paint();
        paint.setTextSize(mTimeBarStyle.mScaleTextSize);
        mScaleTextHeight = calcTextHeight(paint);

        mMidTextY = mScaleTextY + mScaleTextHeight + mTimeBarStyle.mMidTextMarginTop;
        paint.setTextSize(mTimeBarStyle.mMidTextSize);
        mMidTextHeight = calcTextHeight(paint);
        if (mTimeBarStyle.isSHowTimeText) {
            mRectMarkY = mMidTextY + mMidTextHeight;
            mDividerY = mMidTextY + mMidTextHeight + mTimeBarStyle.mDividerMarginTop;
        } else {
            mRectMarkY = mMidTextY;
            mDividerY = mRectMarkY + mTimeBarStyle.mDividerMarginTop;
        }

        float margin = mTimeBarStyle.mMidTextMarginTop / 2f;
        // Sits halfway into the gap between the tick labels and the middle time text.
        mPointMarkY = mScaleTextY + mScaleTextHeight + margin;

        // 手势滑动和缩放初始化
        initGestureHandler();
        // With the gesture handler just rebuilt for the real width, every item is repositioned;
        // the listener is told last, once positions are valid, so callers can start setting data
        // from that callback.
        updateScalePos();
        updateSegmentRectPos();
        updateMarkRectPos();
        updateClipMarkPos();
        // onSizeChanged后初始化完毕，上层可以开始执行业务逻辑
        if (mOnTimeBarEventListener != null) {
            mOnTimeBarEventListener.onScaleXPrepared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the pinch detector first. While a pinch is in progress the event
        // stops here, so the fingers' movement doesn't also pan the bar. mIsScaling then stays set
        // until the next up, so later moves of that gesture are ignored too. Always returns true
        // to keep receiving the rest of the gesture.
        mScaleGestureDetector.onTouchEvent(event); // 将触摸事件传递给缩放手势检测器
        if (mScaleGestureDetector.isInProgress()) {
            mGestureMode = SCALE;
            mIsScaling = true;
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                onActionDown(event);
            }
            break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                break;
        }
        return true;
    }

    /**
     * 移除分段图
     *
     * @param id
     * @return true 移除成功，false 没有找到
     */
    public boolean removeSegmentList(String id) {
        if (!mSegmentRectMap.containsKey(id)) {
            return false;
        }
        mSegmentRectMap.remove(id);
        return true;
    }

    public void reset(Date date) {
        // All data is cleared; the time changes only for a non-null date while no finger is down.
        mSegmentRectMap.clear();
        mMarkRectList.clear();
        mClusterMarkRectList.clear();
        setCurrentTime(date);
        postInvalidate();
    }

    public void resetMarkList(Date date) {
        mMarkRectList.clear();
        mClusterMarkRectList.clear();
        setCurrentTime(date);
        postInvalidate();
    }

    public void resetSegmentList(Date date) {
        mSegmentRectMap.clear();
        setCurrentTime(date);
        postInvalidate();
    }

    public void setClipMode(boolean isClipMode) {
        // Handles are created only when entering clip mode, and only if both limit times are
        // already set, so set the limits first.
        this.isClipMode = isClipMode;
        if (isClipMode) {
            initClipMark();
        }
    }

    /**
     * 设置刻度尺级别
     *
     * @param level 要期望的刻度级别
     */
    public void setCurScaleLevel(DrawScaleLevel level) {
        // A level with zero scale width is ignored.
        if (0 == level.scaleWidth) {
            return;
        }
        // Same rebuild as one pinch step, driven from code instead of a gesture.
        mScaleHandler.setCurScaleLevel(level);
        initScaleInfoList();
        updateScalePos();
        updateSegmentRectPos();
        updateMarkRectPos();
        if (null != mMarkClusterStrategy) {
            mMarkClusterStrategy.cluster(mMarkRectList, clusterList -> {
                mClusterMarkRectList.clear();
                mClusterMarkRectList.addAll(clusterList);
                updateClusterMarkPos();
                invalidate();
            });
        } else {
            invalidate();
        }
    }

    public void setCurrentTime(Date date) {
        // A null date or an active touch leaves everything unchanged, so a playback clock can't
        // overwrite a drag in progress.
        if (date == null || mTouchDownFlag) {
            return;
        }
        // Both the position time and the displayed label take the new time; the range check then
        // adjusts only the position time, and all positions follow it.
        mMiddleLineTime.setTime(date);
        mDisplayMidTime.setTime(date);
        // 范围检查
        checkMiddleLineTime();
        // 时钟驱动下, 更新刻度线位置
        updateScalePos();
        updateSegmentRectPos();
        updateMarkRectPos();
        postInvalidate();
    }

    public void setFrozen(boolean frozen) {
        mIsFrozen = frozen;
    }

    public void setLimitedTimeRange(Calendar start, Calendar end) {
        // The Calendars are stored by reference, so later changes to them change the clamping;
        // they are checked against the current time here and again during panning.
        mLimitedStartTime = start;
        mLimitedEndTime = end;
        // 范围检查
        checkMiddleLineTime();
    }

    /**
     * Style setters only store the value; it shows on the next draw, since they don't invalidate
     * on their own.
     */
    public void setMidLineColor(int color) {
        mTimeBarStyle.mMidLineColor = color;
    }

    public void setMidTextColor(int color) {
        mTimeBarStyle.mMidTextColor = color;
    }

    public void setMidTextSize(int sp) {
        // Converted from sp to pixels for the paint.
        mTimeBarStyle.mMidTextSize = Utils.sp2px(getContext(), sp);
    }

    public void setOnTimeBarEventListener(OnTimeBarEventListener onTimeBarEventListener) {
        mOnTimeBarEventListener = onTimeBarEventListener;
    }

    public void setScaleLineColor(int color) {
        mTimeBarStyle.mScaleLineColor = color;
    }

    public void setScaleTextColor(int color) {
        mTimeBarStyle.mScaleTextColor = color;
    }

    public void setScaleTextSize(int sp) {
        mTimeBarStyle.mScaleTextSize = Utils.sp2px(getContext(), sp);
    }

    public void setSegmentRectColor(int color) {
        mTimeBarStyle.mSegmentRectColor = color;
    }

    public void updateClipMarkPos() {
        if (!isClipMode) {
            return;
        }

        // Handles are 8 dp wide and span the full view height, with each left edge at its handle's
        // time by the shared formula.
        int w = Utils.dp2px(getContext(), 8f);
        int H = mHeight;
        long midTime = mMiddleLineTime.getTimeInMillis();
        long leftTime = mClipLeftRect.getMark().getBeginTime().getTimeInMillis();
        float px = mMidLineX + ((float) (leftTime - midTime)) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale();
        mClipLeftRect.setPos(px, 0, w, H);

        long rightTime = mClipRightRect.getMark().getBeginTime().getTimeInMillis();
        px = mMidLineX + ((float) (rightTime - midTime)) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale();
        mClipRightRect.setPos(px, 0, w, H);
    }

    public void updateClusterMarkPos() {
        // Same placement rules as createMarkRect, applied to the clustered marks the strategy
        // returned.
        for (MarkRect markRect : mClusterMarkRectList) {
            ITimeBarMark mark = markRect.getMark();
            final long begTime = mark.getBeginTime().getTimeInMillis();
            long midTime = mMiddleLineTime.getTimeInMillis();
            float px;
            float py;
            int w;
            int h;
            if (mark.getType() == 2) {
                long endTime = mark.getEndTime().getTimeInMillis();
                long centerTime = (begTime + endTime) / 2;
                if (mTimeBarStyle.labelPosition == 1) {
                    px = (begTime - midTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX + mTimeBarStyle.mSegMarkWidth;
                    py = Utils.dp2px(getContext(),0.5f);
                } else {
                    px = (centerTime - midTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX;
                    py = mRectMarkY;
                }
                w = mTimeBarStyle.mSegMarkWidth;
                h = mTimeBarStyle.mSegMarkHeight;
            } else {
                px = (begTime - midTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX - mTimeBarStyle.mSegMarkWidth / 2f;
                if (mTimeBarStyle.labelPosition == 1) {
                    py = Utils.dp2px(getContext(),0.5f);
                } else {
                    py = mRectMarkY;
                }
                w = mTimeBarStyle.mSegMarkWidth;
                h = (int) (mHeight - py);
            }

            markRect.setPos(px, py, w, h);
        }
    }

    public void updateCurTimeOnly(long mills) {
        // Changes only the displayed time text; mMiddleLineTime and all positions stay as they
        // are, and the call is ignored while a finger is down.
        if (mTouchDownFlag) {
            return;
        }
        mDisplayMidTime.setTimeInMillis(mills);
        checkMiddleLineTime();
        postInvalidate();
    }

    /**
     * move is in pixels, positive when the content shifts right. The middle time must update
     * first, because every later position is computed from it.
     */
    public void updateDataPos(float move) {
        //1, 更新中间时间
        updateMiddleLineTime(move);
        // 2, 更新刻度时间
        updateScalePos();
        // 3, 更新分段时间
        updateSegmentRectPos();
        // 4. 更新mark位置信息
        updateMarkRectPos();
        // 5.更新聚合后的标签位置信息
        if (null != mMarkClusterStrategy) {
            updateClusterMarkPos();
        }
    }

    public void updateMarkRectPos() {
        // Recomputes each raw mark with the rules of createMarkRect for the current middle time
        // and zoom.
        for (MarkRect markRect : mMarkRectList) {
            ITimeBarMark mark = markRect.getMark();
            final long begTime = mark.getBeginTime().getTimeInMillis();
            long midTime = mMiddleLineTime.getTimeInMillis();
            float px;
            float py;
            int w;
            int h;
            if (mark.getType() == 2) {
                long endTime = mark.getEndTime().getTimeInMillis();
                long centerTime = (begTime + endTime) / 2;
                if (mTimeBarStyle.labelPosition == 1) {
                    px = (begTime - midTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX + mTimeBarStyle.mSegMarkWidth;
                    py = Utils.dp2px(getContext(),0.5f);
                } else {
                    px = (centerTime - midTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX;
                    py = mRectMarkY;
                }
                w = mTimeBarStyle.mSegMarkWidth;
                h = mTimeBarStyle.mSegMarkHeight;
            } else {
                px = (begTime - midTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX - mTimeBarStyle.mSegMarkWidth / 2f;
                if (mTimeBarStyle.labelPosition == 1) {
                    py = Utils.dp2px(getContext(),0.5f);
                } else {
                    py = mRectMarkY;
                }
                w = mTimeBarStyle.mSegMarkWidth;
                h = (int) (mHeight - py);
            }

            markRect.setPos(px, py, w, h);
        }
    }

    public void updateScalePos() {
        for (ScaleInfo info : mScaleInfoList) {
            long timeInMills = info.getTimeInMillis();
            // Ticks hold offsets within one day, so the middle time is reduced to milliseconds
            // since midnight; the largest value, 86,399,999, fits in an int. Example: middle 10:30
            // and a tick at 10:00 give −1,800,000 ms, which is −300 px at 60000 ms per 10 px
            // sub-scale.
            int midLineDayTimeInMills = mMiddleLineTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000;
            midLineDayTimeInMills += mMiddleLineTime.get(Calendar.MINUTE) * 60 * 1000;
            midLineDayTimeInMills += mMiddleLineTime.get(Calendar.SECOND) * 1000;
            midLineDayTimeInMills += mMiddleLineTime.get(Calendar.MILLISECOND);

            float px = (timeInMills - midLineDayTimeInMills) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + mMidLineX;

            final int total = mScaleHandler.getTotalScaleCount();
            info.setPosRange(0, total * mScaleHandler.getSubScaleWidth());
            info.setPos(px);
        }
    }

    public void updateSegmentRectPos() {
        // With shared height, each track gets 1/segCnt of the band; otherwise each gets the full
        // height.
        int segCnt = mTimeBarStyle.isMultiSegShareHeight ? mSegmentRectMap.size() : 1;
        // 逐道更新分段矩形的位置
        int idx = 0;
        for (List<SegmentRect> segList : mSegmentRectMap.values()) {
            if (segList == null) {
                continue;
            }
            for (SegmentRect seg : segList) {
                ITimeBarSegment segment = seg.getSegment();
                long begTime = segment.getBeginTime().getTimeInMillis();
                long endTime = segment.getEndTime().getTimeInMillis();
                float px = mMidLineX + ((float) (begTime - mMiddleLineTime.getTimeInMillis()))
                        * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale();
                // A track's top moves down by its share of the height plus two margins and the
                // divider width for each track above it. Example: height 30, two shared tracks,
                // margin 2, divider width 1 and mDividerY 100 put track 0 at 102 and track 1 at
                // 122.
                float py = (mTimeBarStyle.mSegmentRectHeight / segCnt + mTimeBarStyle.mSegmentMargin * 2 + mTimeBarStyle.mDividerWidth) * idx
                        + (mDividerY + mTimeBarStyle.mSegmentMargin);

                int w = (int) ((float) (endTime - begTime) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale());
                w = w == 0 ? 1 : w;
                float h = mTimeBarStyle.mSegmentRectHeight;
                seg.setPos(px, py, w, h);
            }
            ++idx;
        }
    }

    /**
     * Measures the fixed, digits-only sample "00:00", so the layout doesn't depend on which text
     * is currently shown.
     */
    private int calcTextHeight(Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds("00:00", 0, 5, rect);
        return rect.height();
    }

    private void drawClipFg(Canvas canvas, Paint paint, Range visibleRange) {
        if (!isClipMode) {
            return;
        }

        // Everything left of the left handle and right of the right handle is dimmed with
        // translucent black, the kept range is outlined with a 4 px stroke, and the handle images
        // are drawn last, on top.
        paint.setColor(Color.parseColor("#80000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //draw dark range before self
        RectF rectF = new RectF(0, 0, mClipLeftRect.getX(), mHeight);
        canvas.drawRect(rectF, paint);
        //draw dark range after self
        rectF = new RectF(mClipRightRect.getX(), 0, mWidth, mHeight);
        canvas.drawRect(rectF, paint);
        //draw yellow rect
        paint.setColor(Color.parseColor("#ffffcc00"));
        paint.setStyle(Paint.Style.STROKE);
        float lineWidth = 4;
        paint.setStrokeWidth(lineWidth);
        rectF = new RectF(mClipLeftRect.getX(), 0, mClipRightRect.getX(), mHeight);
        canvas.drawRect(rectF, paint);
        //draw clip image
        mClipLeftRect.draw(canvas, paint, visibleRange);
        mClipRightRect.draw(canvas, paint, visibleRange);
    }

    private void drawMark(Canvas canvas, Paint paint, Range visibleRange) {
        // With a cluster strategy only the clustered list is painted; without one, the raw list.
        List<MarkRect> rectList = mMarkClusterStrategy != null ? mClusterMarkRectList : mMarkRectList;
        for (MarkRect markRect : rectList) {
            markRect.draw(canvas, paint, visibleRange);
        }
    }

    private void drawMidLineText(Canvas canvas, Paint paint) {
        // 中间线
        paint.setColor(mTimeBarStyle.mMidLineColor);
        paint.setStrokeWidth(mTimeBarStyle.mMidLineWidth);
        // The middle line spans the full view height.
        canvas.drawLine(mMidLineX, 0, mMidLineX, mHeight, paint);
        // 中间线文字
        if (mTimeBarStyle.isSHowTimeText) {
            String text = mTimeFormat.format(mDisplayMidTime.getTime());
            paint.setColor(mTimeBarStyle.mMidTextColor);
            paint.setTextSize(mTimeBarStyle.mMidTextSize);
            // Half the width of the widest possible label, padded by 1.5 digit widths on each side
            // to enlarge the tap area; the text starts one pad in from the rect's left edge.
            // Example: label width 200 and digit width 10 give a pad of 15, a rect from mid − 115
            // to mid + 115, and text drawn from mid − 100.
            float textWidth = paint.measureText("0000-00-00 00:00:00") / 2f;  //根据最长的一个来算出文字偏移之后的位置（为了居中）
            float rectAjustWidth = paint.measureText("0") * 1.5f;// 增加一定的点击宽度
            textWidth += rectAjustWidth;
            mMidTextRect.set((int) (mMidLineX - textWidth), (int) (mMidTextY),
                    (int) (mMidLineX + textWidth), (int) (mMidTextY + mMidTextHeight));
            canvas.drawText(text, mMidLineX - textWidth + rectAjustWidth, mMidTextY + mMidTextHeight, paint);
        }
    }

    /**
     * 获取被点击到的Mark点
     *
     * @param px x of touch event
     * @param py y of touch event
     */
    private MarkRect getClickedMark(float px, float py) {
        // Hit testing uses the raw mark list even when clusters are drawn, and the first matching
        // mark in list order wins.
        for (MarkRect markRect : mMarkRectList) {
            if (markRect.contain(px, py)) {
                return markRect;
            }
        }
        return null;
    }

    private void initClipMark() {
        if (mLimitedStartTime == null || mLimitedEndTime == null) {
            return;
        }
        // The handles get copies of the limit times, because dragging a handle changes its
        // Calendar in place and must not move the limits. The clip images must be BitmapDrawables,
        // or the casts throw ClassCastException.
        Calendar left = Calendar.getInstance();
        left.setTimeInMillis(mLimitedStartTime.getTimeInMillis());
        ClipMark begMark = new ClipMark(left, ((BitmapDrawable) mTimeBarStyle.mClipLeftImg).getBitmap(), 1);
        mClipLeftRect = createMarkRect(begMark);

        Calendar right = Calendar.getInstance();
        right.setTimeInMillis(mLimitedEndTime.getTimeInMillis());
        ClipMark endMark = new ClipMark(right, ((BitmapDrawable) mTimeBarStyle.mClipRightImg).getBitmap(), 3);
        mClipRightRect = createMarkRect(endMark);
    }

    private void initGestureHandler() {
        // A new Scroller drops any fling in progress; this runs from the constructor and again
        // from onSizeChanged.
        mScroller = new Scroller(getContext(), new DecelerateInterpolator());
        initScaleHandler();
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        mDefaultTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void initScale() {
        // The bar starts at the device's current time.
        mMiddleLineTime.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        initScaleInfoList();
    }

    private void initViews() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        // ViewGroups skip onDraw by default; this turns drawing on.
        setWillNotDraw(false);
    }

    private void onActionDown(MotionEvent event) {
        // A new touch is a tap unless it interrupts a running fling; then it counts as a scroll,
        // so lifting the finger doesn't fire a click.
        mGestureMode = TAP;
        mIsScrolling = false;
        if (!mScroller.isFinished()) {
            mGestureMode = SCROLL;
            mScroller.abortAnimation();
        }
        mLastScrollerX = mLastTouchX = event.getX();// 记录第一个手指初次点击的x坐标
        // From here on, external time updates are ignored until the gesture ends.
        mTouchDownFlag = true;

        // Finds which clip handle, if any, is under the finger; the left one is tested first when
        // both overlap.
        if (isClipMode) {
            if (mClipLeftRect.contain(event.getX(), event.getY())) {
                mTouchClipMark = 0;
            } else if (mClipRightRect.contain(event.getX(), event.getY())) {
                mTouchClipMark = 1;
            } else {
                mTouchClipMark = -1;
            }
        }
    }

    private void onActionMove(MotionEvent event) {
        if (mIsScaling) {
            return;
        }
        // 移动距离小于阈值时不处理
        final float move = event.getX() - mLastTouchX;
        if (Math.abs(move) < mTouchSlop) {
            return;
        }
        mGestureMode = SCROLL;
        mLastScrollerX = mLastTouchX;
        mLastTouchX = event.getX();
        //更新剪裁范围
        if (isClipMode && mTouchClipMark != -1) {
            float v = mScaleHandler.getMillisInPerPixel() * move;
            long add = (long) (v);
            long left = mClipLeftRect.getMark().getBeginTime().getTimeInMillis();
            long right = mClipRightRect.getMark().getBeginTime().getTimeInMillis();
            long modLeftTime = left + add;
            long modRightTime = right + add;
            boolean isSizeValid = false;
            if (mTouchClipMark == 0) {
                modRightTime = right;
                long clipSegMaxDuration = 120 * 1000L;
                long clipSegMinDuration = 10 * 1000L;
                long segDuration = (modRightTime - modLeftTime);
                isSizeValid = modLeftTime > mLimitedStartTime.getTimeInMillis() && segDuration >= clipSegMinDuration && segDuration <= clipSegMaxDuration;
                if (isSizeValid) {
                    mClipLeftRect.getMark().getBeginTime().setTimeInMillis(modLeftTime);
                }
            } else if (mTouchClipMark == 1) {
                modLeftTime = left;
                long clipSegMaxDuration = 120 * 1000L;
                long clipSegMinDuration = 10 * 1000L;
                long segDuration = (modRightTime - modLeftTime);
                isSizeValid = modRightTime < mLimitedEndTime.getTimeInMillis() && segDuration >= clipSegMinDuration && segDuration <= clipSegMaxDuration;
                if (isSizeValid) {
                    mClipRightRect.getMark().getBeginTime().setTimeInMillis(modRightTime);
                }
            }
            if (isSizeValid) {
                updateClipMarkPos();
                invalidate();
            }
            //callback
            if (mOnTimeBarEventListener != null) {
                if (mTouchClipMark == 0) {
                    mOnTimeBarEventListener.onClipStartUpdate(mClipLeftRect.getMark().getBeginTime().getTimeInMillis());
                } else if (mTouchClipMark == 1) {
                    mOnTimeBarEventListener.onClipEndUpdate(mClipRightRect.getMark().getBeginTime().getTimeInMillis());
                }
            }
        }
        // 冻结中不允许更新
        if (mIsFrozen) {
            return;
        }
        mTouchMoved = true;
        updateDataPos(move);
        invalidate();
    }

    private void onActionUp(MotionEvent event) {
        // A tap checks marks first, then the middle time text.
        if (mGestureMode == TAP) {
            int px = (int) event.getX();
            int py = (int) event.getY();
            //mark事件
            MarkRect markRect = getClickedMark(px, py);
            if (markRect != null) {
                if (mOnTimeBarEventListener != null) {
                    mOnTimeBarEventListener.onMarkClick(markRect.getMark());
                }
            }
            //中间文字点击事件
            else if (mMidTextRect.contains(px, py)) {
                if (mOnTimeBarEventListener != null) {
                    mOnTimeBarEventListener.onDateClick();
                }
            }
        } else if (mGestureMode == SCROLL && !isClipMode) {
            float dx = mLastScrollerX - event.getX();
            if (Math.abs(dx) >= mDefaultTouchSlop) {
                mIsScrolling = true;
                mScroller.startScroll((int) mLastScrollerX, 0, (int) (dx), 0, SCROLL_DURATION_TIME);
                invalidate();
            } else {
                scrollXFinish();
            }
        } else if (mGestureMode == SCROLL) {
            if (mOnTimeBarEventListener != null) {
                if (mTouchClipMark == 0) {
                    mOnTimeBarEventListener.onClipStartUpdate(mClipLeftRect.getMark().getBeginTime().getTimeInMillis());
                } else if (mTouchClipMark == 1) {
                    mOnTimeBarEventListener.onClipEndUpdate(mClipRightRect.getMark().getBeginTime().getTimeInMillis());
                }
            }
        }
        // Every case except a non-clip scroll ends the touch here; that one ends in scrollXFinish.
        if (mGestureMode != SCROLL || isClipMode) {
            mTouchDownFlag = false;
        }
        mGestureMode = TAP;
        mIsScaling = false;
    }

    private void scrollXFinish() {
        // onTimePicked fires only if the time actually moved, and it receives the reused
        // mPickedTime.
        if (mTouchMoved) {
            // 有回调时才通知
            if (null != mOnTimeBarEventListener) {
                mPickedTime.setTime(mMiddleLineTime.getTime());
                mOnTimeBarEventListener.onTimePicked(mPickedTime);
            }
        }
        mTouchMoved = false;
        mTouchDownFlag = false;
        mIsScrolling = false;
    }

    private void updateMiddleLineTime(float moveX) {
        // A drag to the right moves the time backward. Example: 30 px right at 2000 ms per pixel
        // makes the middle time 60 s earlier.
        long move = (long) ((moveX) * mScaleHandler.getMillisInPerPixel());
        long midLineTime = mMiddleLineTime.getTimeInMillis() - move;
        mMiddleLineTime.setTimeInMillis(midLineTime);
        // 越界判断
        midLineTime = mMiddleLineTime.getTimeInMillis();
        final long startTimeMills = mLimitedStartTime != null ? mLimitedStartTime.getTimeInMillis() : Long.MIN_VALUE;
        final long endTimeMills = mLimitedEndTime != null ? mLimitedEndTime.getTimeInMillis() : Long.MAX_VALUE;
        long startTimeMillsBasedMid = midLineTime;
        long endTimeMillsBasedMid = startTimeMillsBasedMid;
        // Clamping happens only when both limits are set; the listener receives the time computed
        // before this clamp.
        if (mLimitedStartTime != null && mLimitedEndTime != null) {
            if (startTimeMills >= startTimeMillsBasedMid) {
                mMiddleLineTime.setTimeInMillis(mLimitedStartTime.getTimeInMillis());
            } else if (endTimeMills <= endTimeMillsBasedMid) {
                mMiddleLineTime.setTimeInMillis(mLimitedEndTime.getTimeInMillis());
            }
        }
        if (mOnTimeBarEventListener != null) {
            mOnTimeBarEventListener.onTimeMoved(midLineTime);
        }
    }

    /**
     * Point-type mark (type 1) whose begin and end are the same Calendar; onActionMove moves a
     * handle by changing that Calendar in place.
     */
    public static class ClipMark implements ITimeBarMark {
        private final Calendar time;
        private final Bitmap bmp;
        private final int drawType;

        public ClipMark(Calendar time, Bitmap bmp, int drawType) {
            this.time = time;
            this.bmp = bmp;
            this.drawType = drawType;
        }

        @Override
        public Calendar getBeginTime() {
            return time;
        }

        @Override
        public int getDrawType() {
            return drawType;
        }

        @Override
        public Calendar getEndTime() {
            return time;
        }

        @Override
        public Bitmap getMarkBmp() {
            return bmp;
        }

        @Override
        public int getPriority() {
            return 99;
        }

        @Override
        public int getType() {
            return 1;
        }
    }
}
