/*
 * A horizontally scrollable, pinch-zoomable time axis: a vertical line at the view's horizontal
 * centre marks the selected time, and ticks, a value curve and marks are placed by the difference
 * between their time and that line's time. Drag steps, fling frames, zooms, size changes and
 * setCurrentTime first update the middle-line time and then recompute the cached pixel x of each
 * tick, point and mark. onDraw only paints the cached tick and curve positions, clipped to the
 * draw range, plus the middle line and its date text. Touches are sorted into tap, scroll or
 * scale, and scrolls end in a Scroller fling driven by computeScroll.
 */
package hik.common.os.timebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.graphics.ColorUtils;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * The view is a ViewGroup that draws itself and listens for pinch gestures. It implements
 * OnScaleGestureListener so the ScaleGestureDetector created in initGestureHandler can call
 * onScale on it directly.
 */
public class LineTimeBar extends ViewGroup implements ScaleGestureDetector.OnScaleGestureListener {

    private final String TAG = getClass().getSimpleName();

    private static final int SCROLL_DURATION_TIME = 1000;

    /**
     * Gesture modes held in mGestureMode. A touch starts as TAP, becomes SCROLL once a move passes
     * the touch slop or when it interrupts a running fling, and becomes SCALE while a pinch is in
     * progress.
     */
    private static final int TAP = 0;
    private static final int SCROLL = 1;
    private static final int SCALE = 2;

    /**
     * Uses the same layout as the template string that drawMidLineText measures, so the computed
     * text width fits any formatted time.
     */
    private final SimpleDateFormat mTimeFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private OnTimeBarEventListener mOnTimeBarEventListener;
    private LineTimeBarController mTimeBarController;
    private TimeBarStyle mTimeBarStyle;
    private Paint mPaint;
    private int mWidth = 0;
    private int mHeight = 0;

    private Path mPath;
    private float mScaleLineY = 0;
    private float mScaleTextY = 0;
    private int mScaleTextHeight = 0;
    private float mMidLineX = 0;
    private float mMidTextY = 0;
    private int mMidTextHeight = 0;
    /**
     * Tap target of the middle date text, rebuilt on every draw and hit-tested in onActionUp to
     * fire onDateClick.
     */
    private final Rect mMidTextRect = new Rect();
    private float mDividerY = 0;
    private float mPointMarkY = 0;
    /**
     * True from finger down until the gesture ends. After a scroll it stays true until
     * scrollXFinish, which covers the whole fling, and while it is true setCurrentTime ignores
     * outside time updates.
     */
    private boolean mTouchDownFlag = false;
    /**
     * When frozen, drags and flings still run as gestures but never move the time or the data.
     */
    private boolean mIsFrozen = false;
    /**
     * A single Calendar reused for every onTimePicked callback, so a listener that keeps it will
     * see it change on the next pick.
     */
    private final Calendar mPickedTime = new GregorianCalendar();
    private Scroller mScroller;
    private ScaleGestureDetector mScaleGestureDetector;
    private ScaleHandler mScaleHandler;
    private int mGestureMode = TAP;
    private float mLastTouchX = 0;
    private float mTouchSlop;
    /**
     * Finger x before the last accepted move step; onActionUp uses the distance of that last step
     * to size the fling.
     */
    private float mLastScrollerX;
    private boolean mTouchMoved = false;
    //	flag
    private boolean mIsScrolling = false;
    private boolean mIsScaling = false;
    //  表示刻度时间的list
    private final List<ScaleInfo> mScaleInfoList = new LinkedList<>();
    //  表示片段的list
    private final List<TimeBarPoint> mPointList = new ArrayList<>();
    /**
     * Top of the curve's value scale. addPointList sets it to a positive multiple of 10, and each
     * point's height is its value as a fraction of this.
     */
    private float mMaxValue = 0;
    //  表示矩形的list
    private final List<MarkRect> mMarkRectList = new LinkedList<>();
    //  中间时刻线代表的当前时间
    private final GregorianCalendar mMiddleLineTime = new GregorianCalendar();
    private String mHeaderText;
    private Calendar mLimitedStartTime;
    private Calendar mLimitedEndTime;

    public LineTimeBar(Context context) {
        this(context, null);
    }

