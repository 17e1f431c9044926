/*
 * Draws a horizontally scrollable and zoomable time axis centred on mMiddleLineTime, with a
 * vehicle speed line chart over it. Time and x position convert through the millis-per-pixel value
 * of ScaleHandler and the width stored by onSizeChanged, so no drawing method gives correct
 * positions before layout. onDraw paints, in order, the tick scale (shifted around daylight-saving
 * transitions by DSTScaleManager), the speed polyline with its filled area, two horizontal border
 * lines and the centre cursor with its date text. Touch input either pinch-zooms through
 * ScaleGestureDetector or drags the middle time within the optional range. A drag release or a
 * label tap reports the middle time through TimePickedCallBack.
 */
package hik.common.os.hikcentral.widget.timebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class VehicleSpeedTimeBar extends View {

    private static final String TAG = "VehicleSpeedTimeBar";
    // 画笔
    private Paint mPaint;

    // 时间 时间格式
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 样式
    private TimeBarStyle mStyle;

    // 参数值
    private Default mDefault;

    // 测量得到的控件宽高
    private int mWidth = 0;
    /**
     * Both are written only by onSizeChanged and stay 0 until the first layout.
     */
    private int mHeight = 0;

    // 最后一次触摸x坐标
    private float mLastTouchX = 0;
    // 移动距离的灵敏度
    private float mMoveSensitive = 8;

    // 缩放手势控制器
    private ScaleGestureDetector mScaleGestureDetector;

    // 缩放逻辑处理器
    private ScaleHandler mScaleHandler;

    // 中轴线时间
    private GregorianCalendar mMiddleLineTime = new GregorianCalendar();

    // 横屏状态
    private boolean mIsLandscape = false;

    /**
     * Goes to CLICK on down, to ZOOM while a pinch runs, and to MOVE once a drag passes the
     * threshold and the click handler gives up the click. Up and cancel reset it to NONE.
     * setCurrentTime ignores updates while it is MOVE or ZOOM.
     */
    private TouchMode mTouchMode = TouchMode.NONE;

    // 是否有发生过缩放
    private boolean mHasZoomed;

    private ClickHandler mClickHandler = new ClickHandler();

    /**
     * The time a label tap jumps to.
     */
    private GregorianCalendar mTagTime = new GregorianCalendar();

    // 标签的矩形区域
    private Rect mLabelRect = new Rect();

    // 游标显示的时间 矩形区域
    private Rect mCursorTextRect = new Rect();

    private TimePickedCallBack mTimePickCallback;

    public VehicleSpeedTimeBar(Context context) {
        super(context);
        init(context, null);
    }

    public VehicleSpeedTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private String mCurSpeedStr = "";
    /**
     * Samples must be sorted by ascending getTime, because binarySearch and the left-to-right path
     * building rely on it.
     */
    private List<IVehicleSpeed> mIVehicleSpeedList = new ArrayList<>();
    private Paint mVehicleLinePaint;
    private Path path;
    /**
     * Speed equal to maxSpeed maps to y = VEHICLE_LINE_TOP_Y and 0 maps to the bottom edge. With
     * height 200, top 40 and speed 50 of 100, y = 200 - 160 * 0.5 = 120.
     */
    private float maxSpeed = 100;

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }


    /**
     * Used by scaleDrawable and updateCursorByMove only when mStyle.mMoveInRange is set. A
     * positive mRangeEndTimeInMillis also stops the speed line early.
     */
    private long mRangeStartTimeInMillis;
    private long mRangeEndTimeInMillis;

    private DSTScaleManager mDSTScaleManager;

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        mDSTScaleManager = new DSTScaleManager();
        mPaint = new Paint();
        mTagTime.setTimeInMillis(System.currentTimeMillis());
        // Only the hour is cleared, so minutes, seconds and milliseconds keep their current
        // values.
        mTagTime.set(Calendar.HOUR_OF_DAY, 0);
        mStyle = new TimeBarStyle(context, attrs);
        mDefault = new Default(getContext());
        mVehicleLinePaint = new Paint();
        mVehicleLinePaint.setStyle(Paint.Style.STROKE);
        mVehicleLinePaint.setColor(mStyle.mVehicleLineColor);
        path = new Path();

        mScaleHandler = new ScaleHandler(36);
        mScaleGestureDetector = new ScaleGestureDetector(
            getContext(), new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScaleBegin(ScaleGestureDetector
                                            scaleGestureDetector) {
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                // The handler changes the zoom level; invalidate redraws every layer at the new
                // millis-per-pixel.
                mScaleHandler.handleScale(scaleGestureDetector);
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: each layer paints over the ones before it, so the cursor ends up on top
        // of the chart and the ticks.
        drawDstScale(canvas, mPaint);
        drawVehicleSpeed(canvas);
        drawHorizontalScaleLine(canvas, mPaint);
        drawCursor(canvas, mPaint);
    }

    /**
     * 绘制刻度
     *
     * @param paint  画笔
     * @param canvas 画布
     */
    private void drawScale(Canvas canvas, Paint paint) {
        // 计算左边第一个最近的刻度时间
        long leftSideTime = (long) (mMiddleLineTime.getTimeInMillis() / 1000
            - (mWidth / 2 * mScaleHandler.getMillisInPerPixel()) / 1000f);

        long rightSideTime = (long) (mMiddleLineTime.getTimeInMillis() / 1000
            + (mWidth / 2 * mScaleHandler.getMillisInPerPixel()) / 1000f);

        // 计算总共可以显示多少个刻度
        int unitSum = (int) (mWidth / mScaleHandler.getSubScaleWidth());

        long timeOffset = leftSideTime;
        // 向右查找第一个与小刻度对齐的时间，超出右边界100秒仍未找到则从0开始
        while (true) {
            if (timeOffset >= rightSideTime + 100) {
                leftSideTime = 0;
                break;
            }
            if (timeOffset % mScaleHandler.getSecondsInSubScale() == 0) {
                leftSideTime = timeOffset;
                break;
            }
            timeOffset += 1;
        }

        // 左右边界各多绘制10个刻度
        for (int i = -10; i < unitSum + 10; i++) {
            // 当前刻度的时间 秒
            long scaleTime = leftSideTime + i * mScaleHandler.getSecondsInSubScale();
            // 是否允许绘制
            long currentTimeInMillis = scaleTime * 1000;
            if (!scaleDrawable(currentTimeInMillis)) {
                continue;
            }

            if (scaleTime % mScaleHandler.getSecondsInMainScale() == 0) { // 绘制时刻
                float x = calculateXByTimeInMillis(currentTimeInMillis);

                paint.setColor(mStyle.mScaleLineColor);// 设置颜色
                canvas.drawRect(new RectF(x - mDefault.BIG_SCALE_HALF_WIDTH / 2, 0,
                    x + mDefault.BIG_SCALE_HALF_WIDTH / 2, mDefault.BIG_SCALE_HEIGHT), paint);
                paint.setTextSize(mStyle.mScaleTextSize);
                paint.setColor(mStyle.mScaleTextColor);
                int textHeight = calculateTextHeight(paint);

                String time = getTimeStringFromTimeInMillis(currentTimeInMillis);
                float textWidth = paint.measureText("00:00");// 文本的宽度
                canvas.drawText(time, x - textWidth / 2, mDefault.BIG_SCALE_HEIGHT +
                    mDefault.SCALE_TEXT_TO_SCALE_MARGIN + textHeight, paint);
            } else { // 绘制非整点秒
                float x = calculateXByTimeInMillis(currentTimeInMillis);

                paint.setColor(mStyle.mScaleLineColor);
                canvas.drawRect(new RectF(x - mDefault.SMALL_SCALE_HALF_WIDTH / 2, 0,
                        x + mDefault.SMALL_SCALE_HALF_WIDTH / 2, mDefault.SMALL_SCALE_HEIGHT), paint);
            }
        }
    }



    /**
     * 绘制刻度（处理夏令时偏移）
     *
     * @param paint  画笔
     * @param canvas 画布
     */
    private void drawDstScale(Canvas canvas, Paint paint) {
        // 计算左边第一个最近的刻度时间
        long leftSideTime = (long) (mMiddleLineTime.getTimeInMillis() / 1000
            - (mWidth / 2 * mScaleHandler.getMillisInPerPixel()) / 1000f);

        long rightSideTime = (long) (mMiddleLineTime.getTimeInMillis() / 1000
            + (mWidth / 2 * mScaleHandler.getMillisInPerPixel()) / 1000f);

        // 计算总共可以显示多少个刻度
        int unitSum = (int) (mWidth / mScaleHandler.getSubScaleWidth());

        // Steps one second at a time from the left edge until the time is a multiple of the
        // sub-scale length. With left 1000007 and a 300 s sub-scale it stops at 1000200. If it
        // passes the right edge by 100 s, the start falls back to 0.
        long timeOffset = leftSideTime;
        // 向右查找第一个与小刻度对齐的时间，超出右边界100秒仍未找到则从0开始
        while (true) {
            if (timeOffset >= rightSideTime + 100) {
                leftSideTime = 0;
                break;
            }
            if (timeOffset % mScaleHandler.getSecondsInSubScale() == 0) {
                leftSideTime = timeOffset;
                break;
            }
            timeOffset += 1;
        }

        // Ticks after the standard-time end are drawn one hour further right, so 70 extra ticks
        // are generated to the left instead of 10.
        int scaleHandlerGap;
        if (mDSTScaleManager.isDstStandard()) {
            scaleHandlerGap = 70;
        } else {
            scaleHandlerGap = 10;
        }

        // Ticks after the daylight end are drawn one hour further left, so the right side gets 70
        // extra ticks instead of 10.
        int dstEndScaleCount;
        if (mDSTScaleManager.isDstDayLight()) {
            dstEndScaleCount = 70;
        } else {
            dstEndScaleCount = 10;
        }

        // Counts the repeated hour: 0 before it, 1 once the first main tick past the standard end
        // is reached, and 2 after that tick's label has been pulled back one hour. Any value above
        // 0 shifts the ticks right by one hour.
        int duplicateSubScale = 0;//需要去掉重复的刻度
        // 左右边界多绘制若干刻度，夏令时情况下多绘制一些
        for (int i = -scaleHandlerGap; i < unitSum + dstEndScaleCount; i++) {
            // 当前刻度的时间 秒
            long scaleTime = leftSideTime + i * mScaleHandler.getSecondsInSubScale();// 当前刻度的时间
            // 是否允许绘制
            long currentTimeInMillis = scaleTime * 1000;
            if (!scaleDrawable(currentTimeInMillis)) {
                continue;
            }

            // 移除夏令时开始到结束的中间时间
            if (mDSTScaleManager.isDstDayLight() && mDSTScaleManager.currentTimeInDayLightRange(currentTimeInMillis)) {
                continue;
            }

            if (scaleTime % mScaleHandler.getSecondsInMainScale() == 0) { // 绘制时刻
                float x = calculateXByTimeInMillis(currentTimeInMillis);

                //大刻度偏移
                if (mDSTScaleManager.isDST()) {
                    if (mDSTScaleManager.isDstDayLight()
                        && mDSTScaleManager.currentTimeOverDaylightEndTime(currentTimeInMillis)) {
                        // One hour in pixels is 3600000 / millis-per-pixel. At 60000 ms per pixel
                        // the tick moves 60 px left.
                        x = x - (3600 * 1000 / mScaleHandler.getMillisInPerPixel());
                    } else if (mDSTScaleManager.isDstStandard()
                        && mDSTScaleManager.currentTimeOverStandardStartTime(currentTimeInMillis)) {
                        // Only ticks reached after the counter has started are shifted. The tick
                        // that starts the counter keeps its true position.
                        if (duplicateSubScale > 0) {// 向右偏移1小时
                            x = x +( 3600 * 1000 / mScaleHandler.getMillisInPerPixel());
                        }
                        if (mDSTScaleManager.currentTimeOverStandardEndTime(currentTimeInMillis)) {
                            if (duplicateSubScale == 0) {//开始绘制重复秒
                                duplicateSubScale++;

                                if (mDSTScaleManager.currentTimeEqualStandardEndTime(currentTimeInMillis)) {//标准夏令时结束时间并且有大刻度
                                    // Moves the loop index back one hour of sub-scales, 12 steps
                                    // for a 300 s sub-scale. The hour before the standard end is
                                    // then drawn a second time, now shifted right by one hour.
                                    i = (int) (i -  3600/ mScaleHandler.getSecondsInSubScale());
                                }
                            }
                        }
                    }

                }

                paint.setColor(mStyle.mScaleLineColor);// 设置颜色
                canvas.drawRect(new RectF(x - mDefault.BIG_SCALE_HALF_WIDTH / 2, 0,
                    x + mDefault.BIG_SCALE_HALF_WIDTH / 2, mDefault.BIG_SCALE_HEIGHT),  paint);
                paint.setTextSize(mStyle.mScaleTextSize);
                paint.setColor(mStyle.mScaleTextColor);
                int textHeight = calculateTextHeight(paint);

                // Happens only once, for the main tick that set the counter to 1. Its label shows
                // one hour earlier, and the increment to 2 stops the subtraction from repeating.
                if ((mDSTScaleManager.isDstStandard() &&
                    mDSTScaleManager.currentTimeOverStandardEndTime(currentTimeInMillis)) && duplicateSubScale == 1){

                    currentTimeInMillis = currentTimeInMillis - 1000 * 3600;// 重复时段的标签减去1小时
                    duplicateSubScale++;
                }
                String time = getTimeStringFromTimeInMillis(currentTimeInMillis);
                // Labels are centred using the width of "00:00", not the actual string, so every
                // label gets the same offset.
                float textWidth = paint.measureText("00:00");// 文本的宽度
                canvas.drawText(time, x - textWidth / 2, mDefault.BIG_SCALE_HEIGHT +
                    mDefault.SCALE_TEXT_TO_SCALE_MARGIN + textHeight, paint);
            } else { // 绘制非整点秒
                float x = calculateXByTimeInMillis(currentTimeInMillis);
                //小刻度的偏移
                if (mDSTScaleManager.isDST()) {
                    if (mDSTScaleManager.isDstDayLight()
                        && mDSTScaleManager.currentTimeOverDaylightEndTime(currentTimeInMillis)) {
                        x = x - (3600 * 1000 / mScaleHandler.getMillisInPerPixel());
                    } else if (mDSTScaleManager.isDstStandard()
                        && mDSTScaleManager.currentTimeOverStandardStartTime(currentTimeInMillis)) {
                        if (duplicateSubScale > 0) {// 向右偏移1小时
                            x = x +( 3600 * 1000 / mScaleHandler.getMillisInPerPixel());
                        }
                    }
                }

                paint.setColor(mStyle.mScaleLineColor);
                canvas.drawRect(new RectF(x - mDefault.SMALL_SCALE_HALF_WIDTH / 2, 0,
                    x + mDefault.SMALL_SCALE_HALF_WIDTH / 2, mDefault.SMALL_SCALE_HEIGHT), paint);
            }
        }
    }

    /**
     * Builds one path across the visible window. It starts at the first visible sample or at a
     * value interpolated at the left edge, then adds each sample in turn. When a sample lies past
     * the right edge or the range end, it closes with a value interpolated at the right edge. The
     * path is stroked first, then extended to the bottom and filled.
     */
    private void drawVehicleSpeed(Canvas canvas) {
        if (mIVehicleSpeedList.size() == 0) {
            return;
        }
        // The shared mPaint gets the speed text size here, for the text drawn at the end.
        mPaint.setTextSize(mDefault.VEHICLE_SPEED_TEXT);
        // 画折线图
        path.reset();
        float startX = 0;
        float endX = 0;
        long timeInMillisLeft = calculateTimeInMillisByX(0);
        long timeInMillisRight = calculateTimeInMillisByX(getWidth());
        if (mIVehicleSpeedList.size() > 0) {
            // The list is ascending, so when its first sample is after the right edge, none is
            // visible.
            if (mIVehicleSpeedList.get(0).getTime() > timeInMillisRight) {
                return;
            }
            // The index of the first sample at or after the left edge, or the last index when
            // every sample is earlier.
            int index = binarySearch(mIVehicleSpeedList, timeInMillisLeft);
            IVehicleSpeed currentSpeed = mIVehicleSpeedList.get(index);
            IVehicleSpeed beforeSpeed = (index > 0 ? mIVehicleSpeedList.get(index - 1) : mIVehicleSpeedList.get(index));
            // The previous sample can only be after the left edge when index is 0, where before
            // and current are the same sample, so the line starts at that sample.
            if (beforeSpeed.getTime() > timeInMillisLeft) {
                startX = calculateXByTimeInMillis(currentSpeed.getTime());
                float startY = (getHeight() - (getHeight() - mDefault.VEHICLE_LINE_TOP_Y) * (currentSpeed.getSpeed() / maxSpeed));
                path.moveTo(startX, startY);
            } else if (beforeSpeed.getTime() < timeInMillisLeft) {
                // Linear interpolation at the left edge. With before (t 0, speed 20), current (t
                // 10000, speed 60) and left edge 2500, speed = 20 + 40 / 10000 * 2500 = 30.
                float speed = (currentSpeed.getSpeed() - beforeSpeed.getSpeed()) / (currentSpeed.getTime() - beforeSpeed.getTime()) * (timeInMillisLeft - beforeSpeed.getTime()) + beforeSpeed.getSpeed();
                startX = calculateXByTimeInMillis(timeInMillisLeft);
                float startY = (getHeight() - ((getHeight() - mDefault.VEHICLE_LINE_TOP_Y) * (speed / maxSpeed)));
                path.moveTo(startX, startY);
            }

            IVehicleSpeed pointInfo = null;
            for (int i = index; i < mIVehicleSpeedList.size(); i++) {
                IVehicleSpeed pointInfoNext = mIVehicleSpeedList.get(i);
                // The i > 0 check makes sure a previous sample exists to interpolate from. In both
                // stop cases the closing point is placed at the right edge time.
                if (i > 0 && (pointInfoNext.getTime() > timeInMillisRight
                    || (mRangeEndTimeInMillis > 0 && pointInfoNext.getTime() > mRangeEndTimeInMillis))) {
                    float speed = (pointInfoNext.getSpeed() - mIVehicleSpeedList.get(i - 1).getSpeed()) / (pointInfoNext.getTime() - mIVehicleSpeedList.get(i - 1).getTime()) * (timeInMillisRight - mIVehicleSpeedList.get(i - 1).getTime()) + mIVehicleSpeedList.get(i - 1).getSpeed();
                    endX = calculateXByTimeInMillis(timeInMillisRight);
                    float startY = ((getHeight() - ((getHeight() - mDefault.VEHICLE_LINE_TOP_Y) * (speed / maxSpeed))));
                    path.lineTo(endX, startY);
                    break;
                } else if (mMiddleLineTime.getTimeInMillis() == pointInfoNext.getTime()) {
                    pointInfoNext.getSpeed();
                } else if (pointInfo != null && mMiddleLineTime.getTimeInMillis() <= pointInfoNext.getTime() && mMiddleLineTime.getTimeInMillis() > pointInfo.getTime()) {
                    if ((pointInfoNext.getTime() + pointInfo.getTime()) / 2 >= mMiddleLineTime.getTimeInMillis()) {
                        pointInfoNext.getSpeed();
                    } else {
                        pointInfo.getSpeed();
                    }
                }
                // Samples inside the window are joined point by point, and endX follows the last
                // point added.
                endX = calculateXByTimeInMillis(pointInfoNext.getTime());
                float startY = (getHeight() - ((getHeight() - mDefault.VEHICLE_LINE_TOP_Y) * (pointInfoNext.getSpeed() / maxSpeed)));
                path.lineTo(endX, startY);
                pointInfo = pointInfoNext;
            }
            mVehicleLinePaint.setStyle(Paint.Style.STROKE);
            mVehicleLinePaint.setStrokeWidth(2);
            mVehicleLinePaint.setColor(mStyle.mVehicleLineColor);
            canvas.drawPath(path, mVehicleLinePaint);
            // The same path is reused for the area: two bottom corners at endX and startX close
            // it, and the fill is drawn after the stroke.
            mVehicleLinePaint.setColor(mStyle.mVehicleShadowColor);
            // 闭合折线下方的阴影区域
            path.lineTo(endX, getHeight());
            path.lineTo(startX, getHeight());
            path.close();
            mVehicleLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, mVehicleLinePaint);
            // mCurSpeedStr is drawn 10 px from the left at twice VEHICLE_LINE_TOP_Y, using the
            // text size set at the start.
            canvas.drawText(mCurSpeedStr, 10, mDefault.VEHICLE_LINE_TOP_Y * 2, mPaint);
        }
    }

    /**
     * 根据时间毫秒偏移量得到所在区域内的所在的序号
     */
    private int binarySearch(List<IVehicleSpeed> mIVehicleSpeedList, long time) {
        // A lower-bound search over a copied array. It returns the index of an equal time or of
        // the first larger one. Because high starts at size - 1, a time beyond every sample
        // returns the last index. For times [0, 10, 20], both 15 and 25 give 2.
        int low = 0;
        Object[] objectList = mIVehicleSpeedList.toArray();
        int high = mIVehicleSpeedList.size() - 1;
        while (low < high) {
            int mid = (low + high) >>> 1;
            IVehicleSpeed midVal = (IVehicleSpeed) objectList[mid];
            if (midVal.getTime() < time) {
                low = mid + 1;
            } else if (midVal.getTime() > time) {
                high = mid;
            } else {
                return mid;
            }

        }
        return low;
    }

    /**
     * 绘制横向刻度线
     *
     * @param paint  画笔
     * @param canvas 画布
     */
    private void drawHorizontalScaleLine(Canvas canvas, Paint paint) {
        // Both lines are SMALL_SCALE_HALF_WIDTH thick, centred on their y values.
        paint.setColor(mStyle.mHorizontalScaleLineColor);
        // 顶部的线
        int topLineY = mDefault.VEHICLE_LINE_TOP_Y - mDefault.SEGMENT_MARGIN_TOP;
        canvas.drawRect(new RectF(0, topLineY - mDefault.SMALL_SCALE_HALF_WIDTH / 2, mWidth, topLineY + mDefault.SMALL_SCALE_HALF_WIDTH / 2), paint);
        // 底部的线
        int bottomLineY = getHeight() - 1;// 底部线的Y坐标
        canvas.drawRect(new RectF(
                0,
                bottomLineY - mDefault.SMALL_SCALE_HALF_WIDTH / 2,
                mWidth, bottomLineY + mDefault.SMALL_SCALE_HALF_WIDTH / 2),
                paint);
    }

    /**
     * 绘制游标
     *
     * @param paint  画笔
     * @param canvas 画布
     */
    private void drawCursor(Canvas canvas, Paint paint) {
        paint.setColor(mStyle.mCursorLineColor);
        // Falls back to the full value when halving it gives 0, so the cursor never has zero
        // width.
        int width = mDefault.BIG_SCALE_HALF_WIDTH / 2 != 0 ? mDefault.BIG_SCALE_HALF_WIDTH / 2 : mDefault.BIG_SCALE_HALF_WIDTH;
        canvas.drawRect(new RectF(mWidth / 2 - width, 0, mWidth / 2 + width, mHeight), paint);// 中轴线
        // 绘制文本
        if (mStyle.mCursorTextVisable) {
            long currentTime = mMiddleLineTime.getTimeInMillis();
            // The cursor text moves one hour forward after the daylight start and one hour back
            // after the standard end. These are the same hour shifts the tick labels get.
            if (mDSTScaleManager.isDST()) {
                if (mDSTScaleManager.isDstDayLight() && mDSTScaleManager.mDstTimeInfo.getStartTime() < currentTime) {
                    currentTime = currentTime + 3600 * 1000;
                } else if (mDSTScaleManager.isDstStandard() && mDSTScaleManager.currentTimeOverStandardEndTime(currentTime)) {
                    currentTime = currentTime - 3600 * 1000;
                }
            }
            // Set on every draw. Cursor text is always shown in Asia/Shanghai time, whatever the
            // device zone.
            mTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            String time = mTimeFormat.format(currentTime);
            if (!mIsLandscape) {
                paint.setColor(mStyle.mCursorTextColor);
                paint.setTextSize(mStyle.mCursorTextSize);
                // Half the width of a full date-time pattern plus one digit and 3 px. Text is
                // drawn from the left of this box, and the clickable area spans the full view
                // height.
                float textHalfWidth = paint.measureText("0000-00-00 00:00:00") / 2 + paint.measureText("0") + 3;
                mCursorTextRect.set((int) (mWidth / 2 - textHalfWidth), mDefault.CURSOR_TEXT_TOP, (int) (mWidth / 2 + textHalfWidth),
                        mDefault.CURSOR_TEXT_TOP + calculateTextHeight(paint));
                canvas.drawText(time, mWidth / 2 - textHalfWidth, mDefault.CURSOR_TEXT_TOP + calculateTextHeight(paint), paint);
                mClickHandler.setCursorClickableRect(mWidth / 2 - textHalfWidth, 0, mWidth / 2 + textHalfWidth, getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first. While a pinch is in progress, nothing else
        // handles the event.
        mScaleGestureDetector.onTouchEvent(event);
        if (mScaleGestureDetector.isInProgress()) {
            mTouchMode = TouchMode.ZOOM;
            mHasZoomed = true;
            return true;
        }
        // After a pinch, the last x is reset so the next move does not jump by the distance the
        // fingers travelled while zooming.
        if (mTouchMode == TouchMode.ZOOM) {
            mLastTouchX = event.getX();
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                OnActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                OnActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                OnActionUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                mClickHandler.cancel();
                mTouchMode = TouchMode.NONE;
                mHasZoomed = false;
                break;
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void OnActionDown(MotionEvent event) {
        mTouchMode = TouchMode.CLICK;
        mLastTouchX = event.getX();
        mClickHandler.onActionDown(event.getX(), event.getY());
    }

    private void OnActionMove(MotionEvent event) {
        if (mHasZoomed) {
            mClickHandler.cancel();
            return;
        }
        mClickHandler.onActionMove(event.getX(), event.getY());
        // A positive distance (finger moving right) makes the middle time earlier, so the content
        // follows the finger.
        float mDistanceX = event.getX() - mLastTouchX;
        if (Math.abs(mDistanceX) < mMoveSensitive) {
            return;
        }

        // The mode switches to MOVE only after the click handler no longer treats the touch as a
        // click.
        if (!mClickHandler.clickable()) {
            mTouchMode = TouchMode.MOVE;
        }

        mLastTouchX = event.getX();
        if (mTouchMode == TouchMode.MOVE) {
            updateCursorByMove(mDistanceX);
            invalidate();
        }
    }

    private void OnActionUp(MotionEvent event) {
        if (mTouchMode == TouchMode.MOVE) {
            // A drag reports the final middle time as a Calendar in Asia/Shanghai. A gesture that
            // included a pinch reports nothing.
            if (!mHasZoomed) {
                if (mTimePickCallback != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                    calendar.setTimeInMillis(mMiddleLineTime.getTimeInMillis());
                    mTimePickCallback.onTimePickedCallback(calendar);
                }
            }
        } else if (mTouchMode == TouchMode.CLICK) {
            // A tap inside the label area jumps the middle time to mTagTime and reports it. Other
            // taps go to the click handler's cursor check.
            if (mLabelRect.contains((int) event.getX(), (int) event.getY())) {//点击标签跳转时间
                mMiddleLineTime.setTimeInMillis(mTagTime.getTimeInMillis());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                calendar.setTimeInMillis(mMiddleLineTime.getTimeInMillis());
                if (mTimePickCallback != null) {
                    mTimePickCallback.onTimePickedCallback(calendar);
                }
            } else {
                mClickHandler.inCursorRect(event.getX(), event.getY());

            }
        }
        mTouchMode = TouchMode.NONE;
        mHasZoomed = false;
    }

    /**
     * 计算偏移之后将要到达的mMiddleLineTime （时间坐标轴的值）
     */
    private void updateCursorByMove(float offsetInDp) {
        // Dragging 50 px at 60000 ms per pixel moves the middle time back by 3,000,000 ms.
        long offsetInMillis = (long) (offsetInDp * mScaleHandler.getMillisInPerPixel());
        long cursorTime = mMiddleLineTime.getTimeInMillis() - offsetInMillis;

        if (mStyle.mMoveInRange) { // 时间范围内有效
            if (cursorTime < mRangeStartTimeInMillis)
                cursorTime = mRangeStartTimeInMillis;
            // The end clamp depends on the DST state for the day: value 1 pulls the limit one hour
            // earlier, value 2 pushes it one hour later, and any other value uses the range end as
            // is.
            if (mDSTScaleManager.getTodayDstInfo() == 1) {
                if (cursorTime > mRangeEndTimeInMillis - (3600 * 1000L)) {
                    cursorTime = mRangeEndTimeInMillis - (3600 * 1000L);
                }
            } else if (mDSTScaleManager.getTodayDstInfo() == 2) {
                if (cursorTime > mRangeEndTimeInMillis + (3600 * 1000L)) {
                    cursorTime = mRangeEndTimeInMillis + (3600 * 1000L);
                }
            } else {
                if (cursorTime > mRangeEndTimeInMillis) {
                    cursorTime = mRangeEndTimeInMillis;
                }
            }
        }
        mMiddleLineTime.setTimeInMillis(cursorTime);
    }

    /**
     * 根据X坐标和当前游标时间 得到X坐标对应的时间
     */
    private long calculateTimeInMillisByX(float x) {
        // Inverse of calculateXByTimeInMillis. With width 1000, x 100 and 60000 ms per pixel, the
        // result is 400 * 60000 = 24,000,000 ms before the middle. The long cast truncates.
        long cursorMillis = mMiddleLineTime.getTimeInMillis();
        if (mWidth / 2 > x) {
            long gap = (long) ((mWidth / 2 - x) * mScaleHandler.getMillisInPerPixel());
            return cursorMillis - gap;
        } else {
            long gap = (long) ((x - mWidth / 2) * mScaleHandler.getMillisInPerPixel());
            return cursorMillis + gap;
        }
    }

    /**
     * 根据时间得到时间所在的X坐标
     */
    private float calculateXByTimeInMillis(long timeInMillis) {
        if (mMiddleLineTime.getTimeInMillis() > timeInMillis) {
            // Splitting on which side of the middle the time falls keeps the difference positive
            // before dividing.
            return mWidth / 2 - (mMiddleLineTime.getTimeInMillis() - timeInMillis) / mScaleHandler.getMillisInPerPixel();
        } else {
            return mWidth / 2 + (timeInMillis - mMiddleLineTime.getTimeInMillis()) / mScaleHandler.getMillisInPerPixel();
        }
    }

    /**
     * 计算文本高度
     *
     * @param paint 文本画笔
     * @return 文本的高度
     */
    private int calculateTextHeight(Paint paint) {
        // Measures "00:00" rather than the real string, so the height depends only on the text
        // size.
        Rect textRect = new Rect();
        paint.getTextBounds("00:00", 0, 5, textRect);
        return textRect.height();
    }

    /**
     * 是否允许绘制
     *
     * @param timeInMillis 时间戳
     * @return true时允许绘制 false时不允许
     * Attention：临界值需要进行相等判断，否则会将临界时间点排除
     */
    private boolean scaleDrawable(long timeInMillis) {
        if (!mStyle.mMoveInRange) {
            return true;
        }
        // Both ends are inclusive, so ticks exactly on the range bounds are still drawn.
        return timeInMillis >= mRangeStartTimeInMillis && timeInMillis <= mRangeEndTimeInMillis;
    }



    /**
     * 从时间毫秒获取时间字符串
     */
    private String getTimeStringFromTimeInMillis(long timeInMillis) {
        // A new formatter is built on each call and fixed to Asia/Shanghai, so tick labels match
        // the cursor text zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(timeInMillis);
    }

    public void setCurSpeedStr(String curSpeedStr) {
        this.mCurSpeedStr = curSpeedStr;
    }

    public void setVehicleSpeedList(List<IVehicleSpeed> mIVehicleSpeedList) {
        // The samples are copied into the view's own list, so later changes to the caller's list
        // are not seen. A null argument makes addAll throw.
        this.mIVehicleSpeedList.clear();
        invalidate();
        this.mIVehicleSpeedList.addAll(mIVehicleSpeedList);
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
    }

    public void setTimeBarCallback(TimePickedCallBack callback) {
        this.mTimePickCallback = callback;
    }

    public void setCurrentTime(long time, long timeOffsetMinute) {
        Date currentDate = Calendar.getInstance().getTime();
        if (currentDate != null) {
            currentDate.setTime(time);
            // Updates that arrive during a drag or a pinch are dropped, so they do not overwrite
            // the position the user is setting.
            if (mTouchMode != TouchMode.MOVE && mTouchMode != TouchMode.ZOOM) {
                mMiddleLineTime.setTime(currentDate);
                invalidate();
            }
        }
    }

    /**
     * 重置控件到当前时间
     *
     * @param currentDate 当前时间
     */
    public void reset(Date currentDate) {
        setCurrentTime(currentDate.getTime(), currentDate.getTimezoneOffset());
        invalidate();
    }

    /**
     * 设置可移动的时间范围 毫秒
     *
     * @param startMillis 起始点
     * @param endMillis   结束点
     */
    public void setRangeTimeInMillis(long startMillis, long endMillis) {
        // Also passed to the DST manager, whose range checks use these bounds. Nothing is redrawn
        // until the next invalidate.
        mRangeStartTimeInMillis = startMillis;
        mRangeEndTimeInMillis = endMillis;
        mDSTScaleManager.mStartTime = startMillis;
        mDSTScaleManager.mEndTime = endMillis;
    }

    /**
     * 游标文本显示与否
     *
     * @param visiblity 是否显示 true时显示 false时不显示
     */
    public void setCursorTextVisibility(boolean visiblity) {
        // The style setters here only store the value and do not invalidate, so the change shows
        // on the next draw.
        mStyle.mCursorTextVisable = visiblity;
    }

    /**
     * 设置刻度颜色
     *
     * @param color 颜色值
     */
    public void setScaleLineColor(int color) {
        mStyle.mScaleLineColor = color;
    }

    /**
     * 设置刻度文本颜色
     *
     * @param color 颜色值
     */
    public void setScaleTextColor(int color) {
        mStyle.mScaleTextColor = color;
    }

    /**
     * 游标文本颜色
     *
     * @param color 颜色值
     */
    public void setCurosrTextColor(int color) {
        mStyle.mCursorTextColor = color;
    }

    public void updateResourceDstInfo(IDSTInfo dstInfo) {
        // The DST info controls every hour shift in drawing, cursor text and drag clamping.
        mDSTScaleManager.setResourceDSTTimeInfo(dstInfo);
    }

    /**
     * 时间选取回调
     */
    public interface TimePickedCallBack {
        /**
         * 时间回调
         *
         * @param timeCalendar {@link Calendar} 表示选取的时间的Calendar对象
         */
        void onTimePickedCallback(Calendar timeCalendar);
    }

    public void changeTimeZone() {
        // Formats the middle time with the current formatter, then parses that string with a new
        // formatter in the default zone. The wall-clock reading is kept and the instant changes.
        // If parsing fails, the middle time stays at the new calendar's current time.
        String time = mTimeFormat.format(mMiddleLineTime.getTime());
        mMiddleLineTime = new GregorianCalendar();
        mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            mMiddleLineTime.setTime(mTimeFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
