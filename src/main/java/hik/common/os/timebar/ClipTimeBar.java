/*
 * Draws a time bar on which the user picks a clip window with two draggable handles laid over the
 * recorded segments of the first list in mSegmentRectMap, and labels the window's start and end
 * times above it. The window is kept twice: as pixel edges slideLowX/slideBigX and as millisecond
 * bounds clipStartMillis/clipEndMillis. The two are converted through milSecondLength (pixels per
 * millisecond) around the mid line x and mMiddleLineTime. setClipMode must run before drags mean
 * anything, because it sets the pixel limits and milSecondLength. Touch input either drags a
 * handle or pans the segments under fixed handles, and every change is reported to the
 * onRangeListener.
 */
package hik.common.os.timebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.core.AppUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ClipTimeBar extends TimeBar {
    /**
     * Window start passed to setClipMode; initClipMark copies it back into clipStartMillis.
     */
    long initClipStartMillis;
    /**
     * Set when a drag actually changes a handle or pans the data; cleared on down and on up, and
     * reported through onAction.
     */
    private boolean vaildMove = false;
    private int markAreaDefaultColor;
    private int indexColor;
    /**
     * Height of the mark strip between the upper seek bar and the segment band; it is part of
     * every vertical offset below it.
     */
    private float markAreaHeight;
    /**
     * State codes passed to onRange: MOVE_NONE after setup, segment updates and pans, MOVE_START
     * when the low handle moved, MOVE_END when the upper one moved.
     */
    public static final int MOVE_NONE = 0;
    public static final int MOVE_START = 1;
    public static final int MOVE_END = 2;

    // 时间
    private Long maxSegTime = null;
    /**
     * Earliest segment start and latest segment end, in millis. They stay null until
     * checkMaxMinTime sees a non-empty first list, and checkClipTime does nothing while either is
     * null.
     */
    private Long minSegTime = null;
    /**
     * Index in the first list of the latest-ending segment; ties go to the later index because the
     * test uses >=.
     */
    private Integer maxSegIndex = null;
    /**
     * Index of the earliest-starting segment; its x is the leftmost point the low handle and a pan
     * may reach.
     */
    private Integer minSegIndex = null;
    private int timeTextColor;
    private int timeTextBgColor;
    private int clipTimeTextSize;
    private int textPaddingVertical;
    private int textWrapperSpacingVertical;
    private int textWrapperSpacingHorizontal;
    private int dividerLineHeight = AppUtils2.dpToPx(2);
    private Paint textPaint;
    private Paint textWrapperPaint;
    private int textPaddingHorizontal;
    /**
     * Height of a time-label bubble. It is 0 until measured or drawn, and every vertical position
     * in this view starts with it.
     */
    private float clipTextWrapperHeight = 0;
    /**
     * Longest window in ms (default 5 * 60 * 1000 = 300000). Clamping resets the window to this
     * length, and initClipMark uses it to size the handle track.
     */
    private int clipMaxTime;
    /**
     * Shortest window in ms; the default works out to 3 * 10 * 100 = 3000.
     */
    private int clipMinTime;

    /**
     * Which handle the current gesture grabbed on ACTION_DOWN; both are cleared on up or cancel.
     */
    private boolean isUpperMoving = false;
    private boolean isLowerMoving = false;

    /**
     * Screen x of the window's left and right edges. The handle images sit outside these edges,
     * and the seek bars span between them.
     */
    private double slideLowX = 0;
    private double slideBigX = 0;
    /**
     * Thickness in px of the bars above and below the window, fixed at 10 in initClipAttrs.
     */
    private int seekLineHeight;
    /**
     * Handle positions before the current move step, used to detect whether clamping left the
     * handle where it was.
     */
    private double oldSlideLowX = 0;
    private double oldSlideBigX = 0;
    /**
     * Size of the handle images after scaling; the hit test and the handle drawing offsets use
     * these.
     */
    private int bitmapWidth, bitmapHeight;
    private float imageHeight, imageWidth;
    /**
     * Pixels per millisecond. It is set only in initClipMark and onScale, so it is 0 until one of
     * them runs.
     */
    private double milSecondLength;
    private long clipStartMillis, clipEndMillis;
    private Bitmap bitmapLow, bitmapBig;
    private float lineY;
    /**
     * Playback time; 0 means no playback line is drawn.
     */
    private long currentTime = 0;
    private long currentTimeX = 0;
    // 开始 结束坐标点
    private double lineStart, lineEnd;

    private onRangeListener mOnRangeListener;
    /**
     * Pinch zoom is off unless setScalable(true) is called.
     */
    private boolean scalable = false;

    /**
     * onRange gets the window bounds, the covered milliseconds from checkVaildTime and one of the
     * MOVE_ constants. onAction gets 2 for each pan move and 1 when the gesture ends, together with whether
     * the gesture moved anything.
     */
    public interface onRangeListener {
        /**
         * 可操作范围变化
         *
         * @param start
         * @param end
         * @param range
         * @param state
         */
        void onRange(long start, long end, long range, int state);

        void onAction(int action, boolean valid);
    }

    public ClipTimeBar(Context context) {
        super(context);
    }


    public ClipTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ClipTimeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Overridden with an empty body, so this hook does nothing in this view.
     */
    @Override
    public void updateClipMarkPos() {

    }

    /**
     * 检查选择时间
     *
     * @return
     */
    private long checkVaildTime() {
        // Returns the total milliseconds that segments actually cover inside the window, counting
        // overlaps once. The clipped pieces are sorted, then merged as runs. Example:
        // [0,10],[5,20],[30,40] gives run [0,20] (5 ≤ 10, so it extends), then 30 > 20 closes that
        // run for 20 and opens [30,40], which adds 10, for a total of 30. Pieces that only touch
        // (start equal to run end) join the run, because only a strictly greater start splits it.
        List<SegTime> segTimes = getSelectRects();
        long all = 0;
        if (segTimes == null || segTimes.isEmpty()) {
            all = 0;
        } else if (segTimes.size() == 1) {
            all = segTimes.get(0).end - segTimes.get(0).start;
        } else {
            // Sorting by start, then end, lets the merge compare each piece only with the current
            // run.
            Collections.sort(segTimes, new Comparator<SegTime>() {
                @Override
                public int compare(SegTime o1, SegTime o2) {
                    long result = o1.start - o2.start;
                    if (result == 0) {
                        result = o1.end - o2.end;
                    }
                    return (int) result;
                }
            });
            long rangeStart = segTimes.get(0).start;
            long rangeEnd = segTimes.get(0).end;
            for (int i = 1; i < segTimes.size(); i++) {
                long rStart = segTimes.get(i).start;
                long rEnd = segTimes.get(i).end;
                if (rStart > rangeEnd) {
                    //不相交
                    all += rangeEnd - rangeStart;
                    rangeStart = rStart;
                    rangeEnd = rEnd;
                } else if (rEnd > rangeEnd){
                    rangeEnd = rEnd;
                }
            }
            all += rangeEnd - rangeStart;
        }

        return all;
    }


    /**
     * 检查时间段
     */
    private void checkClipTime() {
        // Pulls the window back inside the span of the segments. A start at or before the earliest
        // segment snaps to it and resets the length to clipMaxTime. An end at or past the latest
        // segment snaps to it, and the start moves back to keep clipMaxTime only if that stays at
        // or after minSegTime. Example: min 1000, max 200000, clipMaxTime 300000 gives start 1000
        // and end 301000, then end 200000 with the start kept at 1000, so the window ends up
        // shorter than clipMaxTime.
        if (maxSegTime == null || minSegTime == null) return;
        boolean change = false;
        if (clipStartMillis <= minSegTime) {
            clipStartMillis = minSegTime;
            clipEndMillis = clipStartMillis + clipMaxTime;
            change = true;
        }

        if (clipEndMillis >= maxSegTime) {
            clipEndMillis = maxSegTime;
            if ((clipEndMillis - clipMaxTime) >= minSegTime) {
                clipStartMillis = clipEndMillis - clipMaxTime;
            }
            change = true;
        }

        if (change) {
            // After a clamp the bar is re-centred on the window's midpoint, so scale, segments and
            // marks are laid out again around it.
            Date middle = new Date((clipStartMillis + clipEndMillis) / 2);
            mMiddleLineTime.setTime(middle);
            mDisplayMidTime.setTime(middle);
            checkMiddleLineTime();
            updateScalePos();
            updateSegmentRectPos();
            updateMarkRectPos();
            // Must run after the middle time is set, since the handle pixels are measured from
            // mMiddleLineTime.
            checkClipPos();
        }
    }

    /**
     * 检查时间段滑动的 位置
     */
    private void checkClipPos() {
        // Places the handles by converting each window bound's distance from the middle time into
        // pixels. Example: 0.001 px/ms, mid line x 540, middle 100000, window [70000,130000] gives
        // left 30 and right 30, so the handles are at 510 and 570.
        long current = mMiddleLineTime.getTimeInMillis();
        //在中线左边的时间毫秒数
        long leftMillis = current - clipStartMillis;
        double left = leftMillis * milSecondLength;
        //在中线右边的时间毫秒数
        double right = (clipEndMillis - current) * milSecondLength;
        slideLowX = mMidLineX - left;
        slideBigX = mMidLineX + right;
    }

    /**
     * 记录 最大时间段索引 以及 最小时间段的开始时间
     */
    private void checkMaxMinTime() {
        // Scans only the first list in the map's key order. Seeding from element 0 and looping
        // from index 0 means both indices are always set whenever the list is non-empty. The <=
        // and >= tests let the last of equal values win.
        if (!mSegmentRectMap.isEmpty()) {
            String code = mSegmentRectMap.keySet().iterator().next();
            List<SegmentRect> datas = mSegmentRectMap.get(code);
            if (datas != null && !datas.isEmpty()) {
                maxSegTime = datas.get(0).getSegment().getEndTime().getTimeInMillis();
                minSegTime = datas.get(0).getSegment().getBeginTime().getTimeInMillis();
                for (int i = 0; i < datas.size(); i++) {
                    //遍历时间段长度
                    final long start = datas.get(i).getSegment().getBeginTime().getTimeInMillis();
                    final long end = datas.get(i).getSegment().getEndTime().getTimeInMillis();
                    if (end >= maxSegTime) {
                        maxSegTime = end;
                        maxSegIndex = i;
                    }
                    if (start <= minSegTime) {
                        minSegTime = start;
                        minSegIndex = i;
                    }
                }
            }
        }
    }


    //画时间轴-文本时间
    private void drawClipTimeText(Canvas canvas) {
        // Draws two bubbles: the start time ending at the low handle's edge and the end time
        // starting at the upper handle's edge. The paint is reconfigured on every draw so setter
        // changes to the colors show up.
        if (textPaint == null) {
            textPaint = new Paint();
        }
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(clipTimeTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setColor(timeTextColor);

        if (textWrapperPaint == null) {
            textWrapperPaint = new Paint();
            textWrapperPaint.setAntiAlias(true);
            textWrapperPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        String showTimeLeft = getDisplayTime(clipStartMillis);
        //计算文本的宽度
        float left = textPaint.measureText(showTimeLeft);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float tHeight = fontMetrics.descent - fontMetrics.ascent;
        // Recomputed here because onDraw calls this first, so everything drawn after it in the
        // same frame uses the current bubble height.
        clipTextWrapperHeight = tHeight + textPaddingVertical * 2;
        String showTimeRight = getDisplayTime(clipEndMillis);
        float right = textPaint.measureText(showTimeRight);
        textWrapperPaint.setColor(timeTextBgColor);
        //文本的baseLine
        double baseline = tHeight / 2.0 + textPaddingVertical;
        baseline += (fontMetrics.bottom - fontMetrics.top) / 2.0 - fontMetrics.bottom;
        int centerY = (int) baseline;
        double BselectStart = this.slideLowX;
        double BselectEnd = this.slideBigX;
        //最小文本间距
        if (BselectEnd - BselectStart < textWrapperSpacingHorizontal) {
            //中心左右微调
            BselectStart += (BselectEnd - BselectStart) / 2.0 - textWrapperSpacingHorizontal / 2.0f;
            BselectEnd = BselectStart + textWrapperSpacingHorizontal;
        }
        // Keeps the left bubble on screen: its width is the text plus two paddings and it extends
        // leftward from BselectStart, so the edge is pushed right until the bubble starts at x 0.
        if (BselectStart - left - textPaddingHorizontal * 2 <= 0) {
            BselectStart = left + textPaddingHorizontal * 2;
        }
        // Mirror of the left clamp: the right bubble must end at or before the screen width.
        if (BselectEnd + right + textPaddingHorizontal * 2 >= AppUtils2.getScreenWidth()) {
            BselectEnd = AppUtils2.getScreenWidth() - right - textPaddingHorizontal * 2;
        }
        float sx = (float) BselectStart;
        // The left bubble spans from this x to BselectStart, and its text is centered between them
        // because the paint aligns text to its center.
        float ex = (float) (BselectStart - left - textPaddingHorizontal * 2f);
        float ey = fontMetrics.descent - fontMetrics.ascent + textPaddingVertical * 2f;
        //画背景圆角
        canvas.drawRoundRect(new RectF(sx, 0, ex, ey),
                24f,
                24f,
                textWrapperPaint);
        //画文字
        canvas.drawText(showTimeLeft,
                (float) (BselectStart - textPaddingHorizontal - left / 2f),
                centerY,
                textPaint);
        //画背景
        float sx2 = (float) BselectEnd;
        // The right bubble starts at BselectEnd and extends right by the text width plus both
        // paddings.
        float ex2 = (float) (BselectEnd + right + textPaddingHorizontal * 2f);
        float ey2 = fontMetrics.descent - fontMetrics.ascent + textPaddingVertical * 2f;
        canvas.drawRoundRect(new RectF(sx2, 0, ex2, ey2),
                24f,
                24f,
                textWrapperPaint);
        //画文字
        canvas.drawText(showTimeRight,
                (float) (BselectEnd + textPaddingHorizontal + right / 2f),
                centerY,
                textPaint);

    }


    //画上移动部分
    private void drawClipFg(Canvas canvas, Paint paint, Range range) {
        // The low handle image is drawn entirely left of slideLowX and the upper one starts at
        // slideBigX. Both tops align with the upper seek bar, so each image runs down through the
        // mark area and segment band to the lower bar's bottom, which matches the height set in
        // initClipImageInfo.
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFB62C"));
        //在指定的区域绘制位图
        canvas.drawBitmap(bitmapLow, (float) (slideLowX - bitmapWidth), clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight - seekLineHeight, paint);
        canvas.drawBitmap(bitmapBig, (float) slideBigX, clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight - seekLineHeight, paint);
    }

    /**
     * 绘制 上下 seekLine
     *
     * @param canvas
     * @param paint
     */
    private void drawSeekLine(Canvas canvas, Paint paint) {
        // 画上下两块 线
        paint.setAntiAlias(true);
        // Draws two bars between the handles: one ending where the mark area begins, and one
        // starting right under the segment band.
        paint.setColor(Color.parseColor("#FFB62C"));
        //在指定的区域绘制矩形
        RectF rect = new RectF();
        rect.left = (float) this.slideLowX;
        rect.top = clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight - seekLineHeight;
        rect.right = (float) this.slideBigX;
        rect.bottom = clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight;
        canvas.drawRect(rect, paint);

        RectF rect2 = new RectF();
        rect2.left = (float) this.slideLowX;
        rect2.top = clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight + markAreaHeight + mTimeBarStyle.mSegmentRectHeight;
        rect2.right = (float) this.slideBigX;
        rect2.bottom = clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight + markAreaHeight + mTimeBarStyle.mSegmentRectHeight + seekLineHeight;
        canvas.drawRect(rect2, paint);
    }

    /**
     * 绘制时间段的 色带
     *
     * @param canvas    画布
     * @param paint     画笔
     * @param top       起始高度
     * @param leftLine  left区间值
     * @param rightLine right 区间值
     * @param baseX     segment 的起始x位置
     * @param bottom    segment 的截止的y位置
     * @param realW     segment 的宽度
     */
    private void drawTopSegment(Canvas canvas, Paint paint, float top, float leftLine, float rightLine, float baseX, float bottom, float realW) {
        // Fills one segment rectangle, cutting it at the drawn range's left or right edge when it
        // crosses that edge. The extra pixel on the right closes hairline gaps between adjacent
        // segments.
        if (baseX < leftLine && baseX + realW > leftLine) {
            //在halfRange的左边
            canvas.drawRect(leftLine, top, baseX + realW + 1, bottom, paint);
        } else if (baseX < rightLine && baseX + realW > rightLine) {
            //在halfRange的右边
            canvas.drawRect(baseX, top, rightLine + 1, bottom, paint);
        } else {
            canvas.drawRect(baseX, top, baseX + realW + 1, bottom, paint);
        }

    }

    /**
     * Clips each segment of the first list to the window. A segment fully inside is kept, one
     * covering the whole window becomes the window, one starting before it becomes [clipStart,
     * end], and one starting inside and ending after it becomes [start, clipEnd]. Example: window
     * [100,200] and segment [50,150] give [100,150]. The method returns null when there are no
     * segments and an empty list when none overlap.
     */
    private List<SegTime> getSelectRects() {
        if (mSegmentRectMap.isEmpty()) return null;
        List<SegTime> list = new ArrayList<>();
        String code = mSegmentRectMap.keySet().iterator().next();
        List<SegmentRect> datas = mSegmentRectMap.get(code);
        if (datas == null || datas.isEmpty()) return null;

        for (int i = 0; i < datas.size(); i++) {
            //遍历 区间段的开始时间
            final long st = datas.get(i).getSegment().getBeginTime().getTimeInMillis();
            //遍历 区间段的结束时间
            final long et = datas.get(i).getSegment().getEndTime().getTimeInMillis();
            if (st >= clipStartMillis && st <= clipEndMillis && et >= clipStartMillis && et <= clipEndMillis) {
                list.add(new SegTime(st, et));
            } else if (st < clipEndMillis && et > clipStartMillis) {
                //与选择范围部分相交
                if (st <= clipStartMillis && et >= clipEndMillis) {
                    list.add(new SegTime(clipStartMillis, clipEndMillis));
                } else if (st < clipStartMillis && et <= clipEndMillis) {
                    //st在开始时间左边
                    list.add(new SegTime(clipStartMillis, et));
                } else if (st > clipStartMillis && st <= clipEndMillis && et >= clipEndMillis) {
                    list.add(new SegTime(st, clipEndMillis));
                }
            }
        }
        return list;
    }


    /**
     * 更新一个区域
     *
     * @param Action
     */
    private void updateRange(int Action) {
        // Every report carries the covered duration, recomputed by clipping and merging all
        // segments on each call.
        if (mOnRangeListener != null) {
            mOnRangeListener.onRange(clipStartMillis, clipEndMillis, checkVaildTime(), Action);
        }
    }

    /**
     * Mutable start/end pair in milliseconds, used for clipped pieces and returned by
     * getVaildClipMillis.
     */
    public class SegTime {
        public long start;
        public long end;

        public SegTime(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Formats with the date pattern in the default locale and time zone; a new formatter is built
     * on each call.
     */
    private String showTime(long mills) {
        long time = mills;
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String showTime = dateFormat.format(date);
        return showTime;
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {
        // The base attributes are read first, because initClipImageInfo reads
        // mTimeBarStyle.mSegmentRectHeight.
        super.initAttrs(context, attrs);
        //从属性集合中解析出自定义属性值
        initClipAttrs(context, attrs);
    }

    /**
     * Formats time of day only, in the default time zone; the date part is dropped from the
     * labels.
     */
    private String getDisplayTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        calendar.setTimeInMillis(time);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Reads the clip attributes with dp and sp defaults. Sizes must be set before
     * initClipImageInfo, because the handle images are scaled to them.
     */
    private void initClipAttrs(Context context, AttributeSet attrs) {
        //从属性集合中解析出自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClipTimeBar);
        //低边图标
        bitmapLow = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.ClipTimeBar_imageLow, 0));
        //高边图标
        bitmapBig = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.ClipTimeBar_imageLow, 0));
        //图标宽度
        imageWidth = (int) typedArray.getDimension(R.styleable.ClipTimeBar_imagewidth, AppUtils2.dpToPx(20));
        // 时间范围
        clipMaxTime = typedArray.getInteger(R.styleable.ClipTimeBar_clipMaxMillis, 5 * 60 * 1000);
        // Default minimum window of 3000 ms.
        clipMinTime = typedArray.getInteger(R.styleable.ClipTimeBar_clipMinMillis, 3 * 10 * 100);
        //文字距离  左右padding 上下
        textPaddingHorizontal = typedArray.getDimensionPixelSize(R.styleable.ClipTimeBar_clipTimePaddingHorizontal, AppUtils2.dpToPx(8));
        textPaddingVertical = typedArray.getDimensionPixelSize(R.styleable.ClipTimeBar_clipTimePaddingVertical, AppUtils2.dpToPx(2));
        //间距高度 水平 垂直
        textWrapperSpacingHorizontal = typedArray.getDimensionPixelSize(R.styleable.ClipTimeBar_clipTimeSpaceHorizontal, AppUtils2.dpToPx(10));
        textWrapperSpacingVertical = typedArray.getDimensionPixelSize(R.styleable.ClipTimeBar_clipTimeSpaceVertical, AppUtils2.dpToPx(16));
        clipTimeTextSize = typedArray.getDimensionPixelSize(R.styleable.ClipTimeBar_clipTimeTextSize, AppUtils2.sp(14));
        //底色
        markAreaDefaultColor = typedArray.getColor(R.styleable.ClipTimeBar_markAreaEmptyColor, Color.WHITE);
        indexColor = typedArray.getColor(R.styleable.ClipTimeBar_indexColor, Color.parseColor("#FF5353"));
        timeTextColor = typedArray.getColor(R.styleable.ClipTimeBar_timeTextColor, Color.parseColor("#b3000000"));
        timeTextBgColor = typedArray.getColor(R.styleable.ClipTimeBar_timeTextBgColor, Color.WHITE);
        //markarea高度
        markAreaHeight = typedArray.getDimension(R.styleable.ClipTimeBar_markAreaHeight, AppUtils2.dpToPx(22));
        typedArray.recycle();

        // Set in code rather than read from attributes. It must be assigned before
        // initClipImageInfo, whose image height includes two bar heights.
        seekLineHeight = 10;
        initClipImageInfo();
    }

    /**
     * Builds the two handle images. It falls back to the bundled mipmaps when decoding returned
     * null, then scales both to imageWidth by imageHeight using factors taken from the low image's
     * size. updateSize calls this again, and rescaling starts from the current (already scaled)
     * bitmaps.
     */
    private void initClipImageInfo() {
        //检测是否有设置图标
        if (bitmapLow == null) {
            bitmapLow = BitmapFactory.decodeResource(getResources(), R.mipmap.ostimebar_clip_left);
        }
        if (bitmapBig == null) {
            bitmapBig = BitmapFactory.decodeResource(getResources(), R.mipmap.ostimebar_clip_right);
        }

        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();

        //图标高度 = 标记区高度 + 时间段高度 + 上下seek线条高度
        imageHeight = markAreaHeight + +mTimeBarStyle.mSegmentRectHeight + seekLineHeight * 2;
        // 计算缩放比例
        float scaleWidth = imageWidth / bitmapWidth;
        float scaleHeight = imageHeight / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmapLow = Bitmap.createBitmap(bitmapLow, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        bitmapBig = Bitmap.createBitmap(bitmapBig, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

        // Refreshed after scaling, because the hit test and drawing offsets need the final image
        // size.
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();

    }

    @Override
    public void initScaleHandler() {
        // One sub-scale is the view width divided by the scale count per screen, and the touch
        // slop is 1/60 of it. Example: 1080 px and 10 per screen give 108 px and a slop of 1.8 px.
        int subScaleWidth = (int) (mWidth / mTimeBarStyle.mScaleCountPerScreen);
        mScaleHandler = new ClipScaleHandler(subScaleWidth, mTimeBarStyle.mScaleLevel, mTimeBarStyle.mMaxScaleLevel);
        mTouchSlop = subScaleWidth / 60.0f;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // lineY is assigned here on every frame.
        lineY = getHeight() / 2.0f;
        mPaint.reset();
        Range range = getDrawRange();

        // Same content height as getMyMeasureHeight. The layer confines the CLEAR-mode erase in
        // drawSegment to this view's own pixels.
        float saveLayerHeight = clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY
                + dividerLineHeight * 2 + markAreaHeight + mTimeBarStyle.mSegmentRectHeight
                + seekLineHeight * 2;

        // Drawing order matters: the labels come first so their height is current, the segment
        // background goes under the ticks and marks, and the handles, bars and playback line go on
        // top.
        int sc = canvas.saveLayer(new RectF(0, 0, mWidth, saveLayerHeight), null);
        //绘制上部时间段
        drawClipTimeText(canvas);
        //绘制时间段
        drawSegment(canvas, mPaint, range);
        //绘制刻度
        drawScale(canvas, mPaint, range);
        //绘制标签...
        drawMark(canvas, mPaint, range);
        // 画时间轴
        drawClipFg(canvas, mPaint, range);
        //画 seekBar
        drawSeekLine(canvas, mPaint);
        //画时间线
        drawLine(canvas, mPaint);
        canvas.restoreToCount(sc);
    }

    /**
     * Draws the playback line only when a time is set and it falls strictly inside the window. It
     * is 1dp wide, extends right of the computed x, and spans the mark area and segment band.
     */
    private void drawLine(Canvas canvas, Paint mPaint) {
        long time = currentTime;
        if (time != 0) {
            updateCurrentTimeX();
            mPaint.setColor(indexColor);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            int lineWidth = AppUtils2.dpToPx(1);
            if (currentTimeX > slideLowX && currentTimeX < slideBigX) {
                // 往右偏移 lineWidth
                canvas.drawRect(currentTimeX, clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight, currentTimeX + lineWidth,
                        clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight + markAreaHeight + mTimeBarStyle.mSegmentRectHeight, mPaint);
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    /**
     * An exact width is raised to at least the screen width; any other mode is capped at the
     * screen width.
     */
    private int getMyMeasureWidth(int widthMeasureSpec) {
        int specModel = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int result = specSize;
        if (specModel == MeasureSpec.EXACTLY) {
            result = Math.max(specSize, AppUtils2.getScreenWidth());
        } else {
            result = Math.min(specSize, AppUtils2.getScreenWidth());
        }
        return result;
    }

    /**
     * Works out the bubble height here if nothing has been drawn yet, using the same font metrics
     * and padding as drawClipTimeText, so the first layout already reserves room for the labels.
     */
    public int getMyMeasureHeight(int heightMeasureSpec) {
        int specModel = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int result;
        if (clipTextWrapperHeight == 0) {
            Paint paint = new Paint();
            paint.setStrokeWidth(1);
            paint.setTextSize(clipTimeTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float tHeight = fontMetrics.descent - fontMetrics.ascent;
            clipTextWrapperHeight = tHeight + textPaddingVertical * 2;
        }

        // Stacks the label bubble, the spacing under it, the scale area, two dividers, the mark
        // area, the segment band and both seek bars.
        int saveLayerHeight = (int) (clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY
                + dividerLineHeight * 2 + markAreaHeight + mTimeBarStyle.mSegmentRectHeight
                + seekLineHeight * 2);

        // An exact size is raised to the content height, an at-most size is capped by it, and an
        // unspecified size takes it.
        if (specModel == MeasureSpec.EXACTLY) {
            result = Math.max(specSize, saveLayerHeight);
        } else if (specModel == MeasureSpec.AT_MOST) {
            result = Math.min(specSize, saveLayerHeight);
        } else {
            result = saveLayerHeight;
        }
        return result;
    }

    @Override
    public void drawScale(Canvas canvas, Paint mPaint, Range range) {
        for (ScaleInfo scaleInfo : mScaleInfoList) {
            if (!range.contains(scaleInfo.getX())) {
                continue;
            }
            //设置线的宽度
            mPaint.setStrokeWidth(mTimeBarStyle.mScaleLineWidth);
            //设置线的颜色
            mPaint.setColor(mTimeBarStyle.mScaleLineColor);
            int lineHeight = mTimeBarStyle.mSubScaleLineHeight;
            if (scaleInfo.isMainScale()) {
                lineHeight = mTimeBarStyle.mMainScaleLineHeight;
            }
            // Ticks start 0.5dp below the scale line.
            float scaleLineY = Utils.dp2px(getContext(), 0.5f);
            canvas.drawLine(scaleInfo.getX(),
                    mScaleLineY + scaleLineY + clipTextWrapperHeight + textWrapperSpacingVertical,
                    scaleInfo.getX(),
                    mScaleLineY + scaleLineY + lineHeight + clipTextWrapperHeight + textWrapperSpacingVertical,
                    mPaint);
            // 画 刻度 时间
            if (scaleInfo.isMainScale()) {
                mPaint.setTextSize(mTimeBarStyle.mScaleTextSize);
                mPaint.setColor(mTimeBarStyle.mScaleTextColor);

                float third = 0;
                //判断是否有显示秒数
                if (mTimeBarStyle.isShowSeconds) {
                    // The label is centered by measuring a fixed template width. This uses the
                    // field paint, which onDraw also passes in, so the text size just set applies.
                    third = this.mPaint.measureText("00:00:00");
                } else {
                    third = this.mPaint.measureText("00:00");
                }
                //画时间
                canvas.drawText(scaleInfo.getTime(mTimeBarStyle.isShowSeconds), scaleInfo.getX() - third / 2.0f,
                        scaleLineY + mScaleTextY + mScaleTextHeight
                                + clipTextWrapperHeight + textWrapperSpacingVertical,
                        mPaint);
            }

        }
    }

    @Override
    public void drawSegment(Canvas canvas, Paint mPaint, Range rangeM) {
        mPaint.setStrokeWidth(mTimeBarStyle.mDividerWidth);
        mPaint.setColor(mTimeBarStyle.mDividerColor);
        // 画 分割线1
        canvas.drawLine(0,
                clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY,
                mWidth,
                clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight,
                mPaint);
        // 画 分割线2
        canvas.drawLine(0,
                clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight
                        + markAreaHeight + mTimeBarStyle.mSegmentRectHeight,
                mWidth,
                clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight * 2
                        + markAreaHeight + mTimeBarStyle.mSegmentRectHeight,
                mPaint);

        // 绘制markArea 区域
        mPaint.setColor(markAreaDefaultColor);
        // mark 画边情况
        canvas.drawRect(0,
                clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight,
                mWidth,
                clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY
                        + dividerLineHeight + markAreaHeight,
                mPaint);

        mPaint.setColor(mTimeBarStyle.emptySegColor);
        //底色
        canvas.drawRect(0,
                clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY
                        + dividerLineHeight + markAreaHeight,
                mWidth,
                clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight + markAreaHeight + mTimeBarStyle.mSegmentRectHeight,
                mPaint);

        // With shared height, each list gets an equal slice of the band. Example: a 40 px band and
        // 2 lists give 20 px each, with list 1 starting 20 px down.
        int coeff = 1;//系数
        if (mTimeBarStyle.isMultiSegShareHeight) {
            //是否多条分段进度条
            coeff = mSegmentRectMap.size();
        }
        // The index advances before the null check, so a null list still keeps its slice and later
        // lists do not shift up.
        int listIndex = -1;
        for (List<SegmentRect> segmentRects : mSegmentRectMap.values()) {
            listIndex++;

            if (segmentRects == null) continue;
            for (int i = 0; i < segmentRects.size(); i++) {
                SegmentRect segmentRect = segmentRects.get(i);
                float realH = mTimeBarStyle.mSegmentRectHeight / coeff;//绘制实际的高
                //区间部分的时间
                float rangeLeft = rangeM.getLower();
                float rangeRight = rangeM.getUpper();
                if (segmentRect.isInRange(rangeLeft, rangeRight)) {
                    mPaint.setColor(segmentRect.getSegment().getColor());
                    //区间部分的高
                    float realY = clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight + markAreaHeight
                            + (mTimeBarStyle.isMultiSegShareHeight ? listIndex * realH : 0);

                    if (segmentRect.getmX() < rangeLeft && segmentRect.getmX() + segmentRect.getmWidth() > rangeLeft) {
                        //在halfRange的左边
                        canvas.drawRect(rangeLeft, realY,
                                segmentRect.getmX() + segmentRect.getmWidth() + 1,
                                (realY + realH),
                                mPaint);

                    } else if (segmentRect.getmX() < rangeRight && segmentRect.getmX() + segmentRect.getmWidth() > rangeRight) {
                        //在halfRange的右边
                        canvas.drawRect(segmentRect.getmX(),
                                realY,
                                rangeRight + 1,
                                realY + realH,
                                mPaint);
                    } else {
                        canvas.drawRect(segmentRect.getmX(),
                                realY,
                                segmentRect.getmX() + segmentRect.getmWidth() + 1,
                                realY + realH,
                                mPaint);
                    }
                }
                //是否显示刻度区域
                if (mTimeBarStyle.isShowScaleRect) {
                    float scaleRectY = clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight;
                    float scaleRectEventY = scaleRectY + markAreaHeight;

                    if (segmentRect.isInRange(rangeLeft, rangeRight)) {
                        // CLEAR erases the mark background above the segment inside the layer, so
                        // the translucent tint drawn next is not mixed with the default mark
                        // color.
                        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        clearPaint.setAntiAlias(true);
                        clearPaint.setDither(true);
                        clearPaint.setXfermode(new
                                PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        clearPaint.setColor(markAreaDefaultColor);
                        //绘制回放部分的底色
                        drawTopSegment(canvas, clearPaint, scaleRectY, rangeLeft, rangeRight, segmentRect.getmX(), scaleRectEventY, segmentRect.getmWidth());
                        mPaint.setColor(segmentRect.getSegment().getColor());
                        // Alpha 50 of 255 gives roughly a 20% tint; the next setColor call
                        // restores full alpha from the color.
                        mPaint.setAlpha(50);
                        //绘制回放部分的色带
                        drawTopSegment(canvas, mPaint, scaleRectY, rangeLeft, rangeRight, segmentRect.getmX(), scaleRectEventY, segmentRect.getmWidth());
                    }
                }
            }
        }
    }

    /**
     * Uses the clustered list when a cluster strategy is set. Marks inside the drawn range are
     * drawn at the top of the mark area: type 1 left of the point, type 3 right of it, any other
     * type centered. Each bitmap is stretched into its rectangle.
     */
    public void drawMark(Canvas canvas, Paint mPaint, Range range) {
        List<MarkRect> mMarkRectList = this.mMarkRectList;
        if (mMarkClusterStrategy != null) {
            mMarkRectList = mClusterMarkRectList;
        }

        for (MarkRect markRect : mMarkRectList) {
            float markRectX = markRect.getX();
            float markY = clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY + dividerLineHeight;
            float markWidth = markRect.getWidth();
            float markHeight = markRect.getHeight();
            float offsetY = markY;
            if (range.contains(markRectX)) {
                RectF rectF = null;
                switch (markRect.getMark().getDrawType()) {
                    case 1:
                        //标记位于点的左侧
                        rectF = new RectF(
                                markRectX - markWidth,
                                offsetY,
                                markRectX,
                                offsetY + markHeight);
                        break;
                    case 3:
                        //标记位于点的右侧
                        rectF = new RectF(markRectX,
                                offsetY,
                                markRectX + markWidth,
                                offsetY + markHeight);
                        break;
                    default:
                        rectF = new RectF(
                                markRectX - markWidth / 2.0f,
                                offsetY,
                                markRectX + markWidth / 2.0f,
                                offsetY + markHeight);
                        break;
                }
                //绘制标记中心的点
                Bitmap bitmap = markRect.getMark().getMarkBmp();
                canvas.drawBitmap(bitmap, null, rectF, mPaint);

            }
        }
    }


    //添加单列list 同时更新 SegmentRect
    @Override
    public void addSegmentList(String paraCode, List<ITimeBarSegment> segmentList) {
        // A null list is handed to resetSegmentList. Otherwise the list replaces any existing one
        // under the same code, with null segments skipped.
        if (segmentList == null) {
            // 当前 list 为null
            resetSegmentList(null);
        } else {
            List<SegmentRect> segmentRects = new LinkedList<>();
            for (ITimeBarSegment segment : segmentList) {
                if (segment == null) continue;
                SegmentRect segmentRect = createSegmentRect(segment);
                segmentRects.add(segmentRect);
            }
            mSegmentRectMap.put(paraCode, segmentRects);
            // Bounds must be found before the clamp, because checkClipTime reads them. The
            // listener then gets the clamped window with state 0.
            checkMaxMinTime();
            checkClipTime();
            updateRange(0);
            postInvalidate();
        }
    }

    @Override
    public SegmentRect createSegmentRect(ITimeBarSegment segment) {
        // Places the segment relative to the middle time at the current scale. Example: 108 px per
        // sub-scale of 60000 ms and a start 30000 ms before the middle give x = mid - 54. The
        // width is at least 1 px, so very short segments stay visible.
        long start = segment.getBeginTime().getTimeInMillis();
        long end = segment.getEndTime().getTimeInMillis();
        float base = mMidLineX;
        long mid = mMiddleLineTime.getTimeInMillis();
        float x = base + ((start - mid) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale());
        float y = clipTextWrapperHeight + textWrapperSpacingVertical + markAreaHeight + mDividerY;
        int w = (int) ((end - start) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale());
        w = w == 0 ? 1 : w;
        return new SegmentRect(x, y, w, mTimeBarStyle.mSegmentRectHeight, segment);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true while enabled, so the view keeps receiving the rest of each gesture.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // While a pinch is in progress, every event goes to the scale detector only.
        if (scalable) {
            mScaleGestureDetector.onTouchEvent(event);
            if (mScaleGestureDetector.isInProgress()) {
                // 缩放手势
                mGestureMode = 2;
                mIsScaling = true;
                return true;
            }
        }
        float x = event.getX();
        float y = event.getY();
        // Handle clamping reads segment pixels from the first list only; an empty list disables
        // that clamp.
        List<SegmentRect> segmentRects;
        if (!mSegmentRectMap.isEmpty()) {
            String paraCode = mSegmentRectMap.keySet().iterator().next();
            segmentRects = mSegmentRectMap.get(paraCode);
        } else {
            segmentRects = new ArrayList<>();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hit test: y must lie within half a handle image of the handle image's vertical
                // centre. x must lie within 1.5 image widths of the outer edge of
                // the handle image. The low handle is tested first, so it wins when both qualify.
                float handleCenterY = clipTextWrapperHeight + textWrapperSpacingVertical + mScaleLineY
                        + dividerLineHeight - seekLineHeight + bitmapHeight / 2.0f;
                boolean isChooseY = Math.abs(y - handleCenterY) < bitmapHeight / 2.0f;
                boolean isChooseXLow = Math.abs(x - (slideLowX - bitmapWidth)) < bitmapWidth * 1.5;
                boolean isChooseXBig = Math.abs(x - (slideBigX + bitmapWidth)) < bitmapWidth * 1.5;

                if (isChooseY && isChooseXLow) {
                    isLowerMoving = true;
                } else if (isChooseY && isChooseXBig) {
                    isUpperMoving = true;
                }

                // Down resets the move flag and records x. Handle drags never update mLastTouchX,
                // so during a drag disX is measured from the finger-down point.
                mLastTouchX = event.getX();
                vaildMove = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // The minimum window converted to pixels, e.g. 3000 ms at 0.001 px/ms is 3 px. The
                // maximum is the track width set by initClipMark.
                float disX = x - mLastTouchX;
                double numMilMin = clipMinTime * milSecondLength;        // 最小可缩放的范围
                double numMilMax = lineEnd - lineStart;            // 最大可缩放的范围
                // Moving right, the low handle stops at the minimum width short of the upper
                // handle. Moving left, it stops where the window would exceed the maximum width.
                if (disX != 0) {
                    if (isLowerMoving) {
                        oldSlideLowX = slideLowX;
                        mIsFrozen = true;
                        if (disX > 0) {
                            if (x >= slideBigX - numMilMin) {
                                slideLowX = slideBigX - numMilMin;
                            } else {
                                slideLowX = x;
                            }
                        } else {
                            if (x <= slideBigX - numMilMax) {
                                slideLowX = slideBigX - numMilMax;
                            } else {
                                slideLowX = x;
                            }
                        }

                        // It also may not pass the track start or the earliest segment's left
                        // edge.
                        if (slideLowX < lineStart) {
                            slideLowX = lineStart;
                        }

                        if (segmentRects.size() > 0) {
                            if (minSegIndex != null && slideLowX < segmentRects.get(minSegIndex).getmX()) {
                                slideLowX = segmentRects.get(minSegIndex).getmX();
                            }
                        }

                        // Millis, redraw and listener update happen only when clamping left the
                        // handle somewhere new.
                        if (oldSlideLowX != slideLowX) {
                            vaildMove = true;
                            calculateClipStartTime();
                            postInvalidate();
                            updateRange(MOVE_START);
                        }

                    } else if (isUpperMoving) {
                        // The upper handle mirrors the low one: moving right it stops at the
                        // maximum width, moving left at the minimum width, then it is held inside
                        // the track end and the latest segment's right edge.
                        mIsFrozen = true;
                        oldSlideBigX = slideBigX;
                        if (disX > 0) {
                            if (x >= slideLowX + numMilMax) {
                                slideBigX = slideLowX + numMilMax;
                            } else {
                                slideBigX = x;
                            }
                        } else {
                            if (x <= slideLowX + numMilMin) {
                                slideBigX = slideLowX + numMilMin;
                            } else {
                                slideBigX = x;
                            }
                        }

                        if (slideBigX > lineEnd) {
                            slideBigX = lineEnd;
                        }

                        if (segmentRects.size() > 0) {
                            if (maxSegIndex != null && slideBigX > segmentRects.get(maxSegIndex).getmX() + segmentRects.get(maxSegIndex).getmWidth()) {
                                slideBigX = segmentRects.get(maxSegIndex).getmX() + segmentRects.get(maxSegIndex).getmWidth();
                            }
                        }

                        if (oldSlideBigX != slideBigX) {
                            vaildMove = true;
                            calculateClipEndTime();
                            postInvalidate();
                            updateRange(MOVE_END);
                        }
                    } else {
                        // A move on neither handle pans the data. onAction(2) and
                        // onRange(MOVE_NONE) are sent on every such move, even when nothing
                        // shifted.
                        vaildMove = onActionMove(event);
                        if (mOnRangeListener != null) {
                            mOnRangeListener.onAction(2, vaildMove);
                        }
                        updateRange(MOVE_NONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture: reports whether anything moved, drops the handle grab and
                // unfreezes panning and zooming.
                if (mOnRangeListener != null) {
                    mOnRangeListener.onAction(1, vaildMove);
                }

                isUpperMoving = false;
                isLowerMoving = false;
                vaildMove = false;
                mIsFrozen = false;
                mIsScaling = false;
                break;
        }

        return true;
    }

    /**
     * Pans the segments under handles that stay fixed on screen. It returns false during a pinch,
     * below the touch slop, while a handle drag has frozen the bar, or with no segment bounds.
     * mLastTouchX advances only once the slop is passed, so small moves accumulate until they
     * count.
     */
    public boolean onActionMove(MotionEvent event) {

        if (mIsScaling) {
            return false;
        }
        float offset = event.getX() - mLastTouchX;
        if (Math.abs(offset) < mTouchSlop) {
            return false;
        }
        // 拖动手势
        mGestureMode = 1;
        mLastScrollerX = mLastTouchX;
        mLastTouchX = event.getX();
        if (!mIsFrozen) {
            if (mSegmentRectMap.isEmpty()) return false;

            String code = mSegmentRectMap.keySet().iterator().next();
            List<SegmentRect> datas = mSegmentRectMap.get(code);
            if (datas == null || datas.isEmpty()) return false;

            if (minSegIndex == null || maxSegIndex == null) return false;

            //时间段的左右边界
            float maxStartX = datas.get(minSegIndex).getmX();
            float maxEndX = datas.get(maxSegIndex).getmX() + datas.get(maxSegIndex).getmWidth();

            //已经滑动到最大值
            if (offset < 0 && maxEndX <= slideBigX) return false;

            //已经滑动到最小值
            if (offset > 0 && maxStartX >= slideLowX) return false;

            // The shift is cut so a window edge lands exactly on the segment span's end. Example:
            // last segment end at 800, upper handle at 780 and offset -50 give 750 ≤ 780, so the
            // shift becomes -20.
            double off = offset;
            if (offset < 0) {
                if (offset + maxEndX <= slideBigX) {
                    off = slideBigX - maxEndX;
                }
            } else {
                if (offset + maxStartX >= slideLowX) {
                    off = slideLowX - maxStartX;
                }
            }

            mTouchMoved = true;
            updateDataPos((float) off);
            // The handle pixels did not change, so the clip times are recomputed from the middle
            // time after the shift.
            calculateClipStartTime();
            calculateClipEndTime();
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Inverse of checkClipPos for the right edge. Example: handle 30 px right of the mid line at
     * 0.001 px/ms gives middle + 30000; the cast truncates toward zero.
     */
    private void calculateClipEndTime() {
        clipEndMillis = (long) (mMiddleLineTime.getTimeInMillis()
                + ((slideBigX - mMidLineX) / milSecondLength));
    }

    /**
     * Inverse of checkClipPos for the left edge, measuring the handle's distance left of the mid
     * line.
     */
    private void calculateClipStartTime() {
        clipStartMillis = (long) (mMiddleLineTime.getTimeInMillis()
                - ((mMidLineX - slideLowX) / milSecondLength));
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!mIsFrozen && scalable) {
            //投射事件到 mScaleHandler  计算当前缩放后的数据
            mScaleHandler.handleScale(detector);
            //重新生成 ScaleInfoList
            initScaleInfoList();
            updateScalePos();
            updateSegmentRectPos();
            updateMarkRectPos();
            milSecondLength = 1.0f / mScaleHandler.getMillisInPerPixel();
            calculateClipStartTime();
            calculateClipEndTime();
            if (mMarkClusterStrategy != null) {
                mMarkClusterStrategy.cluster(mMarkRectList, clusterMarks -> {
                    mClusterMarkRectList.clear();
                    mClusterMarkRectList.addAll(clusterMarks);
                    updateClusterMarkPos();
                    invalidate();
                });
            } else {
                invalidate();
            }
            return true;
        }
        return true;
    }

    /**
     * 设置已经缩放的情况下缩放范围
     */
    private void initClipMark() {
        // Runs only when both limited times are set. It starts the window at the stored start with
        // clipMaxTime length and places the handles symmetrically around the mid line. Example:
        // 300000 ms with 108 px per 60000 ms gives a half width of 270 px, a track of 270 to 810
        // around 540, and 540 / 300000 = 0.0018 px/ms.
        if (mLimitedStartTime != null && mLimitedEndTime != null) {
            clipStartMillis = initClipStartMillis;
            clipEndMillis = clipStartMillis + clipMaxTime;
            lineStart = mMidLineX - ((clipMaxTime / 2) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale());
            lineEnd = mMidLineX + ((clipMaxTime / 2) * mScaleHandler.getSubScaleWidth() / mScaleHandler.getMsPerSubScale());
            milSecondLength = (lineEnd - lineStart) / (clipMaxTime * 1.0);
            slideLowX = lineStart;
            slideBigX = lineEnd;
            // The window may be clamped to the segments right away, before the listener hears
            // about it.
            checkClipTime();
            updateRange(MOVE_NONE);
        }
    }

    /**
     * 设置当前时间
     *
     * @param time
     */
    public void setCurrent(Long time) {
        // The time is stored even with no segments; a null argument throws when it is unboxed into
        // the long field.
        currentTime = time;
        if (mSegmentRectMap.isEmpty()) {
            return;
        }
        updateCurrentTimeX();
        postInvalidate();
    }

    /**
     * Finds a segment of the first list containing the time and offsets from that segment's x. The
     * last containing segment wins, and if none contains the time the previous x is kept.
     */
    private void updateCurrentTimeX() {
        if (mSegmentRectMap.isEmpty()) {
            return;
        }
        final long time = currentTime;
        String code = mSegmentRectMap.keySet().iterator().next();
        List<SegmentRect> segmentRects = mSegmentRectMap.get(code);
        for (int i = 0; i < segmentRects.size(); i++) {
            final long start = segmentRects.get(i).getSegment().getBeginTime().getTimeInMillis();
            final long end = segmentRects.get(i).getSegment().getEndTime().getTimeInMillis();
            if (time >= start && time <= end) {
                double currentStart = segmentRects.get(i).getmX();
                currentTimeX = (long) (currentStart + (time - start) * milSecondLength);
            }
        }
    }

    public long getCurrent() {
        return currentTime;
    }

    /**
     * Centers the bar on the middle of the requested window first, because initClipMark reads the
     * mid line position and scale to place the handles.
     */
    public void setClipMode(long startMillis) {
        initClipStartMillis = startMillis;
        setCurrentTime(new Date(initClipStartMillis + clipMaxTime / 2));
        initClipMark();
    }

    /**
     * Handle image height depends on both sizes, so the images are rebuilt, and requestLayout lets
     * the measured height grow or shrink.
     */
    public void updateSize(float markHeight, float segHeight) {
        markAreaHeight = AppUtils2.dpToPx(markHeight);
        mTimeBarStyle.mSegmentRectHeight = AppUtils2.dpToPx(segHeight);
        initClipImageInfo();
        requestLayout();
    }


    /**
     * No redraw is requested; the colors apply on the next draw.
     */
    public void updateEmptyColor(int segmentColor, int markAreaColor) {
        markAreaDefaultColor = markAreaColor;
        mTimeBarStyle.emptySegColor = segmentColor;
    }

    public void setClipTimeTextColor(int timeTextColor, int timeTextBgColor) {
        this.timeTextColor = timeTextColor;
        this.timeTextBgColor = timeTextBgColor;
    }

    /**
     * The second argument is the tick label color.
     */
    public void setScaleColor(int scaleColor, int num) {
        mTimeBarStyle.mScaleLineColor = scaleColor;
        mTimeBarStyle.mScaleTextColor = num;
    }

    public void setOnRangeListener(onRangeListener onRangeListener) {
        this.mOnRangeListener = onRangeListener;
    }

    public long getClipStartMillis() {
        return clipStartMillis;
    }

    public long getClipEndMillis() {
        return clipEndMillis;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    /**
     * Returns the span from the earliest to the latest clipped piece, gaps included, or null when
     * nothing overlaps. Example: pieces [100,150] and [170,200] give [100,200], while
     * checkVaildTime reports 80.
     */
    public SegTime getVaildClipMillis() {
        List<SegTime> segTimes = getSelectRects();
        SegTime segTime = null;
        if (segTimes == null || segTimes.isEmpty()) {
            segTime = null;
        } else if (segTimes.size() == 1) {
            segTime = new SegTime(segTimes.get(0).start, segTimes.get(0).end);
        } else {
            long rangeStart = segTimes.get(0).start;
            long rangeEnd = segTimes.get(0).end;
            for (int i = 1; i < segTimes.size(); i++) {
                long rStart = segTimes.get(i).start;
                long rEnd = segTimes.get(i).end;
                if (rStart < rangeStart) {
                    rangeStart = rStart;
                }
                if (rEnd > rangeEnd) {
                    rangeEnd = rEnd;
                }
            }
            segTime = new SegTime(rangeStart, rangeEnd);
        }

        return segTime;
    }
}