    public LineTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The init order matters: the style from initAttrs must exist before initGestureHandler reads
     * its scale settings, and initScale needs the ScaleHandler built there.
     */
    public LineTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initViews();
        this.initAttrs(context, attrs);
        this.initGestureHandler();
        this.initScale();
    }

    /**
     * Finds the first point whose x is at least x, so drawLine can start and end the curve at the
     * view edges. Example with xs 10, 20, 30 and x 15: mid 1 (20 > 15) makes high 0, mid 0 (10 <
     * 15) makes low 1, and 1 is returned. The loop stops once low reaches the last index, so a
     * target past every point returns the last index, and an empty list returns 0.
     */
    private int binarySearch(float x) {
        int low = 0;
        int high = mPointList.size() - 1;

        //  low不超过最后一个下标，避免越界
        while (low <= high && low < mPointList.size() - 1) {
            int mid = (low + high) >>> 1;

            TimeBarPoint tbp = mPointList.get(mid);

            if (tbp.getX() < x) {
                low = mid + 1;
            } else if (tbp.getX() > x) {
                high = mid - 1;
            } else {
                return mid;//返回对应的位置
            }
        }

        return low;
    }

    /**
     * Measures a fixed sample string, so the height depends only on the paint's text size and not
     * on the digits actually drawn.
     */
    private int calcTextHeight(Paint paint) {
        Rect mRect = new Rect();

        //	中间文字高度就这样定义了，不会再变了
        String t = "00:00";
        paint.getTextBounds(t, 0, t.length(), mRect);

        return mRect.height();
    }

    /**
     * Clamps the middle-line time into the limited window. With a start limit set, a time before
     * the start or after the end jumps to the start. With only an end limit set, a later time is
     * pulled back to the end.
     */
    private void checkMiddleLineTime() {
        long middleLineTime = mMiddleLineTime.getTimeInMillis();
        long startTime = mLimitedStartTime == null ? Long.MIN_VALUE : mLimitedStartTime.getTimeInMillis();
        long endTime = mLimitedEndTime == null ? Long.MAX_VALUE : mLimitedEndTime.getTimeInMillis();

        if (mLimitedStartTime != null) {
            if (middleLineTime < startTime || middleLineTime > endTime) {
                mMiddleLineTime.setTimeInMillis(startTime);
            }
        } else if (mLimitedEndTime != null) {
            if (middleLineTime > endTime) {
                mMiddleLineTime.setTimeInMillis(endTime);
            }
        }
    }

    /**
     * Converts a mark's time into a pixel rect at the current zoom: x = mMidLineX + (time -
     * middleTime) * subScaleWidth / msPerSubScale. Marks of type 2 get a fixed-size box whose left
     * edge sits at the midpoint of their begin and end times, with top left at 0. All other types
     * become a bar mSegMarkWidth wide, centred on the begin time and running from mPointMarkY to
     * the bottom.
     */
    private MarkRect createMarkRect(ITimeBarMark mark) {
        long markStartTimeMls = mark.getBeginTime().getTimeInMillis();
        long middleLineTimeMls = mMiddleLineTime.getTimeInMillis();

        float left = 0;
        float top = 0;
        int width = 0;
        int height = 0;
        if (mark.getType() != 2) {
            // The width is assigned inside the expression, so half of mSegMarkWidth is subtracted
            // to centre the bar on the begin time.
            left = mMidLineX +
                (markStartTimeMls - middleLineTimeMls) *
                    mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() -
                (width = mTimeBarStyle.mSegMarkWidth) / 2f;
            top = mPointMarkY;
            height = (int) (mHeight - mPointMarkY);
        } else {
            long startTime = mark.getBeginTime().getTimeInMillis();
            long endTime = mark.getEndTime().getTimeInMillis();
            long midTime = (startTime + endTime) / 2;
            left = mMidLineX +
                (midTime - middleLineTimeMls) *
                    mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale();
            width = mTimeBarStyle.mSegMarkWidth;
            height = mTimeBarStyle.mSegMarkHeight;
        }
        return new MarkRect(left, top, width, height, mark);
    }

    /**
     * Example of the x mapping: with a 40 px sub-scale holding 60000 ms, a point 90 s after the
     * middle time lies 90000 * 40 / 60000 = 60 px right of the centre.
     */
    private TimeBarPoint createTimeBarPoint(ITimeBarPoint point) {
        long segmentTime = point.getTime().getTimeInMillis();
        long middleLineTimeMls = mMiddleLineTime.getTimeInMillis();

        float x = mMidLineX +
            (segmentTime - middleLineTimeMls) *
                mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale();
        float startY = mDividerY + mTimeBarStyle.mSegmentMargin;
        // This is the fraction down from the top of the value scale: 0 for a point equal to
        // mMaxValue and 1 for a zero value. addPointList sets mMaxValue before it calls this, so
        // the divisor is at least 10.
        float value = (mMaxValue - point.getValue()) / mMaxValue;
        float y = Utils.interpolate(mHeight - mDividerY,
            mTimeBarStyle.mSegmentMargin,
            value,
            startY);

        return new TimeBarPoint(x, y, point);
    }

    /**
     * Paints the divider under the scale labels and the bottom edge, then the max-value title and
     * the value curve. The curve is clipped to range by interpolating where the segments cross its
     * edges. The path is stroked first and then reused for the translucent fill, so the two bottom
     * edges added for the fill never appear in the outline.
     */
    private void drawLine(Canvas canvas, Paint paint, Range range) {
        //	绘制刻度下方的线
        paint.setStrokeWidth(mTimeBarStyle.mDividerWidth);
        paint.setColor(mTimeBarStyle.mDividerColor);
        canvas.drawLine(0, mDividerY, mWidth, mDividerY, paint);
        //  绘制波形分隔线
        paint.setStrokeWidth(mTimeBarStyle.mDividerWidth);
        paint.setColor(mTimeBarStyle.mDividerColor);
        canvas.drawLine(0, mHeight, mWidth, mHeight, paint);
        //	绘制左上角标题
        if (mPointList.size() == 0) {
            return;
        }
        //  画个标题
        paint.setTextSize(mTimeBarStyle.mScaleTextSize);
        paint.setColor(mTimeBarStyle.mScaleTextColor);
        canvas.drawText(
            String.format(Locale.getDefault(), "%.1f%s", mMaxValue, mHeaderText),
            Utils.dp2px(getContext(), 8),
            mDividerY + mTimeBarStyle.mScaleTextMarginTop + mScaleTextHeight,
            mPaint);
        mPath.reset();

        int index = binarySearch(range.getLower());
        TimeBarPoint point = mPointList.get(index);
        //  起始点不出现在视图范围内，则不绘制
        if (!point.isInRange(range)) {
            return;
        }
        // At index 0 there is no earlier point, so the start point doubles as its own predecessor.
        TimeBarPoint prev = index > 0 ? mPointList.get(index - 1) : point;
        float startX = 0;
        if (prev.getX() >= range.getLower()) {
            startX = prev.getX();
            mPath.moveTo(startX, prev.getY());
        } else {
            // Linear interpolation to the left edge. Example: with prev at (-10, 100), point at
            // (30, 60) and a left edge at 0, k = -40 / 40 = -1 and the offset is -10, so the path
            // starts at (0, 90).
            float k = (point.getY() - prev.getY()) / (point.getX() - prev.getX());
            float offset = k * (range.getLower() - prev.getX());
            startX = range.getLower();
            mPath.moveTo(startX, prev.getY() + offset);
        }

        // This is the first point at or past the right edge. Every point before it is joined in
        // turn, then the last segment is either drawn to that point or cut at the edge by the same
        // interpolation.
        int endIndex = binarySearch(range.getUpper());
        for (int i = index; i < endIndex; i++) {
            mPath.lineTo(mPointList.get(i).getX(), mPointList.get(i).getY());
        }
        point = mPointList.get(endIndex);
        prev = endIndex > 0 ? mPointList.get(endIndex - 1) : point;
        float endX = 0;
        if (point.getX() <= range.getUpper()) {
            endX = point.getX();
            mPath.lineTo(endX, point.getY());
        } else {
            float k = (point.getY() - prev.getY()) / (point.getX() - prev.getX());
            float offset = k * (range.getUpper() - prev.getX());
            endX = range.getUpper();
            mPath.lineTo(endX, prev.getY() + offset);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(mTimeBarStyle.mSegmentRectColor);
        canvas.drawPath(mPath, mPaint);

        // Fill colour is the curve colour with its alpha set to 0x1e, so the area under the line
        // is mostly transparent.
        int alpha = ColorUtils.setAlphaComponent(mTimeBarStyle.mSegmentRectColor, 0x1e);
        mPaint.setColor(alpha);
        mPaint.setStyle(Paint.Style.FILL);
        mPath.lineTo(endX, mHeight);//连接到界面底部
        mPath.lineTo(startX, mHeight);//连接到界面底部
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    private void drawMark(Canvas canvas, Paint paint, Range range) {
        for (MarkRect rect : mMarkRectList) {
            rect.draw(canvas, paint, range);
        }
    }

    /**
     * The text rect's half width is half the width of the template date plus the width of one
     * digit and 3 px. The rect is centred on the middle line, and the text is drawn from its left
     * edge with its baseline at the bottom of the rect.
     */
    private void drawMidLineText(Canvas canvas, Paint paint) {
        //	绘制时间线
        paint.setColor(mTimeBarStyle.mMidLineColor);
        paint.setStrokeWidth(mTimeBarStyle.mMidLineWidth);
        canvas.drawLine(mMidLineX, 0, mMidLineX, mHeight, paint);
        String time = mTimeFormat.format(mMiddleLineTime.getTime());
        paint.setColor(mTimeBarStyle.mMidTextColor);
        paint.setTextSize(mTimeBarStyle.mMidTextSize);
        float halfTextWidth = paint.measureText("0000-00-00 00:00:00") / 2;
        float paddingWidth = paint.measureText("0");
        halfTextWidth += paddingWidth;
        float padding = 3;
        float halfRectWidth = halfTextWidth + padding;

        //  更新中间时间文字的点击区域
        mMidTextRect.set((int) (mMidLineX - halfRectWidth), (int) mMidTextY,
            (int) (mMidLineX + halfRectWidth), (int) (mMidTextY + mMidTextHeight));

        canvas.drawText(time, mMidLineX - halfRectWidth, mMidTextY + mMidTextHeight, paint);
    }

    /**
     * Ticks outside the draw range are skipped. Every tick gets a line whose length depends on
     * whether it is a main tick. Main ticks also get a label, moved left by half the width of the
     * five-character sample so that it sits roughly centred on the tick.
     */
    private void drawScale(Canvas canvas, Paint paint, Range range) {
        for (ScaleInfo scaleInfo : mScaleInfoList) {
            if (!range.contains(scaleInfo.getX())) {
                continue;
            }

            paint.setStrokeWidth(mTimeBarStyle.mScaleLineWidth);
            paint.setColor(mTimeBarStyle.mScaleLineColor);
            int scaleLineHeight = scaleInfo.isMainScale() ?
                mTimeBarStyle.mMainScaleLineHeight :
                mTimeBarStyle.mSubScaleLineHeight;
            float scaleMarginTop = Utils.dp2px(getContext(), 1);
            canvas.drawLine(
                scaleInfo.getX(),
                mScaleLineY + scaleMarginTop,
                scaleInfo.getX(),
                mScaleLineY + scaleMarginTop + scaleLineHeight,
                paint);

            if (scaleInfo.isMainScale()) {
                paint.setTextSize(mTimeBarStyle.mScaleTextSize);
                paint.setColor(mTimeBarStyle.mScaleTextColor);
                canvas.drawText(scaleInfo.getTime(mTimeBarStyle.isShowSeconds),
                    scaleInfo.getX() - mPaint.measureText("00:00") / 2f,
                    mScaleTextY + scaleMarginTop + mScaleTextHeight,
                    paint);
            }
        }
    }

    /**
     * Rounds the largest value up to the next multiple of 10, with 10 as the smallest result.
     * Examples: 37.2 becomes ceil(3.72) * 10 = 40, 40 stays 40, and a list with nothing above 0
     * becomes 1 and then 10. Values at or below 0 never raise the maximum, because the search
     * starts at 0.
     */
    private float findMaxValue(List<ITimeBarPoint> list) {
        float max = 0;
        for (ITimeBarPoint point : list) {
            if (point.getValue() > max) {
                max = point.getValue();
            }
        }
        if (max == 0) {
            max = 1;
        }

        return (float) Math.ceil(max / 10.0) * 10;
    }

    /**
     * If several marks overlap the touch, the first one in list order wins.
     */
    private MarkRect getClickedMark(float x, float y) {
        MarkRect ret = null;
        for (final MarkRect rect : mMarkRectList) {
            if (rect.contain(x, y)) {
                ret = rect;
                break;
            }
        }
        return ret;
    }

    /**
     * With extra scale shown, the whole width is drawn. Otherwise the range is cut to the pixel
     * span of the limited window, widened by 1 px on each side and kept within the view. Example:
     * with the window start 120 px left of the centre of a 400 px view, startX = 200 - 120 - 1 =
     * 79.
     */
    private Range getDrawRange() {
        if (mTimeBarStyle.mShowExtraScale) {
            return Range.create(0, mWidth);
        } else {
            float endX = mWidth;
            float startX = 0;
            float x = 0;
            long midTime = mMiddleLineTime.getTimeInMillis();

            if (null != mLimitedStartTime) {
                long startTime = mLimitedStartTime.getTimeInMillis();
                x = mMidLineX + (startTime - midTime) *
                    mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() - 1;
                startX = (x > 0) ? x : 0;
            }
            if (null != mLimitedEndTime) {
                long endTime = mLimitedEndTime.getTimeInMillis();
                x = mMidLineX + (endTime - midTime) *
                    mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() + 1;
                endX = (x > mWidth) ? mWidth : x;
            }

            return Range.create(startX, endX);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        mTimeBarStyle = new TimeBarStyle(context, attrs);
    }

    /**
     * The width of one sub-scale is the screen width divided by the number of scales per screen,
     * and the touch slop is 1/60 of that. For example, 1080 / 6 gives 180 px and a slop of 3 px.
     */
    private void initGestureHandler() {
        mScroller = new Scroller(getContext(), new DecelerateInterpolator());
        float screenWidth = Utils.getScreenWidth(getContext());
        int baseWidth = (int) (screenWidth / mTimeBarStyle.mScaleCountPerScreen);
        mScaleHandler = new ScaleHandler(
            baseWidth,
            mTimeBarStyle.mScaleLevel,
            mTimeBarStyle.mMaxScaleLevel);
        mTouchSlop = (float) baseWidth / 60;
        mScaleGestureDetector = new ScaleGestureDetector(this.getContext(), this);
    }

    private void initScale() {
        mMiddleLineTime.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        initScaleInfoList();
    }

    /**
     * Rebuilds the ticks for the current zoom. Tick i stands msPerSubScale * i ms after the start
     * of the day, since updateScalePos compares it with the middle line's time of day. Every
     * getSubScaleCount-th tick, starting at tick 0, is a main tick. The -1 position is replaced by
     * the next updateScalePos.
     */
    private void initScaleInfoList() {
        mScaleInfoList.clear();
        int subScaleCount = mScaleHandler.getTotalScaleCount();

        for (int i = 0; i < subScaleCount; i++) {
            ScaleInfo scaleInfo = new ScaleInfo(
                -1,
                mScaleHandler.getMsPerSubScale() * i);
            scaleInfo.setPosRange(0, subScaleCount * mScaleHandler.getSubScaleWidth());
            scaleInfo.setMainScale(i % mScaleHandler.getSubScaleCount() == 0);
            mScaleInfoList.add(scaleInfo);
        }
    }

    private void initViews() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPath = new Path();
        // A ViewGroup skips onDraw by default, so drawing has to be turned back on for the
        // timeline to paint.
        this.setWillNotDraw(false);
    }

    /**
     * A touch that lands during a fling stops it and starts in SCROLL mode. Lifting that finger
     * without moving then goes through the scroll branch of onActionUp, which ends the gesture,
     * and is not taken as a tap.
     */
    private void onActionDown(MotionEvent event) {
        mGestureMode = TAP;
        mIsScrolling = false;
        if (!mScroller.isFinished()) {
            mGestureMode = SCROLL;
            mScroller.abortAnimation();
        }
        mLastTouchX = event.getX();
        mLastScrollerX = mLastTouchX;
        mTouchDownFlag = true;
    }

    private void onActionMove(MotionEvent event) {
        //  缩放过程中，不触发移动事件
        if (mIsScaling) {
            return;
        }
        //  移动距离足够才触发移动事件
        float offset = event.getX() - mLastTouchX;
        if (Math.abs(offset) < mTouchSlop) {
            return;
        }
        //  表示水平拖动
        mGestureMode = SCROLL;
        mLastScrollerX = mLastTouchX;
        mLastTouchX = event.getX();

        if (!mIsFrozen) {
            mTouchMoved = true;
            updateDataPos(offset);
            invalidate();
        }
    }

    /**
     * ACTION_CANCEL is routed here too. In TAP mode a tap on a mark takes priority over a tap on
     * the date text. In SCROLL mode a last step of at least 5 dp starts a 1 s fling, and a shorter
     * one ends the gesture at once.
     */
    private void onActionUp(MotionEvent event) {
        //  没有水平拖动，说明是一次点击。构建该点的坐标
        if (mGestureMode == TAP) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();
            MarkRect rect = getClickedMark(touchX, touchY);

            if (rect != null) {
                if (null != mOnTimeBarEventListener) {
                    mOnTimeBarEventListener.onMarkClick(rect.getMark());
                }
            } else if (mMidTextRect.contains(touchX, touchY)) {
                if (null != mOnTimeBarEventListener) {
                    mOnTimeBarEventListener.onDateClick();
                }
            }
        } else if (mGestureMode == SCROLL) {
            // The fling distance is the negative of the last step. computeScroll then applies
            // currX - finalX, the negated remaining distance, so the view keeps gliding in the
            // direction the finger was moving.
            float lastOffset = mLastScrollerX - event.getX();
            if (Math.abs(lastOffset) >= Utils.dp2px(getContext(), 5)) {
                mIsScrolling = true;
                mScroller.startScroll((int) mLastScrollerX, 0, (int) lastOffset, 0, SCROLL_DURATION_TIME);
                invalidate();
            } else {
                scrollXFinish();
            }
        }

        // After a scroll the flag is left set so that outside time updates stay blocked until
        // scrollXFinish runs after the fling.
        if (mGestureMode != SCROLL) {
            mTouchDownFlag = false;
        }
        mGestureMode = TAP;
        mIsScaling = false;
    }

    /**
     * onTimePicked fires only if the data actually moved during the gesture, so a scroll gesture
     * that moved nothing (for example while frozen) reports no pick.
     */
    private void scrollXFinish() {
        if (mTouchMoved && mOnTimeBarEventListener != null) {
            mPickedTime.setTime(mMiddleLineTime.getTime());
            mOnTimeBarEventListener.onTimePicked(mPickedTime);
        }

        mTouchMoved = false;
        mTouchDownFlag = false;
        mIsScrolling = false;
    }

    /**
     * The middle time must be updated first, because every position below is computed from it.
     */
    private void updateDataPos(float offset) {
        updateMiddleLineTime(offset);
        updateScalePos();
        updateSegmentRectPos();
        updateMarkRectPos();
    }

    /**
     * Repeats the geometry of createMarkRect, but moves the existing rects instead of allocating
     * new ones.
     */
    private void updateMarkRectPos() {
        for (MarkRect mark : mMarkRectList) {
            ITimeBarMark tbm = mark.getMark();
            long markStartTimeMls = tbm.getBeginTime().getTimeInMillis();
            long middleLineTimeMls = mMiddleLineTime.getTimeInMillis();

            float left = 0;
            float top = 0;
            int width = 0;
            int height = 0;
            if (tbm.getType() != 2) {
                left = mMidLineX +
                    (markStartTimeMls - middleLineTimeMls) *
                        mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale() -
                    (width = mTimeBarStyle.mSegMarkWidth) / 2f;
                top = mPointMarkY;
                height = (int) (mHeight - mPointMarkY);
            } else {
                long startTime = tbm.getBeginTime().getTimeInMillis();
                long endTime = tbm.getEndTime().getTimeInMillis();
                long midTime = (startTime + endTime) / 2;
                left = mMidLineX +
                    (midTime - middleLineTimeMls) *
                        mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale();
                width = mTimeBarStyle.mSegMarkWidth;
                height = mTimeBarStyle.mSegMarkHeight;
            }
            mark.setPos(left, top, width, height);
        }
    }

    /**
     * Dragging right moves time backwards. Example: 30 px at 2000 ms per pixel makes the time
     * 60000 ms earlier. The clamp applies only when both limits are set, and onTimeMoved receives
     * newTime as computed before the clamp.
     */
    private void updateMiddleLineTime(float offset) {
        long movedMsc = (long) (offset * mScaleHandler.getMillisInPerPixel());
        long newTime = mMiddleLineTime.getTimeInMillis() - movedMsc;
        mMiddleLineTime.setTimeInMillis(newTime);

        long curTime = mMiddleLineTime.getTimeInMillis();
        if (null != mLimitedStartTime && null != mLimitedEndTime) {
            long startTime = mLimitedStartTime.getTimeInMillis();
            long endTime = mLimitedEndTime.getTimeInMillis();

            if (startTime >= curTime) {
                mMiddleLineTime.setTimeInMillis(mLimitedStartTime.getTimeInMillis());
            } else if (endTime <= curTime) {
                mMiddleLineTime.setTimeInMillis(mLimitedEndTime.getTimeInMillis());
            }
        }

        if (null != mOnTimeBarEventListener) {
            mOnTimeBarEventListener.onTimeMoved(newTime);
        }
    }

    /**
     * Ticks are placed by time of day. Example: with the middle line at 01:30:00 (5400000 ms), the
     * 01:00 tick at 3600000 ms lies 1800000 * subScaleWidth / msPerSubScale px left of the centre.
     */
    private void updateScalePos() {
        for (ScaleInfo scaleInfo : mScaleInfoList) {
            long scaleTime = scaleInfo.getTimeInMillis();
            Calendar middleLineCal = mMiddleLineTime;
            long middleTime =
                middleLineCal.get(Calendar.HOUR_OF_DAY) * (60 * 60 * 1000)
                    + middleLineCal.get(Calendar.MINUTE) * (60 * 1000)
                    + middleLineCal.get(Calendar.SECOND) * 1000
                    + middleLineCal.get(Calendar.MILLISECOND);
            float currentX = mMidLineX +
                (scaleTime - middleTime) *
                    mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale();

            scaleInfo.setPosRange(0, mScaleHandler.getTotalScaleCount() * mScaleHandler.getSubScaleWidth());
            scaleInfo.setPos(currentX);
        }
    }

    private void updateSegmentRectPos() {
        for (TimeBarPoint point : mPointList) {
            ITimeBarPoint thePoint = point.getPoint();
            long segmentTime = thePoint.getTime().getTimeInMillis();
            long middleLineTimeMls = mMiddleLineTime.getTimeInMillis();

            float x = mMidLineX +
                (segmentTime - middleLineTimeMls) *
                    mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale();
            // The zero check covers a call before any points were added: the value fraction is
            // then 1.
            float value = mMaxValue == 0 ? 1 : (mMaxValue - thePoint.getValue()) / mMaxValue;
            float y = Utils.interpolate(mHeight - mDividerY, mTimeBarStyle.mSegmentMargin, value, mDividerY + mTimeBarStyle.mSegmentMargin);

            point.setPos(x, y);
        }
    }

    /**
     * The mark list is replaced, not merged, and null entries are skipped. Passing null clears all
     * marks through resetMarkList, and the null time leaves the middle line where it is.
     */
    public void addMarkList(List<ITimeBarMark> markList) {
        if (null == markList) {
            resetMarkList(null);
            return;
        }

        mMarkRectList.clear();
        for (ITimeBarMark mark : markList) {
            if (mark == null) {
                continue;
            }
            mMarkRectList.add(createMarkRect(mark));
        }
        postInvalidate();
    }

    /**
     * Points are appended to those already present, not replacing them. The maximum is computed
     * from the new list only and before any point is created, since createTimeBarPoint divides by
     * it.
     */
    public void addPointList(List<ITimeBarPoint> pointList) {
        if (null == pointList) {
            resetSegmentList(null);
            return;
        }
        mMaxValue = findMaxValue(pointList);
        for (ITimeBarPoint point : pointList) {
            if (point == null) {
                continue;
            }
            mPointList.add(createTimeBarPoint(point));
        }
        postInvalidate();
    }

    /**
     * Called on each frame while the fling runs. When no more than 1 px of travel remains, the
     * fling is stopped and mIsScrolling set, so a later call, once computeScrollOffset returns
     * false, runs scrollXFinish.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int finalX = mScroller.getFinalX();
            int currX = mScroller.getCurrX();
            float lastOffset = currX - finalX;

            if (!mIsFrozen) {
                mTouchMoved = true;
                updateDataPos(lastOffset);
                invalidate();
            }

            if (Math.abs(lastOffset) <= 1) {
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mIsScrolling = true;
            }
        } else {
            if (mScroller.isFinished() && mIsScrolling) {
                scrollXFinish();
            }
        }
    }

    /**
     * The controller is created lazily on first request, with a second null check inside the lock
     * so only one instance is built.
     */
    public ILineTimeBarController getTimeBarController() {
        if (null == mTimeBarController) {
            synchronized (this) {
                if (null == mTimeBarController) {
                    mTimeBarController = new LineTimeBarController(this);
                }
            }
        }
        return mTimeBarController;
    }

    public boolean getTouchDownFlag() {
        return mTouchDownFlag;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Range range = getDrawRange();
        drawScale(canvas, mPaint, range);
        drawLine(canvas, mPaint, range);
        drawMidLineText(canvas, mPaint);
    }

    /**
     * Every child is laid out with the same bounds that this view received.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * Zooming can change the tick spacing and count, so the tick list is rebuilt before all
     * positions are recomputed. The middle time does not change, so the zoom stays centred on the
     * middle line.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        mScaleHandler.handleScale(detector);
        initScaleInfoList();
        updateScalePos();
        updateSegmentRectPos();
        updateMarkRectPos();
        invalidate();

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Builds the vertical layout from the top down: tick lines, then labels below the tallest
     * tick, then the divider, then the middle date text. Example: a main tick of 20 and a label
     * margin of 4 give label y 24; a label height of 10 and a divider margin of 6 give a divider
     * at 40; a date text margin of 8 puts the date at 48.
     */
    @Override
    public void onSizeChanged(
        int w,
        int h,
        int oldw,
        int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;
        mMidLineX = w / 2f;

        mScaleTextY = mTimeBarStyle.mMainScaleLineHeight + mTimeBarStyle.mScaleTextMarginTop;
        Paint paint = new Paint();
        paint.setTextSize(mTimeBarStyle.mScaleTextSize);
        mScaleTextHeight = calcTextHeight(paint);

        mDividerY = mScaleTextY + mScaleTextHeight + mTimeBarStyle.mDividerMarginTop;
        mMidTextY = mDividerY + mTimeBarStyle.mMidTextMarginTop;
        paint.setTextSize(mTimeBarStyle.mMidTextSize);
        mMidTextHeight = calcTextHeight(paint);

        updateScalePos();
        updateSegmentRectPos();
        updateMarkRectPos();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first. While a pinch is active the event is consumed
        // as SCALE and never reaches the tap or scroll handling.
        mScaleGestureDetector.onTouchEvent(event);
        if (mScaleGestureDetector.isInProgress()) {
            mGestureMode = SCALE;
            mIsScaling = true;
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onActionUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Clears points and marks and moves to initTime. A null time, or a finger still on the screen,
     * keeps the current time.
     */
    public void reset(Date initTime) {
        this.mPointList.clear();
        this.mMarkRectList.clear();
        this.setCurrentTime(initTime);

        postInvalidate();
    }

    public void resetMarkList(Date currentTime) {
        mMarkRectList.clear();
        setCurrentTime(currentTime);
        postInvalidate();
    }

    public void resetSegmentList(Date currentTime) {
        mPointList.clear();
        setCurrentTime(currentTime);
        postInvalidate();
    }

    /**
     * Moves the middle line to the given time, clamps it into the limited window and repositions
     * everything for the next draw.
     */
    public void setCurrentTime(Date currentTime) {
        //  手指按在屏幕上时不更新时间
        if (currentTime == null || mTouchDownFlag) {
            return;
        }
        mMiddleLineTime.setTime(currentTime);
        checkMiddleLineTime();

        updateScalePos();
        updateSegmentRectPos();
        updateMarkRectPos();
        postInvalidate();
    }

    public void setFrozen(boolean isFrozen) {
        mIsFrozen = isFrozen;
    }

    public void setHeaderText(String headerText) {
        this.mHeaderText = headerText;
        postInvalidate();
    }

    /**
     * Only clamps the current time. Positions and the draw range are recomputed on the next time
     * change, drag, zoom or size change.
     */
    public void setLimitedTimeRange(Calendar startTime, Calendar endTime) {
        mLimitedStartTime = startTime;
        mLimitedEndTime = endTime;
        checkMiddleLineTime();
    }

    /**
     * The style setters below only change the style object and request no redraw, so new values
     * show on the next draw. The text sizes are converted from sp to px.
     */
    public void setMidLineColor(int color) {
        mTimeBarStyle.mMidLineColor = color;
    }

    public void setMidTextColor(int color) {
        mTimeBarStyle.mMidTextColor = color;
    }

    public void setMidTextSize(int textSize) {
        mTimeBarStyle.mMidTextSize = Utils.sp2px(getContext(), textSize);
    }

    public void setOnTimeBarEventListener(OnTimeBarEventListener l) {
        this.mOnTimeBarEventListener = l;
    }

    public void setScaleLineColor(int color) {
        mTimeBarStyle.mScaleLineColor = color;
    }

    public void setScaleTextColor(int color) {
        mTimeBarStyle.mScaleTextColor = color;
    }

    public void setScaleTextSize(int textSize) {
        mTimeBarStyle.mScaleTextSize = Utils.sp2px(getContext(), textSize);
    }

    public void setSegmentRectColor(int color) {
        mTimeBarStyle.mSegmentRectColor = color;
    }

}
