/*
 * Draws a horizontal, zoomable timeline for a custom Android view and turns touch input into time
 * choices. Every x position is worked out from the time under the centre cursor (mMiddleLineTime)
 * and the scale handler's milliseconds per pixel, so panning only moves that one time. Touch
 * events run DOWN → MOVE → UP through a small mode machine (CLICK, MOVE, ZOOM) and end in
 * TimePickedCallBack calls. onDraw paints ticks, segment rows, the cursor, the tag icon, label
 * icons and an optional selectable area, in that order. DST adjustments from DSTScaleManager shift
 * tick positions, clamps and shown times by one hour.
 */
package hik.common.os.hikcentral.widget.timebar;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class TimeBar extends View {

    private static final String TAG = "TimeBar";
    private GregorianCalendar mTagTime;
    private int mWidth;
    private int mHeight;
    /**
     * Time under the centre cursor. Drawing, hit tests and x/time conversions are all measured
     * from this value, and dragging changes only this value.
     */
    private GregorianCalendar mMiddleLineTime;
    private float mLastTouchX;
    private boolean mHasZoomed;
    private SimpleDateFormat mTimeFormat;
    private Paint mPaint;
    private Paint mTagAreaPaint;
    private Paint mNotTagAreaPaint;
    private ScaleGestureDetector mScaleGestureDetector;
    private ScaleHandler mScaleHandler;
    /**
     * Pixel distance a move must cover before it counts; smaller moves build up because
     * mLastTouchX is not advanced.
     */
    private float mMoveSensitive;
    private boolean mIsLandscape;
    private TimePickedCallBack mTimePickCallback;
    private TouchMode mTouchMode;
    private ClickHandler mClickHandler;
    private Rect mCursorTextRect;
    private Rect mLabelRect;
    private TimeBarStyle mStyle;
    private boolean isShowTagArea;
    private long mTagAreaStartTime;
    private long mTagAreaEndTime;
    private int mTagAreaOrientation; //添加tag的区域时的按钮  0 为左边的按钮  1为右边的按钮


    /**
     * Index into mLableInfoList of the selected label, or -1. isClickLable rewrites it on every
     * click it checks, and drawLableImg uses it to pick the selected icon.
     */
    private int clickLable;
    private List<ILableSegment> mLableInfoList;
    /**
     * When set, a second segment row from mAllFileRectList is drawn below the main row, with its
     * own guide line and shading.
     */
    private boolean Sync;
    private List<SegmentRect> mAllFileRectList;

    private Default mDefault;

    /**
     * Bounds used by clamping while dragging, by scaleDrawable when mMoveInRange is set, and by
     * segment drawing. setRangeTimeInMillis also copies them into the DST manager.
     */
    private long mRangeStartTimeInMillis;
    private long mRangeEndTimeInMillis;

    private DSTScaleManager mDSTScaleManager;

    /**
     * 0 selects the XCTime-based conversion of label start times; any other value goes through the
     * DST manager instead.
     */
    private int mRequestType;

    /**
     * Segments of the main row, rebuilt from scratch by addFileInfoList and cleared by reset.
     */
    private List<SegmentRect> mFileRectList;

    public TimeBar(Context context) {
        super(context);
        init(context, null);
    }

    public TimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    /**
     * Shared by both constructors. Lists and helpers are created before TimeBarStyle and Default,
     * and the area paints read colours from mStyle, so mStyle must exist before they are set up.
     */
    private void init(Context context, AttributeSet attrs) {
        mFileRectList = new LinkedList<>();
        mAllFileRectList = new LinkedList<>();

        mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mWidth = 0;
        mHeight = 0;
        mLastTouchX = 0;
        mMoveSensitive = 8;
        mMiddleLineTime = new GregorianCalendar();
        mIsLandscape = false;
        mTouchMode = TouchMode.NONE;
        mTagTime = new GregorianCalendar();
        mClickHandler = new ClickHandler();
        mCursorTextRect = new Rect();
        mLabelRect = new Rect();
        isShowTagArea = false;
        mTagAreaOrientation = -1;
        clickLable = -1;
        mLableInfoList = new LinkedList<>();
        Sync = false;
        mRequestType = -1;
        mDSTScaleManager = new DSTScaleManager();

        mPaint = new Paint();
        // Tag time starts as today at hour 0; minutes, seconds and milliseconds keep their values
        // from the current moment.
        mTagTime.setTimeInMillis(System.currentTimeMillis());
        mTagTime.set(GregorianCalendar.HOUR_OF_DAY, 0);
        mStyle = new TimeBarStyle(context, attrs);
        mDefault = new Default(getContext());

        mTagAreaPaint = new Paint();
        mTagAreaPaint.setColor(mStyle.mTagAreaColor);
        mTagAreaPaint.setStyle(Paint.Style.STROKE);
        mTagAreaPaint.setStrokeWidth(2f);

        mNotTagAreaPaint = new Paint();
        // Fill used to shade the timeline outside the selected area.
        mNotTagAreaPaint.setColor(Color.parseColor("#66000000"));
        mNotTagAreaPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mScaleHandler = new ScaleHandler(36);
        // A pinch only changes the scale handler's zoom and redraws; the centre time stays where
        // it is.
        mScaleGestureDetector = new ScaleGestureDetector(
                getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScaleHandler.handleScale(detector);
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
        });
    }



    /**
     * Later layers cover earlier ones. The tag area is drawn last so its shading sits over ticks,
     * segments and the cursor.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDstScale(canvas, mPaint);
        drawHorizontalScaleLine(canvas, mPaint);
        drawSegmentRect(canvas, mPaint);
        drawCursor(canvas, mPaint);
        drawTag(canvas, mPaint);
        drawLableImg(canvas, mPaint);
        drawTagArea(canvas, mTagAreaPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    /**
     * The scale detector sees every event first. While a pinch runs, nothing else is handled.
     * mHasZoomed stays set until ACTION_UP or ACTION_CANCEL, so the rest of that gesture never pans.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);

        if (mScaleGestureDetector.isInProgress()) {
            mTouchMode = TouchMode.ZOOM;
            mHasZoomed = true;
            return true;
        }
        // After a pinch, the last x is moved to the current pointer so no later distance is
        // measured from where the finger was before the zoom.
        if (mTouchMode == TouchMode.ZOOM) {
            mLastTouchX = event.getX();
        }

        // Only DOWN, MOVE, UP and CANCEL are handled. Pointer events leave the mode as it is.
        int mask = event.getAction() & MotionEvent.ACTION_MASK;
        switch (mask) {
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
                mTouchMode = TouchMode.NONE;
                mHasZoomed = false;
                break;
        }

        return true;
    }

    /**
     * A press always starts as a click. When the selection area is shown, it also decides which
     * edge handle, if any, the press grabbed.
     */
    private void OnActionDown(MotionEvent event) {
        mTouchMode = TouchMode.CLICK;
        mLastTouchX = event.getX();
        mClickHandler.onActionDown(event.getX(), event.getY());

        if (isShowTagArea){
            // Each handle is a 30-pixel band just outside the area: right of the end edge for the
            // end handle (1), left of the start edge for the start handle (0). A press anywhere
            // else gives -1, so the drag pans the timeline.
            if (event.getX() <calculateXByTimeInMillis(mTagAreaEndTime) + 30 && event.getX() > calculateXByTimeInMillis(mTagAreaEndTime)) {
                mTagAreaOrientation = 1;
            } else if (event.getX() < calculateXByTimeInMillis(mTagAreaStartTime) && event.getX() > calculateXByTimeInMillis(mTagAreaStartTime) - 30) {
                mTagAreaOrientation = 0;
            } else {
                mTagAreaOrientation = -1;
            }
        }
    }

    /**
     * Drags either an edge of the selection area or the whole timeline. Once a pinch has happened
     * in this gesture, moves only cancel the pending click.
     */
    private void OnActionMove(MotionEvent event) {
        if (mHasZoomed) {
            mClickHandler.cancel();
            return;
        }

        mClickHandler.onActionMove(event.getX(), event.getY());

        // moveX is measured from the last accepted position. With sensitivity 8, moves of 3 then 6
        // pixels give 3 (ignored) and then 9 (accepted), because mLastTouchX is not updated for
        // ignored moves.
        float moveX = event.getX() - mLastTouchX;
        if (Math.abs(moveX) < mMoveSensitive) {
            return;
        }

        // A drag becomes MOVE only once the click handler no longer treats it as a click; until
        // then mLastTouchX still advances but nothing moves.
        if (!mClickHandler.clickable()) {
            mTouchMode = TouchMode.MOVE;
        }

        mLastTouchX = event.getX();

        if (mTouchMode == TouchMode.MOVE ) {


            // End handle: the new end time comes from the finger's x and may not go before the
            // area start.
            if (isShowTagArea && mTagAreaOrientation == 1) {
                long moveTimeInMillis = calculateTimeInMillisByX(mLastTouchX);
                if (moveTimeInMillis <= mTagAreaStartTime) {
                    moveTimeInMillis = mTagAreaStartTime;
                }

                // The upper limit of the end is shifted by one hour under the DST cases: the range
                // end minus an hour past the daylight start, plus an hour past the standard end,
                // otherwise the range end itself.
                if (mDSTScaleManager.currentTimeOverDaylightStartTime(moveTimeInMillis)){
                    if (moveTimeInMillis > mRangeEndTimeInMillis - 3600000L) {
                        moveTimeInMillis = mRangeEndTimeInMillis - 3600000L;
                    }
                } else if (mDSTScaleManager.currentTimeOverStandardEndTime(moveTimeInMillis)) {
                    if (moveTimeInMillis > mRangeEndTimeInMillis + 3600000L) {
                        moveTimeInMillis = mRangeEndTimeInMillis + 3600000L;
                    }
                } else {
                    if (moveTimeInMillis >= mRangeEndTimeInMillis) {
                        moveTimeInMillis = mRangeEndTimeInMillis;
                    }
                }

                mTagAreaEndTime = moveTimeInMillis;

                if (mTimePickCallback != null) {
                    // Listeners get the DST-transformed time plus the finger's x, while the stored
                    // end time stays untransformed.
                    mTimePickCallback.onLableAreaMoveCallBack(mDSTScaleManager.transformTimeByDst(moveTimeInMillis), mLastTouchX);
                }
                invalidate();

                return;
            } else if (isShowTagArea && mTagAreaOrientation == 0) {
                // Start handle: held between the range start and the current area end.
                long moveTimeInMillis = calculateTimeInMillisByX(mLastTouchX);
                if (moveTimeInMillis >= mTagAreaEndTime) {
                    moveTimeInMillis = mTagAreaEndTime;
                }
                if (moveTimeInMillis <= mRangeStartTimeInMillis) {
                    moveTimeInMillis = mRangeStartTimeInMillis;
                }

                mTagAreaStartTime = moveTimeInMillis;

                if (mTimePickCallback != null) {
                    mTimePickCallback.onLableAreaMoveCallBack(mDSTScaleManager.transformTimeByDst(moveTimeInMillis), mLastTouchX);
                }
                invalidate();

                return;
            }


            // No handle was grabbed, so the drag pans the timeline.
            updateCursorByMove(moveX);
            invalidate();
        }
    }
    /**
     * Finishes the gesture. A pan reports either the new centre time or, when a handle was
     * dragged, the selected area. A click is checked in order against the tag icon, the label
     * icons (only while no area is shown) and the cursor text region.
     */
    private void OnActionUp(MotionEvent event) {
        if (mTouchMode == TouchMode.MOVE && !mHasZoomed) {
            if (mTimePickCallback != null && mTagAreaOrientation == -1) {
                Calendar time = Calendar.getInstance();
                time.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                // The reported Calendar carries the fixed time zone used across this view for
                // displayed times, with the centre time's instant.
                time.setTimeInMillis(mMiddleLineTime.getTimeInMillis());
                mTimePickCallback.onTimePickedCallback(time);
            }else if (mTimePickCallback != null && mTagAreaOrientation != -1) {
                mTimePickCallback.onLabelAreaChooseCallback(mTagAreaStartTime, mTagAreaEndTime);
            }
        } else if (mTouchMode == TouchMode.CLICK) {
            // mLabelRect holds where the tag icon was last drawn, so this hit test uses the latest
            // frame's position. A hit also moves the cursor to the tag time before reporting it.
            if (mStyle.mShowTag && mLabelRect.contains((int) event.getX(), (int) event.getY())) {
                mMiddleLineTime.setTimeInMillis(mTagTime.getTimeInMillis());
                Calendar time = Calendar.getInstance();
                time.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                time.setTimeInMillis(mMiddleLineTime.getTimeInMillis());
                if (mTimePickCallback != null) {
                    mTimePickCallback.onTimePickedCallback(time);
                }
            } else if (!isShowTagArea && isClickLable(event)) {
                if (mTimePickCallback != null) {
                    mTimePickCallback.onLabelClickCallback(clickLable);
                }
            } else if (mClickHandler.inCursorRect(event.getX(), event.getY())) {
                if (mTimePickCallback != null) {
                    mTimePickCallback.onCursorClickCallback();
                }
            }
        }

        // Reset for every UP, so the next gesture starts fresh, even one that ended with a zoom.
        mTouchMode = TouchMode.NONE;
        mHasZoomed = false;
    }

    /**
     * Draws main and sub ticks over the visible span plus a margin, with DST adjustments. In a
     * daylight case ticks inside the daylight range are dropped and later ticks move left by one
     * hour of pixels. In a standard case one hour of ticks is walked twice and the repeated run
     * moves right by one hour.
     */
    private void drawDstScale(Canvas canvas,  Paint scalePaint){
        // Visible span in seconds. Example: centre at 1,000,000 s, width 1080 and 1000 ms per
        // pixel give 999,460 to 1,000,540.
        long startSecond = (long) (mMiddleLineTime.getTimeInMillis() / 1000 - mWidth / 2 * mScaleHandler.getMillisInPerPixel() / 1000);
        float tempEndBeforeScale = mMiddleLineTime.getTimeInMillis() / 1000;
        long endSecond = (long) (tempEndBeforeScale + mWidth / 2 * mScaleHandler.getMillisInPerPixel() / 1000);

        // Number of sub ticks that fit across the width, for the loop bound below.
        int subScaleNum = (int) (mWidth / mScaleHandler.getSubScaleWidth());

        // align the first scale to a sub scale boundary, or start from 0 when none is found
        while (true) {
            if (startSecond >= endSecond + 100) {
                startSecond = 0;
                break;
            }
            if (startSecond % mScaleHandler.getSecondsInSubScale() == 0) {
                break;
            }
            startSecond += 1;
        }

        // The loop starts this many sub ticks before the first visible one. It starts further back
        // in a standard case, so the hour pushed right still has ticks from its start; in a
        // daylight case it runs further past the end to fill the hour pulled left.
        int extraStart;
        if (mDSTScaleManager.isDstStandard()){
            extraStart = -70;
        } else {
            extraStart = -10;
        }

        int extraLength;
        if (mDSTScaleManager.isDstDayLight()){
            extraLength = 70;
        } else {
            extraLength = 10;
        }
        // Counter for the repeated hour: 0 before the first main tick past the standard end, 1
        // once that tick is found, 2 once its label has been shifted back.
        int hasDleTime = 0; // 将要画入刻度的时间已经画过0
        for (int i = extraStart; i < subScaleNum + extraLength; i++) {
            long afterScaleTime = startSecond + i * mScaleHandler.getSecondsInSubScale();
            long drawScaleTime = afterScaleTime * 1000;
            if (!scaleDrawable(drawScaleTime)){
                continue;
            }

            // Ticks inside the daylight range are skipped, since those times do not occur on the
            // wall clock.
            if (mDSTScaleManager.isDstDayLight() &&mDSTScaleManager.currentTimeInDayLightRange(drawScaleTime)) {
                continue;
            }

            if (afterScaleTime % mScaleHandler.getSecondsInMainScale() == 0) {
                float x = calculateXByTimeInMillis(drawScaleTime);
                if (mDSTScaleManager.isDST()) {
                    if (mDSTScaleManager.isDstDayLight() && mDSTScaleManager.currentTimeOverDaylightEndTime(drawScaleTime)) {
                        // One hour converted to pixels; at 1000 ms per pixel that is 3600 pixels.
                        x -= 3600000F / mScaleHandler.getMillisInPerPixel();
                    } else if (mDSTScaleManager.isDstStandard() && mDSTScaleManager.currentTimeOverStandardStartTime(drawScaleTime)) {
                        if (hasDleTime > 0){
                            x += 3600000F / mScaleHandler.getMillisInPerPixel();
                        }
                        // The first main tick past the standard end sets the counter. Because the
                        // shift check above runs first, this tick itself is not pushed right.
                        if (mDSTScaleManager.currentTimeOverStandardEndTime(drawScaleTime) && hasDleTime == 0){
                            ++hasDleTime;
                            // When that tick falls exactly on the standard end, i goes back by one
                            // hour of sub ticks (6 when a sub tick is 600 s), so the loop walks
                            // that hour again with the counter set.
                            if (mDSTScaleManager.currentTimeEqualStandardEndTime(drawScaleTime)) {
                                i -= 3600L / mScaleHandler.getSecondsInSubScale();
                            }
                        }
                    }
                }

                scalePaint.setColor(mStyle.mScaleLineColor);
                float top = 0;
                float bottom = mDefault.BIG_SCALE_HEIGHT;
                float left = x - mDefault.BIG_SCALE_HALF_WIDTH / 2;
                float right = x + mDefault.BIG_SCALE_HALF_WIDTH / 2;
                canvas.drawRect(new RectF(left, top, right, bottom), scalePaint);

                scalePaint.setTextSize(mStyle.mScaleTextSize);
                scalePaint.setColor(mStyle.mScaleTextColor);

                int textHeight = calculateTextHeight(scalePaint);
                long showTime = drawScaleTime;

                // Only the tick that set the counter gets its label moved back one hour, so the
                // repeated hour shows the same clock text as the first pass.
                if (mDSTScaleManager.isDstStandard()){
                    if (mDSTScaleManager.currentTimeOverStandardEndTime(drawScaleTime)) {
                        if (hasDleTime == 1){
                            hasDleTime++;
                            showTime -= 3600000L;
                        }
                    }
                }

                String text = getTimeStringFromTimeInMillis(showTime);
                // Labels are centred using the width of "00:00", not the text actually drawn; both
                // have the same HH:mm shape.
                float textX = x - scalePaint.measureText("00:00") / 2;
                float textY =
                        bottom + mDefault.SCALE_TEXT_TO_SCALE_MARGIN + textHeight;
                canvas.drawText(text, textX, textY, scalePaint);
            } else {
                float x = calculateXByTimeInMillis(drawScaleTime);
                if (mDSTScaleManager.isDST()) {
                    if (mDSTScaleManager.isDstDayLight() && mDSTScaleManager.currentTimeOverDaylightEndTime(drawScaleTime)) {
                        x -= 3600000F / mScaleHandler.getMillisInPerPixel();
                    } else if (mDSTScaleManager.isDstStandard() && mDSTScaleManager.currentTimeOverStandardStartTime(drawScaleTime)
                            && hasDleTime > 0) {
                        x += 3600000F / mScaleHandler.getMillisInPerPixel();
                    }
                }

                scalePaint.setColor(mStyle.mScaleLineColor);
                float top = 0;
                float bottom = mDefault.SMALL_SCALE_HEIGHT;
                float left = x - mDefault.SMALL_SCALE_HALF_WIDTH / 2;
                float right = x + mDefault.SMALL_SCALE_HALF_WIDTH / 2;
                canvas.drawRect(new RectF(left, top, right, bottom), scalePaint);
            }
        }


    }

    /**
     * Draws thin guide lines just above and below the main segment row, plus one below the sync
     * row when Sync is set; each line is centred on its computed y.
     */
    private void drawHorizontalScaleLine(Canvas canvas, Paint scalePaint) {
        int resourceStartX = 0;
        scalePaint.setColor(mStyle.mHorizontalScaleLineColor);

        float top = mDefault.SEGMENT_Y - mDefault.SEGMENT_MARGIN_TOP;
        float bottom = top + mDefault.SMALL_SCALE_HALF_WIDTH / 2;
        float left = resourceStartX;
        float right =  resourceStartX + mWidth;
        canvas.drawRect(new RectF(left, top - mDefault.SMALL_SCALE_HALF_WIDTH / 2, right, bottom), scalePaint);

        top = mDefault.SEGMENT_Y + mDefault.SEGMENT_HEIGHT + mDefault.SEGMENT_MARGIN_TOP;
        bottom = top + mDefault.SMALL_SCALE_HALF_WIDTH / 2;
        left = resourceStartX;
        right = resourceStartX + mWidth;
        canvas.drawRect(new RectF(left, top - mDefault.SMALL_SCALE_HALF_WIDTH / 2, right, bottom), scalePaint);

        if (Sync){
            top = mDefault.SEGMENT_Y + mDefault.SEGMENT_HEIGHT + mDefault.SEGMENT_MARGIN_TOP + mDefault.SEGMENT_HEIGHT + mDefault.SEGMENT_MARGIN_TOP + mDefault.SEGMENT_MARGIN_TOP;
            bottom = top + mDefault.SMALL_SCALE_HALF_WIDTH / 2;
            left = resourceStartX;
            right = resourceStartX + mWidth;
            canvas.drawRect(new RectF(left, top - mDefault.SMALL_SCALE_HALF_WIDTH / 2, right, bottom), scalePaint);
        }
    }


    /**
     * Tick drawing without DST handling: the same start alignment and ten extra sub ticks on each
     * side, with labels taken straight from each tick time.
     */
    private void drawScale(Canvas canvas,  Paint scalePaint) {

        long startSecond = (long) (mMiddleLineTime.getTimeInMillis() / 1000 - mWidth / 2 * mScaleHandler.getMillisInPerPixel() / 1000);
        float tempEndBeforeScale = mMiddleLineTime.getTimeInMillis() / 1000;
        long endSecond = (long) (tempEndBeforeScale + mWidth / 2 * mScaleHandler.getMillisInPerPixel() / 1000);

        int subScaleNum = (int) (mWidth / mScaleHandler.getSubScaleWidth());

        // align the first scale to a sub scale boundary, or start from 0 when none is found
        while (true) {
            if (startSecond >= endSecond + 100) {
                startSecond = 0;
                break;
            }
            if (startSecond % mScaleHandler.getSecondsInSubScale() == 0) {
                break;
            }
            startSecond += 1;
        }

        int extraStart = -10;
        int extraLength = 10;
        for (int i = extraStart; i < subScaleNum + extraLength; i++) {
            long afterScaleTime = startSecond + i * mScaleHandler.getSecondsInSubScale();
            long drawScaleTime = afterScaleTime * 1000;
            if (!scaleDrawable(drawScaleTime)){
                continue;
            }

            if (afterScaleTime % mScaleHandler.getSecondsInMainScale() == 0) {
                float x = calculateXByTimeInMillis(drawScaleTime);
                scalePaint.setColor(mStyle.mScaleLineColor);
                float top = 0;
                float bottom = mDefault.BIG_SCALE_HEIGHT;
                float left = x - mDefault.BIG_SCALE_HALF_WIDTH / 2;
                float right = x + mDefault.BIG_SCALE_HALF_WIDTH / 2;
                canvas.drawRect(new RectF(left, top, right, bottom), scalePaint);

                scalePaint.setTextSize(mStyle.mScaleTextSize);
                scalePaint.setColor(mStyle.mScaleTextColor);
                int textHeight = calculateTextHeight(scalePaint);
                String text = getTimeStringFromTimeInMillis(drawScaleTime);

                float textX = x - scalePaint.measureText("00:00") / 2;
                float textY =
                        bottom + mDefault.SCALE_TEXT_TO_SCALE_MARGIN + textHeight;
                canvas.drawText(text, textX, textY, scalePaint);
            } else {
                float x = calculateXByTimeInMillis(drawScaleTime);
                scalePaint.setColor(mStyle.mScaleLineColor);
                float top = 0;
                float bottom = mDefault.SMALL_SCALE_HEIGHT;
                float left = x - mDefault.SMALL_SCALE_HALF_WIDTH / 2;
                float right = x + mDefault.SMALL_SCALE_HALF_WIDTH / 2;
                canvas.drawRect(new RectF(left, top, right, bottom), scalePaint);
            }
        }
    }

    /**
     * Paints segments as bars on the main row and, with Sync, on the row below. Segments ending
     * before the range start are skipped and their starts are clamped to it; the end is not
     * clamped.
     */
    private void drawSegmentRect(Canvas canvas, Paint segmentPaint) {
        segmentPaint.setColor(mStyle.mTimeSegmentColor);

        for (SegmentRect rect : mFileRectList) {
            long startTimeInMillis = rect.getStartTimeInMillis();
            long endTimeInMillis = rect.getStopTimeInMillis();

            if (endTimeInMillis < mRangeStartTimeInMillis) {
                continue;
            }
            if (startTimeInMillis < mRangeStartTimeInMillis) {
                startTimeInMillis = mRangeStartTimeInMillis;
            }

            // When today's DST info is 1, a start past the daylight start is drawn one hour
            // earlier, so the bar lines up with ticks pulled left in drawDstScale.
            if (mDSTScaleManager.getTodayDstInfo() == 1) {
                if (mDSTScaleManager.currentTimeOverDaylightStartTime(startTimeInMillis)) {
                    startTimeInMillis = startTimeInMillis - 3600 * 1000;
                }
            }

            float startX = calculateXByTimeInMillis(startTimeInMillis);
            float endX = calculateXByTimeInMillis(endTimeInMillis);

            segmentPaint.setColor(mStyle.mTimeSegmentColor);
            float top = mDefault.SEGMENT_Y;
            float bottom = top + mDefault.SEGMENT_HEIGHT;
            float left = startX;
            float right = endX;

            canvas.drawRect(new RectF(left, top, right, bottom), segmentPaint);
        }

        if (Sync){
            for (SegmentRect rect : mAllFileRectList) {
                long startTimeInMillis = rect.getStartTimeInMillis();
                long endTimeInMillis = rect.getStopTimeInMillis();

                if (endTimeInMillis < mRangeStartTimeInMillis) {
                    continue;
                }
                if (startTimeInMillis < mRangeStartTimeInMillis) {
                    startTimeInMillis = mRangeStartTimeInMillis;
                }

                if (mDSTScaleManager.getTodayDstInfo() == 1) {
                    if (mDSTScaleManager.currentTimeOverDaylightStartTime(startTimeInMillis)) {
                        startTimeInMillis = startTimeInMillis - 3600 * 1000;
                    }
                }

                float startX = calculateXByTimeInMillis(startTimeInMillis);
                float endX = calculateXByTimeInMillis(endTimeInMillis);

                segmentPaint.setColor(mStyle.mTimeSegmentColor);
                // The sync row starts one margin below VIEW_HEIGHT rather than relative to
                // SEGMENT_Y.
                float top = mDefault.VIEW_HEIGHT + mDefault.SEGMENT_MARGIN_TOP;
                float bottom = top + mDefault.SEGMENT_HEIGHT;
                float left = startX;
                float right = endX;
                canvas.drawRect(new RectF(left, top, right, bottom), segmentPaint);

            }
        }


    }

    /**
     * Draws the tag icon at mTagTime's offset from the centre and records its bounds for click
     * testing. Nothing is drawn or updated when the tag is hidden or has no drawable.
     */
    private void drawTag(Canvas canvas, Paint labelPaint) {
        if (!mStyle.mShowTag || mStyle.mTagDrawable == null) {
            return;
        }

        long offset = mMiddleLineTime.getTimeInMillis() - mTagTime.getTimeInMillis();
        float x = (mWidth / 2 - offset / mScaleHandler.getMillisInPerPixel());
        // The drawable is cast to BitmapDrawable, so setTagDrawableResource must supply a
        // bitmap-backed resource.
        Bitmap bitmap = ((BitmapDrawable) (mStyle.mTagDrawable)).getBitmap();

        int top =  mDefault.dp2px(17);
        int width = mDefault.dp2px(18);
        int length = mDefault.dp2px(35);

        // The icon is 18dp wide and 35dp tall, centred on x and starting 17dp from the top. The
        // same box is given to the click handler so both hit tests match.
        mLabelRect.set((int) x - width / 2,
                top,
                (int) (x + width / 2),
                top + length);
        canvas.drawBitmap(bitmap, null, mLabelRect, labelPaint);
        mClickHandler.setLabelClickableRect(
                (int) x - width / 2,
                top,
                (int) (x + width / 2),
                top + length);
    }

    /**
     * With mMoveInRange off every tick is drawn; otherwise only ticks within the range bounds,
     * ends included.
     */
    private boolean scaleDrawable(long drawTimeInMillis) {
        if (!mStyle.mMoveInRange) {
            return true;
        }
        return drawTimeInMillis >= mRangeStartTimeInMillis && drawTimeInMillis <= mRangeEndTimeInMillis;
    }

    /**
     * Draws the centre cursor line over the full height and, unless hidden, the centre time as
     * text above it, and records the clickable region around that text.
     */
    private void drawCursor(Canvas canvas, Paint CursorLinePaint) {
        CursorLinePaint.setColor(mStyle.mCursorLineColor);

        // Integer halving can give 0 for a width of 1, so the full width is used then to keep the
        // line visible.
        int cursorLineHalfWidth = mDefault.BIG_SCALE_HALF_WIDTH / 2;
        if (cursorLineHalfWidth == 0) {
            cursorLineHalfWidth = mDefault.BIG_SCALE_HALF_WIDTH;
        }

        canvas.drawRect(new RectF(mWidth / 2 - cursorLineHalfWidth, 0, mWidth / 2 + cursorLineHalfWidth, mHeight), CursorLinePaint);

        if (!mStyle.mCursorTextVisable) {
            return;
        }

        long showTimeInMillis = mMiddleLineTime.getTimeInMillis();

        // The shown text is moved one hour forward past the daylight start and one hour back past
        // the standard end. The stored centre time is not changed.
        if (mDSTScaleManager.isDST()){
            if (mDSTScaleManager.isDstDayLight() && showTimeInMillis > mDSTScaleManager.mDstTimeInfo.getStartTime()) {
                showTimeInMillis = showTimeInMillis + 3600 * 1000;
            } else if (mDSTScaleManager.isDstStandard() && mDSTScaleManager.currentTimeOverStandardEndTime(showTimeInMillis)) {
                showTimeInMillis = showTimeInMillis - 3600 * 1000;
            }
        }

        mTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String time = mTimeFormat.format(showTimeInMillis);
        // In landscape the text is not drawn and the cursor rects keep their previous values.
        if (mIsLandscape) {
            return;
        }

        CursorLinePaint.setColor(mStyle.mCursorTextColor);
        CursorLinePaint.setTextSize(mStyle.mCursorTextSize);
        // Text box half-width is half of a full "0000-00-00 00:00:00" sample plus one digit and 3
        // pixels of padding, so the box does not change size as digits change.
        float del = CursorLinePaint.measureText("0000-00-00 00:00:00") / 2;
        float standard = CursorLinePaint.measureText("0");
        float halfTextWidth = del + standard + 3;
        float textX = mWidth / 2 - halfTextWidth;
        float textY = mDefault.CURSOR_TEXT_TOP + calculateTextHeight(CursorLinePaint);

        mCursorTextRect.set((int) textX,
                mDefault.CURSOR_TEXT_TOP,
                (int) (mWidth / 2 + halfTextWidth),
                mDefault.CURSOR_TEXT_TOP + calculateTextHeight(CursorLinePaint));

        canvas.drawText(time, textX, textY, CursorLinePaint);

        // The clickable region is as wide as the text box but spans the whole view height.
        mClickHandler.setCursorClickableRect(
                mWidth / 2 - halfTextWidth,
                0,
                (mWidth / 2 + halfTextWidth),
                getMeasuredHeight());


    }

    private float calculateHorizontalLineY() {
        if (mStyle.mCursorTextVisable) {
            return mHeight / 2.0F + mDefault.BIG_SCALE_HEIGHT;
        }
        return mHeight / 2;
    }

    /**
     * Height of the bounds of "00:00" in the given paint; used as the line height when placing
     * scale labels and the cursor text.
     */
    private int calculateTextHeight(Paint scalePaint) {
        Rect rect = new Rect();
        String sample = "00:00";
        scalePaint.getTextBounds(sample, 0, sample.length(), rect);
        return rect.height();
    }


    /**
     * Dragging right (positive moveX) moves the centre back in time. Example: 10 pixels at 1000 ms
     * per pixel moves it 10,000 ms earlier. The result is clamped when mMoveInRange is set, then
     * stored and reported.
     */
    private void updateCursorByMove(float moveX) {
        long timeInMillis = mMiddleLineTime.getTimeInMillis();
        long timeOffset = (long) (moveX * mScaleHandler.getMillisInPerPixel());
        long newTimeInMillis = timeInMillis - timeOffset;

        if (mStyle.mMoveInRange) {
            if (newTimeInMillis < mRangeStartTimeInMillis) {
                newTimeInMillis = mRangeStartTimeInMillis;
            }

            // The upper clamp depends on today's DST info: the range end minus one hour for 1,
            // plus one hour for 2, otherwise the range end itself. The lower clamp is always the
            // range start.
            if (mDSTScaleManager.getTodayDstInfo() == 1){
                if (newTimeInMillis > mRangeEndTimeInMillis - 3600L * 1000) {
                    newTimeInMillis = mRangeEndTimeInMillis - 3600L * 1000;
                }
            } else if (mDSTScaleManager.getTodayDstInfo() == 2){
                if (newTimeInMillis > mRangeEndTimeInMillis + 3600L * 1000) {
                    newTimeInMillis = mRangeEndTimeInMillis + 3600L * 1000;
                }
            } else {
               if (newTimeInMillis > mRangeEndTimeInMillis) {
                    newTimeInMillis = mRangeEndTimeInMillis;
                } 
            }
        }

        mMiddleLineTime.setTimeInMillis(newTimeInMillis);

        if (mTimePickCallback != null) {
            mTimePickCallback.onMoveTimeCallback(newTimeInMillis);
        }
    }

    /**
     * Inverse of calculateXByTimeInMillis. Example: width 1080, 1000 ms per pixel, x = 600 gives
     * the centre time plus 60,000 ms. mWidth / 2 is integer division, so an odd width puts the
     * centre half a pixel left.
     */
    private long calculateTimeInMillisByX(float x) {
        long middleLineTimeInMillis = mMiddleLineTime.getTimeInMillis();
        long resultTimeInMillis;

        if (mWidth / 2 > x) {
            resultTimeInMillis = middleLineTimeInMillis - (long) ((mWidth / 2 - x)
                    * mScaleHandler.getMillisInPerPixel());
        } else {
            resultTimeInMillis = middleLineTimeInMillis + (long) ((x - mWidth / 2)
                    * mScaleHandler.getMillisInPerPixel());
        }

        return resultTimeInMillis;
    }

    /**
     * Maps a time to an x position relative to the centre line. Example: width 1080, 1000 ms per
     * pixel and a time 60,000 ms before the centre give 540 - 60 = 480. The result can fall off
     * screen; callers draw it anyway.
     */
    private float calculateXByTimeInMillis(long timeInMillis) {
        float resultX;
        if (mMiddleLineTime.getTimeInMillis() > timeInMillis) {
            resultX = (mWidth / 2 - (mMiddleLineTime.getTimeInMillis() - timeInMillis) / (mScaleHandler.getMillisInPerPixel()));
        } else {
            resultX = (mWidth / 2 + (timeInMillis - mMiddleLineTime.getTimeInMillis()) / (mScaleHandler.getMillisInPerPixel()));
        }
        return resultX;
    }

    public void setCursorTextVisibility(boolean isCursorTextVisable) {
        mStyle.mCursorTextVisable = isCursorTextVisable;
    }

    public void setTagDrawableResource(int id) {
        mStyle.mTagDrawable = getResources().getDrawable(id);
    }

    public void setScaleLineColor(int color) {
        mStyle.mScaleLineColor = color;
    }

    public void setScaleTextColor(int color) {
        mStyle.mScaleTextColor = color;
    }

    public void setCurosrTextColor(int color) {
        mStyle.mCursorTextColor = color;
    }

    public void setTimeBarCallback(TimePickedCallBack callback) {
        mTimePickCallback = callback;
    }

    public void setTagTime(long timeInMillis) {
        mTagTime.setTimeInMillis(timeInMillis);
    }

    public void setCurrentShowLableIndex(int index){
        clickLable = index;
    }

    public void setRequestType(int requestType){
        mRequestType = requestType;
    }

    public void setShowTag(boolean showTag) {
        mStyle.mShowTag = showTag;
        invalidate();
    }

    public void setMoveInRange(boolean moveInRange) {
        mStyle.mMoveInRange = moveInRange;
    }

    public void setRangeTimeInMillis(long startTimeInMillis, long endTimeInMillis) {
        mRangeStartTimeInMillis = startTimeInMillis;
        mRangeEndTimeInMillis = endTimeInMillis;

        mDSTScaleManager.mStartTime = startTimeInMillis;
        mDSTScaleManager.mEndTime = endTimeInMillis;
    }

    public void setCurrentTime(long to, long localOffset) {
        Calendar mTempCalendar = Calendar.getInstance();
        Date day = mTempCalendar.getTime();
        if (day != null) {
            day.setTime(to);
            // Outside updates are ignored while the user pans or zooms, so playback cannot pull
            // the timeline from under the finger; they apply again after UP or CANCEL.
            if (mTouchMode != TouchMode.MOVE && mTouchMode != TouchMode.ZOOM) {
                mMiddleLineTime.setTime(day);
                invalidate();
            }
        }
    }

    public void setSync(boolean Sync){
        this.Sync = Sync;
    }

    /**
     * Replaces the main row's segments. A null list leaves the row empty without a redraw, and
     * null entries are skipped.
     */
    public void addFileInfoList(List<ITimeSegment> timeSegmentList) {
        mFileRectList.clear();
        if (timeSegmentList == null) {
            return;
        }

        for (ITimeSegment segment : timeSegmentList) {
            if (segment != null) {
                mFileRectList.add(
                        new SegmentRect(SEGMENT_TYPE.NORMAL, segment.getStartTime(), segment.getStopTime()));
            }
        }

        invalidate();
    }

    /**
     * Same as addFileInfoList but fills the sync row, and is synchronized on the view.
     */
    public synchronized void addSyncFileRecodSegment(List<ITimeSegment> syncTimeSegmentList) {
        mAllFileRectList.clear();
        if (syncTimeSegmentList == null) {
            return;
        }

        for (ITimeSegment segment : syncTimeSegmentList) {

            if (segment != null) {
                mAllFileRectList.add(new SegmentRect(SEGMENT_TYPE.NORMAL, segment.getStartTime(), segment.getStopTime()));
            }
        }

        invalidate();
    }

    /**
     * Replaces the label list and redraws; indexes in clickLable refer to positions in this new
     * list.
     */
    public void addLableInfoList(List<ILableSegment> labels) {
        mLableInfoList.clear();
        mLableInfoList.addAll(labels);

        invalidate();
    }

    /**
     * Keeps the centre's wall-clock reading across a zone change. The time is formatted with the
     * old formatter, then parsed by a new formatter using the default zone. If parsing fails, the
     * centre is left at the current time from the new calendar.
     */
    public void changeTimeZone() {
        String dateString = mTimeFormat.format(mMiddleLineTime.getTime());
        mMiddleLineTime = new GregorianCalendar();
        mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            mMiddleLineTime.setTime(mTimeFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void addTagFinish() {
        mScaleHandler.setCurrentScaleType(ScaleType.ONE);
    }

    /**
     * Gives a label's x from its start time, using the same conversion as drawLableImg: the XCTime
     * path when mRequestType is 0, otherwise the DST manager. The index must be valid for
     * mLableInfoList; the icon's left edge sits at this x.
     */
    public float calculateLableXByLableIndex(int index) {
        float x = 0f;

        ILableSegment labelInfo = mLableInfoList.get(index);

        if (labelInfo != null) {

            labelInfo.getStartTime();

            long alignStartTimeInMillis =
                    labelInfo.getStartStampTime() - (28800000L - labelInfo.getStartOffsetTime());

            long showStartTimeInMillis;
            if (mRequestType == 0){
                long timeOffset = 28800000L - Default.transforLocalInSameDate(new XCTime(labelInfo.getStartStampTime(), labelInfo.getStartOffsetTime())).timeOffset;
                showStartTimeInMillis = labelInfo.getStartStampTime() - timeOffset;
            } else {
                showStartTimeInMillis = mDSTScaleManager.reTransformTimeByDst(alignStartTimeInMillis, labelInfo.getStartOffsetTime());
            }

            x = calculateXByTimeInMillis(showStartTimeInMillis);
        }

        return x;
    }

    /**
     * Closes the selection area. Clearing the handle state to -1 makes the next UP after a pan
     * report a picked time again.
     */
    public  void hideTagArea() {
        isShowTagArea = false;
        mTagAreaStartTime = 0;
        mTagAreaEndTime = 0;
        mTagAreaOrientation = -1;
        invalidate();
    }

    /**
     * Outlines the selection area over the top VIEW_HEIGHT pixels, draws a 5dp handle bitmap
     * outside each edge, and shades the rest. With Sync the whole sync row is shaded too.
     */
    private void drawTagArea(Canvas canvas, Paint paint) {

        if (isShowTagArea) {
            float leftStart = calculateXByTimeInMillis(mTagAreaStartTime);
            float rightEnd = calculateXByTimeInMillis(mTagAreaEndTime);
            canvas.drawRect(new RectF(leftStart, 0, rightEnd, mDefault.VIEW_HEIGHT), paint);

            Bitmap leftBm = ((BitmapDrawable) (mStyle.mLeftTagRes)).getBitmap();
            Bitmap rightBm = ((BitmapDrawable) (mStyle.mRightTagRes)).getBitmap();
            int tagWidth = mDefault.dp2px(5);
            canvas.drawBitmap(leftBm, null, new Rect((int)(leftStart - tagWidth), 0, (int)leftStart, mDefault.VIEW_HEIGHT), paint);
            canvas.drawBitmap(rightBm, null, new Rect((int)rightEnd , 0, (int)rightEnd + tagWidth, mDefault.VIEW_HEIGHT), paint);

            // Shading stops at each handle's outer edge so the handles stay unshaded.
            canvas.drawRect(new RectF(0, 0, leftStart - tagWidth, mDefault.VIEW_HEIGHT), mNotTagAreaPaint);
            canvas.drawRect(new RectF(rightEnd + tagWidth, 0, mWidth, mDefault.VIEW_HEIGHT), mNotTagAreaPaint);

            if (Sync){
                canvas.drawRect(new RectF(0, mDefault.VIEW_HEIGHT, mWidth, mDefault.VIEW_HEIGHT_SYNC), mNotTagAreaPaint);
            }
        }
    }


    /**
     * Draws one 18dp-square icon per label at the top edge, its left side at the label's start
     * time. The selected index uses the selected icon. Labels are hidden while the selection area
     * is shown.
     */
    private void drawLableImg(Canvas canvas, Paint mPaint) {
        if (isShowTagArea) {
            return;
        }

        for (int i = 0; i < mLableInfoList.size(); i++) {
            ILableSegment info = mLableInfoList.get(i);
            info.getStartTime();
            long alignStartTimeInMillis =
                    info.getStartStampTime() - (28800000L - mLableInfoList.get(i).getStartOffsetTime());
            long timeOffset = 0;
            long showStartTimeInMillis = 0;
            if (mRequestType == 0){
                timeOffset = 28800000L - Default.transforLocalInSameDate(new XCTime(info.getStartStampTime(), info.getStartOffsetTime())).timeOffset;
                showStartTimeInMillis = mLableInfoList.get(i).getStartStampTime() - timeOffset;
            } else {
                showStartTimeInMillis = mDSTScaleManager.reTransformTimeByDst(alignStartTimeInMillis, mLableInfoList.get(i).getStartOffsetTime());
            }
            float x = calculateXByTimeInMillis(showStartTimeInMillis);

            int lableWidth = mDefault.dp2px(18);
            float bottom  = lableWidth;
            float left  = x;
            float right  = x + lableWidth;
            Bitmap bitmap;
            RectF rectF = new RectF(left, 0, right, bottom);
            int lableType = mLableInfoList.get(i).getTagType();



            if (clickLable == i) {
                bitmap = getTagIconByType(lableType, true);
            } else {
                bitmap = getTagIconByType(lableType, false);
            }

            canvas.drawBitmap(bitmap, null, rectF, mPaint);
        }
    }

    /**
     * Types 1, 2 and 3 map to their normal or selected icons; any other type uses the normal icon
     * of type 1, even when selected.
     */
    private Bitmap getTagIconByType(int type,boolean isSelect){

        Bitmap bitmap;
        if (isSelect) {
            if (type == 1) {
                bitmap = ((BitmapDrawable) mStyle.mOtherTagRes_s).getBitmap();
            } else if (type == 2) {
                bitmap = ((BitmapDrawable) mStyle.mEventTagRes_s).getBitmap();
            } else if (type == 3) {
                bitmap = ((BitmapDrawable) mStyle.mManualTagRes_s).getBitmap();
            } else {
                bitmap = ((BitmapDrawable) mStyle.mOtherTagRes_n).getBitmap();
            }
        }else {
            if (type == 1) {
                bitmap = ((BitmapDrawable) mStyle.mOtherTagRes_n).getBitmap();
            } else if (type == 2) {
                bitmap = ((BitmapDrawable) mStyle.mEventTagRes_n).getBitmap();
            } else if (type == 3) {
                bitmap = ((BitmapDrawable) mStyle.mManualTagRes_n).getBitmap();
            } else {
                bitmap = ((BitmapDrawable) mStyle.mOtherTagRes_n).getBitmap();
            }
        }

        return bitmap;
    }


    /**
     * Tests each label's icon box in list order, with the same conversion as drawLableImg. The
     * first box containing the point wins and becomes clickLable; a miss sets clickLable to -1.
     */
    private boolean isClickLable(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        for (int i = 0; i < mLableInfoList.size(); i++) {
            ILableSegment info = mLableInfoList.get(i);
            info.getStartTime();
            long alignStartTimeInMillis =
                    info.getStartStampTime() - (28800000L - mLableInfoList.get(i).getStartOffsetTime());
            long timeOffset = 0;
            long showStartTimeInMillis = 0;
            if (mRequestType == 0){
                timeOffset = 28800000L - Default.transforLocalInSameDate(new XCTime(info.getStartStampTime(), info.getStartOffsetTime())).timeOffset;
                showStartTimeInMillis = mLableInfoList.get(i).getStartStampTime() - timeOffset;
            } else {
                showStartTimeInMillis = mDSTScaleManager.reTransformTimeByDst(alignStartTimeInMillis, info.getStartOffsetTime());
            }
            float startX = calculateXByTimeInMillis(showStartTimeInMillis);

            int lableWidth = mDefault.dp2px(18);
            float bottom  = lableWidth;
            float left  = startX;
            float right  = startX + lableWidth;

            RectF rectF = new RectF(left, 0, right, bottom);
            if (rectF.contains(x, y)){
                clickLable = i;
                return true;
            }
        }

        clickLable = -1;
        return false;
    }

    /**
     * Formats HH:mm in the same fixed zone as the cursor text, with a new formatter on every call.
     */
    private String getTimeStringFromTimeInMillis(long TimeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return simpleDateFormat.format(TimeInMillis);
    }

    /**
     * Opens a selection area 30 s either side of the centre, clamped to the range, with the end
     * allowed one hour past the range end when past the standard end. It switches the scale to
     * minutes and calls mTimePickCallback directly, so a callback must be set first.
     */
    public void showDefaultTagArea() {
        isShowTagArea = true;
        long timeInMillis = mMiddleLineTime.getTimeInMillis();
        // Example: centre 10 s after the range start gives start = range start and end = centre +
        // 30 s.
        mTagAreaStartTime = timeInMillis - 30 * 1000;
        if (mTagAreaStartTime < mRangeStartTimeInMillis) {
            mTagAreaStartTime = mRangeStartTimeInMillis;
        }

        mTagAreaEndTime = timeInMillis + 30 * 1000;
        if (mTagAreaEndTime > mRangeEndTimeInMillis) {
            if (mDSTScaleManager.currentTimeOverStandardEndTime(mTagAreaEndTime)){ // 结束时间大于标准时间结束时间
                if (mTagAreaEndTime > mRangeEndTimeInMillis + 3600 * 1000) {
                    mTagAreaEndTime = mRangeEndTimeInMillis + 3600 * 1000;
                }
            } else {
                mTagAreaEndTime =mRangeEndTimeInMillis;
            }
        }

        mScaleHandler.setCurrentScaleType(ScaleType.Minute);

        mTimePickCallback.onLabelAreaChooseCallback(mTagAreaStartTime, mTagAreaEndTime);
        invalidate();
    }

    /**
     * Sets the area without calling invalidate, so it appears on the next redraw.
     */
    public void updateTagInfo(long startTime, long endTime){
        isShowTagArea = true;
        mTagAreaStartTime = startTime;
        mTagAreaEndTime = endTime;
    }

    /**
     * Clears both segment rows and moves the cursor, which is skipped while a pan or zoom is in
     * progress.
     */
    public void reset(Date currentTime) {
        mAllFileRectList.clear();
        mFileRectList.clear();
        setCurrentTime(currentTime.getTime(), currentTime.getTimezoneOffset());
        invalidate();
    }


    public void updateResourceDstInfo(IDSTInfo dstInfo) {
        mDSTScaleManager.setResourceDSTTimeInfo(dstInfo);
    }

    /**
     * Listener for results. Picked times come on UP after a pan or a tag click, moves on every pan
     * step, area moves while a handle is dragged, area choice on UP after a handle drag or from
     * showDefaultTagArea, label index on a label click, and a plain notice on a cursor-text click.
     */
    public interface TimePickedCallBack {
        void onTimePickedCallback(Calendar time);

        void onMoveTimeCallback(long time);

        void onLableAreaMoveCallBack(long time, float x);

        void onLabelAreaChooseCallback(long startTime, long endTime);

        void onLabelClickCallback(int index);

        void onCursorClickCallback();

    }


}
