/*
 * Draws a horizontal timeline of recorded segments with two draggable handles that select a clip
 * window, time labels above the handles and a playback-time indicator. Each segment becomes a
 * FillBlock with pixel start and end x values. Segments are laid end to end, so time gaps between
 * recordings take no width, and the segment holding clipStartMillis is anchored at its true offset
 * from lineStart. One pixel scale, milSecondLength, maps the full track length to clipMaxTime
 * milliseconds. Dragging near a handle moves that handle; dragging anywhere else pans every block
 * under fixed handles. After a change, handle x values are mapped back through the block they fall
 * in to give clipStartMillis and clipEndMillis, and onRange reports them with the recorded
 * duration between them.
 */
package hik.common.os.videoplayer.widget.seekbar;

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
import android.view.View;

import androidx.annotation.Nullable;

import app.core.AppUtils2;
import ezpm.collection.ListHelper;

import hik.common.os.videoplayer.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 双向滑动的slideSeekbar
 */
public class DoubleSlideSeekBar extends View {


    /**
     * Drag state kept in clipSlide: 0 when nothing is being dragged, 1 for the start handle, -1
     * for the end handle, 2 while the whole timeline is panned. drawLine shows the playback
     * indicator only in state 0.
     */
    private static final int NONE_CLIP_SLIDE = 0; // 未拖动剪辑滑块
    private static final int START_CLIP_SLIDE = 1; // 起始剪辑滑块
    private static final int END_CLIP_SLIDE = -1; // 结束剪辑滑块
    private static final int TIMEBAR_SLIDE = 2; // 非剪辑滑块 整个处于滑动中的时候

    /**
     * Left and right x ends of the track. initDrawSizeInfo centres the track on the display width.
     */
    private double lineStart;
    private double lineEnd;
    // 两个滑块截取的范围，即要截取的时间段
    private double slideLowX;// 起始滑块最新一次的动点坐标
    /**
     * Handle x values from before the current MOVE step. If clamping leaves the handle where it
     * was, no recalculation or callback happens.
     */
    private double slideBigX;// 结束滑块最新一次的动点坐标
    /**
     * Same snapshot for the end handle, compared after clamping in the end-handle branch of
     * ACTION_MOVE.
     */
    private double oldSlideLowX;
    private double oldSlideBigX;
    /**
     * Track length in pixels, display width times widthRate. This width stands for clipMaxTime
     * milliseconds.
     */
    private double lineLength;// 范围的可滑动线段

    /**
     * Set to the track ends in initDrawSizeInfo. The label boxes are positioned from slideLowX and
     * slideBigX.
     */
    private double textLowX;
    private double textBigX;

    /**
     * Recomputed in every onDraw as half the view height. ACTION_DOWN counts a touch as on a
     * handle only within half a bitmap height of this y.
     */
    private float lineY;// 范围的可滑动线Y坐标

    /**
     * Height of a time label box: text height plus vertical padding on both sides. Together with
     * textWrapperSpacingVertical it is the y offset of the whole timeline strip below the labels.
     */
    private float textWrapperHeight = 0;

    private Paint paintMarkArea; // 绘制风险区域的画笔
    // CLEAR 模式的画笔，用于在图层上挖空
    private Paint paintClear;
    // 绘制，绘制滑块 以及底层
    private Paint paintFillBlock;
    /**
     * Plain paint used only to draw the two handle bitmaps.
     */
    private Paint paintBitmap;
    // 绘制文字的绘画笔
    private Paint textPaint;
    // 绘制文字窗口的画笔
    private Paint textWrapperPaint;
    // 绘制当前播放时间指示器的画笔
    private Paint paintLine;
    /**
     * Final and never recreated. drawSeekLine sets its colour and antialiasing on every draw.
     */
    private final Paint topSeekLinePaint = new Paint(); // 绘制两个滑块之间上下色带的画笔

    private int clipMinTime; // 最小可剪切时长
    private int clipMaxTime; // 最大可剪切时长
    private int textPaddingHorizontal; // 字体的外框的水平padding
    private int textPaddingVertical; // 字体的外框的垂直padding

    /**
     * The attribute value read in the constructor is replaced by bitmapHeight / 3 in
     * initDrawSizeInfo, so the drawn band height always follows the handle image height.
     */
    private float markAreaHeight;

    /**
     * Pixels per millisecond, lineLength / clipMaxTime. Example: a 1080 px display with widthRate
     * 0.618 gives lineLength 667.44; with clipMaxTime 300000 this is about 0.0022248 px/ms. Every
     * time-to-x and x-to-time conversion in this class uses it.
     */
    private double milSecondLength; // 毫秒在画布中的长度 Double

    private float mLastTouchX = 0;
    /**
     * Pixel width of one second of timeline, truncated to int. With 0.0022248 px/ms it is 2 px.
     * Pan moves shorter than this are ignored by onActionMove.
     */
    private int mTouchSlop;
    /**
     * Set on ACTION_DOWN when the touch hits the end handle, and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean isUpperMoving; // 是否按了上面的slider
    /**
     * Set on ACTION_DOWN when the touch hits the start handle. The start handle is checked first,
     * so it wins when both are within reach.
     */
    private boolean isLowerMoving; // 是否按了下面的slider

    /**
     * Whether the current gesture changed a handle or the block positions. Passed to onAction on
     * ACTION_UP and reset on ACTION_UP and ACTION_DOWN.
     */
    private boolean vaildMove = false;

    private int clipSlide = NONE_CLIP_SLIDE;

    /**
     * 需要绘制得内容进行绘制
     */
    private List<FillBlock> fillBlockList = new ArrayList<>();
    /**
     * 风险得数据
     */
    private List<FillBlock> markBlockList = null;

    /**
     * 当前播放时间线坐标x轴坐标 x值
     */
    private long currentTimeX;

    /**
     * Receives range changes (onRange) and the end of a gesture (onAction). Null means changes are
     * not reported.
     */
    private onRangeListener mOnRangeListener;

    private long clipStartMillis; // 剪辑起始时间
    private long clipEndMillis; // 剪辑结束时间
    /**
     * Boxed value. drawLine treats 0 as "no playback time" and hides the indicator.
     */
    private Long currentTime = 0L; // 当前播放器的播放时刻:单位毫秒

    /**
     * Package-visible copy of the start time passed to setSegmentList. That method reports it as
     * the clip start in its onRange call.
     */
    long initClipStartMillis;

    /**
     * Handle images. After initClipImageInfo they are scaled to imageWidth by imageHeight, and
     * bitmapWidth/bitmapHeight hold that scaled size.
     */
    private Bitmap bitmapLow;
    private Bitmap bitmapBig;

    private int imageHeight;
    private int imageWidth;
    private int bitmapWidth;
    private int bitmapHeight;

    private int clipTimeTextSize; // 剪辑相关时间文字大小
    private int textWrapperSpacingVertical; // 文字框上下的外边距
    private int textWrapperSpacingHorizontal; // 左右框的水平距离
    private int markAreaDefaultColor; // 单个item的默认颜色
    private int timeBarDefaultColor; // timebar的默认底色
    private int indexColor; // 当前时间线颜色
    private int dividerLineHeight; //分割线厚度
    private int dividerColor; // 分割线颜色

    /**
     * Fraction of the display width used for the track.
     */
    private double widthRate; // clipMaxWidthRate
    private int timeTextColor; // 时间文字的颜色

    /**
     * Callbacks from this class. onAction is called only from ACTION_UP, with type 1 and the
     * gesture's vaildMove flag as ishuman. onRange gets ishuman true after handle drags and false
     * after data is loaded.
     */
    public interface onRangeListener {
        // 剪辑范围变化回调：剪辑起始时间，剪辑结束时间，有效录像时长
        void onRange(long clipStartMillis, long clipEndMillis, long validDuration, boolean ishuman);

        // 触摸动作回调，type 为 MotionEvent 的 action
        void onAction(int type, boolean ishuman);
    }

    /**
     * Chains down to the three-argument constructor, which reads the styled attributes.
     */
    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Used when the view is inflated from XML. Passes a zero default style attribute.
     */
    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /*
     * 设置风险区间的值
     * @Deprecated 不再更新风险值
    */
    @Deprecated
    public void setMarkList(List<IDrawSegment> list) {
        // While disabled, onTouchEvent hands events to the base View, so handle drags have no
        // effect until the list has been rebuilt.
        this.setEnabled(false);
        // The conversion places blocks relative to the current clipStartMillis and lineStart, so
        // those values must already be set.
        List<FillBlock> temp = convertToFillBlockList(list);
        // 如果是首次添加，类似于  setSegmentList 那么需要重新处理一些值
        if (fillBlockList.isEmpty()) {
            // An empty fill list means this is the first data load. The converted list then
            // becomes the timeline itself, and the handles and clip times are fitted to it.
            fillBlockList = temp;
            //由于横向可能会被压缩也可能会被扩展，重新修正滑块位置
            fixSlidePosition();
            //修正clipTime
            calculateClipTime();
            if (mOnRangeListener != null) {
                mOnRangeListener.onRange(clipStartMillis, clipEndMillis, calculateVaildDuration(), false);
            }
        } else {
            // 如果不是首次添加，那么应该是添加风险列表
            markBlockList = temp;
        }
        // Redraws on the next frame either way. On the mark path no range callback is sent.
        invalidate();
        this.setEnabled(true);
    }


    /**
     * 根据数据跟新图片尺寸
     *
     * @param width  宽度
     * @param height 高度
     */
    public void updateImageSize(int width, int height) {
        // Sizes are given in dp and stored in pixels.
        this.imageWidth = AppUtils2.dpToPx(width);
        this.imageHeight = AppUtils2.dpToPx(height);
        //更新下bitmap
        initClipImageInfo();
    }

    /*
       * 风险色带的颜色
        */
    public void updateEmptyColor(int blankTimeColor, int blankLabelColor) {
        // The second argument colours the upper band background and the first the lower bar
        // background. Nothing is invalidated here, so the colours show on the next draw.
        this.markAreaDefaultColor = blankLabelColor;
        // 时间轴默认底色的颜色
        this.timeBarDefaultColor = blankTimeColor;
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setOnRangeListener(onRangeListener onRangeListener) {
        mOnRangeListener = onRangeListener;
    }


    /**
     * 设置录像列表，推断出 fillBlockList 并修正滑块位置与剪辑时间
     *
     * @param segmentList         录像列表
     * @param initClipStartMillis 初始剪辑起始时间
     */
    @Deprecated
    public void setSegmentList(List<IDrawSegment> segmentList, long initClipStartMillis) {
        // clipStartMillis must be set before conversion, because convertToFillBlockList anchors
        // the layout on the segment that contains it.
        setEnabled(false);
        this.initClipStartMillis = initClipStartMillis;
        this.clipStartMillis = initClipStartMillis;
        // Replaces the fill list outright. Any earlier mark list is left as it is.
        setFillBlockList(convertToFillBlockList(segmentList));
        //由于横向可能会被压缩也可能会被扩展，重新修正滑块位置
        fixSlidePosition();
        //修正clipTime
        calculateClipTime();
        if (mOnRangeListener != null) {
            // The reported start is initClipStartMillis as passed in, not the clipStartMillis
            // recomputed just above.
            mOnRangeListener.onRange(initClipStartMillis, clipEndMillis, calculateVaildDuration(), false);
        }
        invalidate();
        setEnabled(true);
    }

    /**
     * 设置需要绘制的内容
     *
     * @param drawList 需要绘制的列表
     */
    public void setFillBlockList(List<FillBlock> drawList) {
        // Only swaps the reference. Handles, clip times and the view are not updated, so callers
        // must follow with their own recalculation and invalidate.
        fillBlockList = drawList;
    }


    /**
     * 根据数据修正结束滑块的位置
     */
    private void fixSlidePosition() {
        // Only ever pulls the end handle left, when the data ends before it. Example: slideBigX
        // 873.72 with a last block ending at 700 moves the handle to 700. The start handle is
        // never touched.
        if (!fillBlockList.isEmpty()) {
            double endX = ((FillBlock) ListHelper.getFromEnd(1, fillBlockList)).endXValue;
            // 如果终点值小于结束滑块的位置，那么就应该重新设置滑块的位置
            if (endX < slideBigX) {
                slideBigX = endX;
            }
        }
    }


    /**
     * 根据结束滑块位置计算剪辑结束时间
     */
    private void calculateClipEndTime() {
        // Finds the first block whose x range contains the end handle. The offset into that block
        // is turned back into milliseconds by dividing by milSecondLength. Example: block start
        // 300, handle 410, 0.0022248 px/ms gives about 49443 ms after the segment's begin time. If
        // no block contains the handle, clipEndMillis keeps its old value.
        for (int i = 0; i < fillBlockList.size(); i++) {
            if (fillBlockList.get(i).startXValue <= slideBigX && fillBlockList.get(i).endXValue >= slideBigX) {
                // 结束时间刚好在某一个块的
                double bt = (slideBigX - fillBlockList.get(i).startXValue) / milSecondLength;
                clipEndMillis = (long) (fillBlockList.get(i).getSegment().getBeginTime().getTimeInMillis() + bt);
                return;
            }
        }
    }

    /**
     * Mirrors calculateClipEndTime for the start handle. On a boundary shared by two adjacent
     * blocks the earlier block is matched first, giving that segment's end time.
     */
    private void calculateClipStartTime() {
        for (int i = 0; i < fillBlockList.size(); i++) {
            if (fillBlockList.get(i).startXValue <= slideLowX && fillBlockList.get(i).endXValue >= slideLowX) {
                // 开始时间刚好在某一个块的
                double bt = (slideLowX - fillBlockList.get(i).startXValue) / milSecondLength;
                clipStartMillis = (long) (fillBlockList.get(i).getSegment().getBeginTime().getTimeInMillis() + bt);
                return;
            }
        }

    }

    /**
     * The two lookups are independent, so their order does not matter.
     */
    private void calculateClipTime() {
        calculateClipStartTime();
        calculateClipEndTime();
    }

    /**
     * 计算剪辑范围内有效录像的时长
     */
    private long calculateVaildDuration() {
        // Finds the blocks whose time ranges contain the clip start and the clip end, then adds
        // the partial first block, the partial last block and every whole block between them.
        // Example: segments 0-10 s, 20-30 s and 40-50 s with a clip from 5 s to 45 s give 5 + 5 +
        // 10 = 20 s. The time gaps between segments are not counted.
        int aStartIndex = -1;
        int bEndIndex = -1;
        for (int i = 0; i < fillBlockList.size(); i++) {
            long bt = fillBlockList.get(i).getSegment().getBeginTime().getTimeInMillis();
            long et = fillBlockList.get(i).getSegment().getEndTime().getTimeInMillis();
            if (clipStartMillis >= bt && clipStartMillis <= et) {
                aStartIndex = i;
                if (bEndIndex != -1) {
                    break;
                }
            }
            if (clipEndMillis >= bt && clipEndMillis <= et) {
                bEndIndex = i;
                if (aStartIndex != -1) {
                    break;
                }
            }
        }

        // Returns 0 when either clip edge lies in no segment, for example when it falls in a gap
        // between recordings.
        if (aStartIndex == -1 || bEndIndex == -1) {
            return 0;
        }

        if (aStartIndex == bEndIndex) {// 起止时间在同一个块内
            return clipEndMillis - clipStartMillis;
        }

        long duration = fillBlockList.get(aStartIndex).getSegment().getEndTime().getTimeInMillis() - clipStartMillis;
        duration += clipEndMillis - fillBlockList.get(bEndIndex).getSegment().getBeginTime().getTimeInMillis();
        for (int i = aStartIndex + 1; i < bEndIndex; i++) {
            //中间的直接加上
            duration += fillBlockList.get(i).getSegment().getEndTime().getTimeInMillis() - fillBlockList.get(i).getSegment().getBeginTime().getTimeInMillis();
        }

        return duration;
    }

    /**
     * 将 IDrawSegment -> {FillBlock}
     */
    private List<FillBlock> convertToFillBlockList(List<IDrawSegment> segmentList) {

        // 1.找到对应的项目 2.设置 开始 结束的方块
        int currentPos = 0;
        // First segment whose time range contains clipStartMillis. If none does, currentPos stays
        // 0 and the first segment becomes the anchor.
        for (int i = 0; i < segmentList.size(); i++) {
            if (segmentList.get(i).getBeginTime().getTimeInMillis() <= clipStartMillis
                    && segmentList.get(i).getEndTime().getTimeInMillis() >= clipStartMillis) {
                currentPos = i;
                break;
            }
        }
        // 正序
        List<FillBlock> rightFrom = new ArrayList<>();
        // An empty input leaves both passes empty, so an empty list is returned.
        if (currentPos <= segmentList.size() - 1) {
            for (int i = currentPos; i < segmentList.size(); i++) {
                double startX = 0;
                double endX = 0;
                if (i == currentPos) {
                    // The anchor keeps its true time offset from clipStartMillis. Example: a
                    // segment starting 30 s before clipStartMillis, with lineStart 206.28 and
                    // 0.0022248 px/ms, starts at 206.28 - 66.74 = 139.54.
                    startX = lineStart + (segmentList.get(currentPos).getBeginTime().getTimeInMillis() - clipStartMillis)
                            * milSecondLength;
                    endX = lineStart + (segmentList.get(currentPos).getEndTime().getTimeInMillis() - clipStartMillis)
                            * milSecondLength;
                } else {
                    // Each later segment starts exactly where the previous block ends, and its
                    // width depends only on its own duration.
                    FillBlock pre = (FillBlock) ListHelper.getFromEnd(1, rightFrom);
                    startX = pre.endXValue;
                    endX = startX + (segmentList.get(i).getEndTime().getTimeInMillis() - segmentList.get(i).getBeginTime().getTimeInMillis())
                            * milSecondLength;
                }
                FillBlock block = new FillBlock();
                block.setStartXValue(startX);
                block.setEndXValue(endX);
                block.setSegment(segmentList.get(i));
                rightFrom.add(block);
            }
        }


        // 倒序
        List<FillBlock> leftFrom = new ArrayList<>();
        // Segments before the anchor are laid out right to left, each ending where the next one
        // begins.
        int startLeft = currentPos - 1;
        if (startLeft >= 0) {
            for (int i = startLeft; i >= 0; i--) {
                double startX = 0;
                double endX = 0;
                if (i == startLeft) {
                    // The segment just before the anchor ends at the anchor's start x and extends
                    // left by its own duration.
                    startX = lineStart + (segmentList.get(currentPos).getBeginTime().getTimeInMillis() - clipStartMillis)
                            * milSecondLength - (segmentList.get(i).getEndTime().getTimeInMillis() - segmentList.get(i).getBeginTime().getTimeInMillis())
                            * milSecondLength;
                    endX = lineStart + (segmentList.get(currentPos).getBeginTime().getTimeInMillis() - clipStartMillis)
                            * milSecondLength;
                } else {
                    // Further-left segments end at the start of the block placed before them.
                    FillBlock p = (FillBlock) ListHelper.getFromEnd(1, leftFrom);
                    endX = p.startXValue;
                    startX = endX - (segmentList.get(i).getEndTime().getTimeInMillis() - segmentList.get(i).getBeginTime().getTimeInMillis())
                            * milSecondLength;
                }
                FillBlock block = new FillBlock();
                block.setStartXValue(startX);
                block.setEndXValue(endX);
                block.setSegment(segmentList.get(i));
                leftFrom.add(block);
            }
        }

        List<FillBlock> drawList = new ArrayList<>();
        // leftFrom was filled in descending index order. Reversing it gives ascending order, so
        // the result runs left to right in segment order. A list of zero or one items is copied as
        // is.
        if (leftFrom.size() > 1) {
            for (int i = leftFrom.size() - 1; i >= 0; i--) {
                drawList.add(leftFrom.get(i));
            }
        } else {
            drawList.addAll(leftFrom);
        }
        drawList.addAll(rightFrom);
        return drawList;
    }


    /**
     * Reads the styled attributes, falling back to the defaults given here. Bitmaps left null are
     * replaced in initClipImageInfo by the built-in left and right drawables.
     */
    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar);
        bitmapLow = BitmapFactory.decodeResource(getResources(), a.getResourceId(R.styleable.DoubleSlideSeekBar_imageLow, 0));
        bitmapBig = BitmapFactory.decodeResource(getResources(), a.getResourceId(R.styleable.DoubleSlideSeekBar_imageLow, 0));
        imageHeight = (int) a.getDimension(R.styleable.DoubleSlideSeekBar_imageheight, AppUtils2.dpToPx(20));
        imageWidth = (int) a.getDimension(R.styleable.DoubleSlideSeekBar_imagewidth, AppUtils2.dpToPx(20));
        // 风险区间高度
        markAreaHeight = a.getDimension(R.styleable.DoubleSlideSeekBar_markAreaHeight, 20);
        // Defaults: maximum clip length 300000 ms (five minutes) and minimum 3000 ms.
        clipMaxTime = a.getInteger(R.styleable.DoubleSlideSeekBar_clipMaxMillis, 1000 * 60 * 5);
        clipMinTime = a.getInteger(R.styleable.DoubleSlideSeekBar_clipMinMillis, 1000 * 3);
        textPaddingHorizontal = a.getDimensionPixelSize(R.styleable.DoubleSlideSeekBar_clipTimePaddingHorizontal, AppUtils2.dpToPx(8));
        textPaddingVertical = a.getDimensionPixelSize(R.styleable.DoubleSlideSeekBar_clipTimePaddingVertical, AppUtils2.dpToPx(2));
        textWrapperSpacingHorizontal = a.getDimensionPixelSize(R.styleable.DoubleSlideSeekBar_clipTimeSpaceHorizontal, AppUtils2.dpToPx(10));
        textWrapperSpacingVertical = a.getDimensionPixelSize(R.styleable.DoubleSlideSeekBar_clipTimeSpaceVertical, AppUtils2.dpToPx(16));
        // 剪辑相关字体大小
        clipTimeTextSize = a.getDimensionPixelSize(R.styleable.DoubleSlideSeekBar_clipTimeTextSize, AppUtils2.sp(14));
        // 空的item 默认底色的颜色
        markAreaDefaultColor = a.getColor(R.styleable.DoubleSlideSeekBar_markAreaEmptyColor, Color.WHITE);
        // 时间轴默认底色的颜色
        timeBarDefaultColor = a.getColor(R.styleable.DoubleSlideSeekBar_timeBarEmptyColor, Color.parseColor("#F1F3FB"));
        // 当前时间线颜色
        int colorPrimary = context.getColor(R.color.osvp_theme_color);
        indexColor = a.getColor(R.styleable.DoubleSlideSeekBar_indexColor, colorPrimary);

        // 分割线相关属性
        dividerLineHeight = a.getDimensionPixelSize(R.styleable.DoubleSlideSeekBar_dividerHeight, AppUtils2.dpToPx(1));
        dividerColor = a.getColor(R.styleable.DoubleSlideSeekBar_dividerColor, Color.parseColor("#1E000000"));
        // Default fraction of the display width used for the track.
        widthRate = a.getFloat(R.styleable.DoubleSlideSeekBar_clipMaxWidthRate, (float) 0.618);
        timeTextColor = a.getColor(R.styleable.DoubleSlideSeekBar_timeTextColor, Color.parseColor("#E6000000"));
        // The TypedArray is recycled before init, which reads only the fields filled in above.
        a.recycle();
        init();
    }

    /**
     * Image sizing comes first because initDrawSizeInfo derives markAreaHeight from the scaled
     * bitmapHeight.
     */
    private void init() {
        // 左边和右边的图片
        initClipImageInfo();
        initDrawSizeInfo();
    }

    /**
     * Both handle images are scaled by one matrix whose factors come from the start image's size.
     * Example: a 40 px wide source with imageWidth 60 gives a horizontal scale of 1.5.
     */
    private void initClipImageInfo() {
        if (bitmapLow == null) {
            bitmapLow = BitmapFactory.decodeResource(getResources(), R.drawable.play_back_left);
        }

        if (bitmapBig == null) {
            bitmapBig = BitmapFactory.decodeResource(getResources(), R.drawable.play_back_right);
        }

        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();
        // 计算缩放比例
        float scaleWidth = ((float) imageWidth) / bitmapWidth;
        float scaleHeight = ((float) imageHeight) / bitmapHeight;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bitmapLow = Bitmap.createBitmap(bitmapLow, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        bitmapBig = Bitmap.createBitmap(bitmapBig, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        // The cached size is refreshed to the scaled result, which layout, drawing and touch hit
        // tests all use.
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();
    }

    /**
     * 初始化尺寸相关问题
     */
    private void initDrawSizeInfo() {
        // Seekbar 底部的横线
        lineLength = AppUtils2.getDisplayWidth() * (widthRate);
        lineStart = ((double) AppUtils2.getDisplayWidth() - lineLength) * 0.5;
        lineEnd = lineStart + lineLength;

        // Resets both handles to the track ends. Existing blocks keep their x values, so a later
        // recalculation maps the handles against the old layout.
        slideLowX = lineStart;
        slideBigX = lineEnd;

        textLowX = lineStart;
        textBigX = lineEnd;
        milSecondLength = lineLength / clipMaxTime;//毫秒在画布中的长度

        // Temporary paint with the same text settings as textPaint, used to measure the label
        // height before the first draw.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setTextSize(clipTimeTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float mTextHeight = fontMetrics.descent - fontMetrics.ascent;
        textWrapperHeight = mTextHeight + textPaddingVertical * 2;

        markAreaHeight = bitmapHeight / 3f; // 风险区域的高度
        // One second of timeline in pixels is the pan threshold, so it grows as clipMaxTime
        // shrinks.
        mTouchSlop = (int) (milSecondLength * 1000);
    }

    /**
     * Recomputes sizes and asks for a new measure pass. Block positions are not rebuilt here.
     */
    public void onSizeChange() {
        initDrawSizeInfo();
        requestLayout();
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    /**
     * 设置当前时间
     *
     * @param currentTime 当前播放时间，单位毫秒
     */
    public void setCurrentTime(Long currentTime) {
        // Searches every block with no early exit, so if several segments contain the time, the
        // last one sets the x position. If none does, currentTimeX keeps its previous value.
        // Example: start x 139.54 and 45000 ms into the segment give 139.54 + 100.12, truncated to
        // 239.
        this.currentTime = currentTime;
        for (int j = 0; j < fillBlockList.size(); j++) {
            long bt = fillBlockList.get(j).getSegment().getBeginTime().getTimeInMillis();
            long et = fillBlockList.get(j).getSegment().getEndTime().getTimeInMillis();
            if (currentTime >= bt && currentTime <= et) { // 位于当前的range内，绘制线
                currentTimeX = (long) (fillBlockList.get(j).startXValue + (currentTime - bt) * milSecondLength);
            }
        }
        // postInvalidate is used so this setter can be called from a non-UI thread.
        postInvalidate();
    }


    /**
     * With EXACTLY the width is at least the screen width; otherwise it is at most the screen
     * width. Example: a 1080 px screen turns EXACTLY 500 into 1080 and AT_MOST 500 into 500.
     */
    private int getMyMeasureWidth(int widthMeasureSpec) {
        int width = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY)// match_parent,accurate
        {
            width = Math.max(widthSize, AppUtils2.getScreenWidth());
        } else {
            width = Math.min(widthSize, AppUtils2.getScreenWidth());
        }
        return width;
    }

    public int getMyMeasureHeight(int heightMeasureSpec) {
        int height = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Content height: handle image, label box, the gap below the labels and two divider
        // thicknesses.
        int tempHeight = (int) (bitmapHeight + textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight * 2);

        // Same rule as the width: EXACTLY may only grow to fit the content, and any other mode
        // caps the height at the content height.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = Math.max(heightSize, tempHeight);
        } else {
            height = Math.min(heightSize, tempHeight);
        }
        return height;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getMyMeasureWidth(widthMeasureSpec);
        int height = getMyMeasureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    /**
     * 绘制剪辑时间窗口，包括文字跟框框
     *
     * @param canvas
     */
    private void drawClipTimeText(Canvas canvas) {
        // Paints are created lazily but reconfigured on every draw, so attribute changes such as
        // timeTextColor take effect on the next frame.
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

        //绘制文字 开始时间 + 结束时间
        String startName = getDisplayTime(clipStartMillis);
        float startTextWidth = textPaint.measureText(startName);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float startTextHeight = fontMetrics.descent - fontMetrics.ascent;

        String endName = getDisplayTime(clipEndMillis);
        float endTextWidth = textPaint.measureText(endName);

        textWrapperPaint.setColor(Color.parseColor("#ffffff"));
        // textY is the vertical centre of the label box. The baseline is moved down from there so
        // the glyphs sit centred in the box.
        double textY = (startTextHeight / 2 + textPaddingVertical);
        int baseLineY = (int) (textY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);


        //绘制左边time边框
        double leftTextAnchor = slideLowX; // 左边时间框的锚点
        double rightTextAnchor = slideBigX; // 右边时间框的锚点
        // Handles closer together than textWrapperSpacingHorizontal move both anchors to that
        // spacing around their midpoint. Example: handles at 400 and 405 with spacing 30 give
        // anchors 387.5 and 417.5.
        if (slideBigX - slideLowX < textWrapperSpacingHorizontal) {
            leftTextAnchor = leftTextAnchor + (slideBigX - slideLowX) / 2 - textWrapperSpacingHorizontal / (float) 2;
            rightTextAnchor = leftTextAnchor + textWrapperSpacingHorizontal;
        }
        // Keeps the start label from running past the left screen edge by moving its anchor right
        // to exactly the label's full width.
        if (leftTextAnchor - startTextWidth - 2 * textPaddingHorizontal <= 0) {
            leftTextAnchor = startTextWidth + 2 * textPaddingHorizontal;
        }
        // Keeps the end label inside the screen width by moving its anchor left.
        if (rightTextAnchor + endTextWidth + 2 * textPaddingHorizontal >= AppUtils2.getScreenWidth()) {
            rightTextAnchor = AppUtils2.getScreenWidth() - endTextWidth - 2 * textPaddingHorizontal;
        }


        // Start box spans from the anchor leftwards by the text width plus horizontal padding on
        // both sides, and from 0 down to the label box height.
        RectF textExampleWindow = new RectF(
                (float) leftTextAnchor + 0,
                0,
                (float) (leftTextAnchor - startTextWidth - 2 * textPaddingHorizontal),
                startTextHeight + textPaddingVertical * 2
        ); //实例化一个矩形并传递它的坐标
        canvas.drawRoundRect(textExampleWindow, 24, 24, textWrapperPaint);
        // Text is centre-aligned, so this x is the middle of the start box.
        canvas.drawText(startName, (float) (leftTextAnchor - textPaddingHorizontal - startTextWidth / 2), baseLineY, textPaint);

        //绘制右边time边框
        RectF rightExampleWindow = new RectF(
                (float) rightTextAnchor + 0,
                0,
                (float) (rightTextAnchor + endTextWidth + 2 * textPaddingHorizontal),
                startTextHeight + textPaddingVertical * 2
        ); //实例化一个矩形并传递它的坐标
        canvas.drawRoundRect(rightExampleWindow, 24, 24, textWrapperPaint);
        // Centre of the end box, which runs rightwards from its anchor.
        canvas.drawText(endName, (float) (rightTextAnchor + textPaddingHorizontal + endTextWidth / 2), baseLineY, textPaint);
    }

    /**
     * 日历格式的时间戳
     */

    private String getDisplayTime(long startTime) {
        // Shows only hours, minutes and seconds in the default time zone, so the date is not
        // shown. A new formatter is created on each call.
        Calendar timeStart = Calendar.getInstance();
        timeStart.clear();
        DateFormat format = new SimpleDateFormat("HH:mm:ss");
        timeStart.setTimeInMillis(startTime);
        return format.format(timeStart.getTime());
    }

    /**
     * 绘制两边的滑块图片
     *
     * @param canvas
     */
    private void drawCursor(Canvas canvas) {
        if (paintBitmap == null) {
            paintBitmap = new Paint();
        }
        // The start image is drawn with its right edge on slideLowX and the end image with its
        // left edge on slideBigX, so the images frame the selected span from outside.
        canvas.drawBitmap(bitmapLow, (float) (slideLowX - bitmapWidth), textWrapperHeight + textWrapperSpacingVertical, paintBitmap);
        canvas.drawBitmap(bitmapBig, (float) slideBigX, textWrapperHeight + textWrapperSpacingVertical, paintBitmap);
    }


    /**
     * 开始保存图层
     * 1.图层从y轴textWrapperHeight + textWrapperSpacingVertical 开始
     * 2.图层保存的x轴一般(0,w)
     *
     * @param canvas
     */
    private int saveLayers(Canvas canvas) {
        // Opens an offscreen layer over the timeline strip. The CLEAR drawing in drawFillBlock
        // then removes pixels only in this layer, not the label boxes drawn before it. onDraw
        // closes it with restoreToCount.
        float left = 0;
        float top = textWrapperHeight + textWrapperSpacingVertical;
        float right = AppUtils2.getScreenWidth();
        float bottom = top + markAreaHeight + bitmapHeight + dividerLineHeight;
        RectF mrectF = new RectF(left, top, right, bottom);
        return canvas.saveLayer(mrectF, null);
    }

    /**
     * 绘制底层以及滑块填充信息
     */
    private void drawFillBlock(Canvas canvas) {
        if (paintFillBlock == null) {
            paintFillBlock = new Paint();
            paintFillBlock.setAntiAlias(true);
            paintFillBlock.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        if (paintMarkArea == null) {
            paintMarkArea = new Paint();
            paintMarkArea.setAntiAlias(true);
            paintMarkArea.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        if (paintClear == null) {
            paintClear = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintClear.setAntiAlias(true);
            paintClear.setDither(true);
            paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        //头部分隔线
        paintFillBlock.setColor(dividerColor);
        canvas.drawLine(0, textWrapperHeight + textWrapperSpacingVertical,
                AppUtils2.getScreenWidth(), textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight, paintFillBlock);
        //底部分隔线
        canvas.drawLine(0, (textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight + bitmapHeight),
                AppUtils2.getScreenWidth(), (textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight * 2 + bitmapHeight),
                paintFillBlock);

        // 绘制底层
        paintFillBlock.setColor(timeBarDefaultColor);
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = textWrapperHeight + textWrapperSpacingVertical + markAreaHeight + dividerLineHeight;
        rectF.right = AppUtils2.getDisplayWidth();
        rectF.bottom = (textWrapperHeight + textWrapperSpacingVertical + bitmapHeight + dividerLineHeight);
        canvas.drawRoundRect(rectF, 0, 0, paintFillBlock);

        //  绘制风险区间色带
        paintMarkArea.setColor(markAreaDefaultColor);
        RectF rectFEmpty = new RectF();
        rectFEmpty.left = 0;
        rectFEmpty.top = textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight;
        rectFEmpty.right = AppUtils2.getDisplayWidth();
        rectFEmpty.bottom = (textWrapperHeight + textWrapperSpacingVertical + markAreaHeight + dividerLineHeight);
        canvas.drawRoundRect(rectFEmpty, 0, 0, paintMarkArea);

        // 循环绘制fill数据，然后第二次循环绘制mark数据，确保markBlock的数据在最上层，fillBlock数据在底层
        if (fillBlockList != null) {
            for (FillBlock fillBlock : fillBlockList) {
                if (fillBlock.endXValue < 0 || fillBlock.startXValue > AppUtils2.getDisplayWidth()) {
                    continue;  //跳过这种
                }
                paintFillBlock.setColor(fillBlock.getSegment().getFillColor());
                float left = (float) fillBlock.startXValue;
                float top = textWrapperHeight + textWrapperSpacingVertical + markAreaHeight + dividerLineHeight;
                float right = (float) fillBlock.endXValue;
                float bottom = textWrapperHeight + textWrapperSpacingVertical + bitmapHeight;
                canvas.drawRect(left, top, right, bottom, paintFillBlock);

                paintMarkArea.setColor(fillBlock.getSegment().getFillColor());
                paintMarkArea.setAlpha(50);
                canvas.drawRect(left, (textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight), right,
                        (textWrapperHeight + textWrapperSpacingVertical + markAreaHeight + dividerLineHeight), paintMarkArea);
                // An optional per-segment bitmap is drawn at the block's left edge in the upper
                // band.
                if (fillBlock.getSegment().getMarkBmp() != null) {
                    canvas.drawBitmap(fillBlock.getSegment().getMarkBmp(), (float) fillBlock.startXValue,
                            (textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight), paintFillBlock);
                }
            }
        }

        // Mark pass, drawn after the fill pass so marks end up on top. The lower bar is repainted,
        // and the band area is cleared to transparent so the mark's translucent colour is not
        // blended with what the fill pass left there.
        if (markBlockList != null) {
            // 图层绘制颜色，挖出透明色坑，再在坑底植入别的颜色
            for (FillBlock markBlock : markBlockList) {
                if (markBlock.endXValue < 0 || markBlock.startXValue > AppUtils2.getDisplayWidth()) {
                    continue;  //跳过这种
                }
                paintFillBlock.setColor(markBlock.getSegment().getFillColor());
                float left = (float) markBlock.startXValue;
                float top = textWrapperHeight + textWrapperSpacingVertical + markAreaHeight + dividerLineHeight;
                float right = (float) markBlock.endXValue;
                float bottom = textWrapperHeight + textWrapperSpacingVertical + bitmapHeight;
                canvas.drawRect(left, top, right, bottom, paintFillBlock);

                paintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect((float) markBlock.startXValue, (textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight), (float) markBlock.endXValue,
                        (textWrapperHeight + textWrapperSpacingVertical + markAreaHeight + dividerLineHeight), paintClear);

                // 挖空之后绘制透明风险色带
                paintMarkArea.setColor(markBlock.getSegment().getFillColor());
                paintMarkArea.setAlpha(50);
                canvas.drawRect((float) markBlock.startXValue, (textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight), (float) markBlock.endXValue,
                        (textWrapperHeight + textWrapperSpacingVertical + markAreaHeight + dividerLineHeight), paintMarkArea);
                if (markBlock.getSegment().getMarkBmp() != null) {  //上层预留绘制图片能力
                    canvas.drawBitmap(markBlock.getSegment().getMarkBmp(), (float) markBlock.startXValue,
                            (textWrapperHeight + textWrapperSpacingVertical + dividerLineHeight), paintFillBlock);
                }
            }
        }
        // Leaves the shared paint on the indicator colour. Each drawing step above sets its own
        // colour before use.
        paintFillBlock.setColor(indexColor);
    }

    /**
     * 绘制指示器
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        // 时间线,画的是一条竖线，注意时间线在滑块范围内
        if (currentTime != 0 && clipSlide == NONE_CLIP_SLIDE) {
            if (paintLine == null) {
                paintLine = new Paint();
            }
            paintLine.setColor(indexColor);
            paintLine.setStyle(Paint.Style.FILL_AND_STROKE);
            int lineWidth = (AppUtils2.dpToPx(1));
            long currentTimeXTemp = currentTimeX;
            // 假如在滑块范围外就不用画，直接return
            if ((currentTimeXTemp <= slideLowX) || (currentTimeXTemp >= slideBigX)) {
                return;
            }
            // 1 dp wide bar running the height of the handle image.
            canvas.drawRect(currentTimeXTemp,
                    (textWrapperHeight + textWrapperSpacingVertical),
                    currentTimeXTemp + lineWidth,
                    (textWrapperHeight + textWrapperSpacingVertical + bitmapHeight),
                    paintLine);
        }
    }

    /**
     * 绘制出两个滑块之间的线段
     *
     * @param canvas
     */
    private void drawSeekLine(Canvas canvas) {
        // Two bands, each 10 px tall, between the handles along the top and bottom of the handle
        // strip.
        topSeekLinePaint.setAntiAlias(true);
        topSeekLinePaint.setColor(Color.parseColor("#FFB62C"));//画笔颜色
        float top = textWrapperHeight + textWrapperSpacingVertical;
        float left = (float) slideLowX;
        float right = (float) slideBigX;
        float bottom = (top + 10); // 这个高度写死
        RectF tempRectF = new RectF();
        tempRectF.left = left;
        tempRectF.top = top;
        tempRectF.right = right;
        tempRectF.bottom = bottom;
        canvas.drawRect(tempRectF, topSeekLinePaint); // 顶部色带

        RectF tempRectF1 = new RectF();
        tempRectF1.left = left;
        tempRectF1.top = top + bitmapHeight - 10; // 这个高度写死
        tempRectF1.bottom = top + bitmapHeight;
        tempRectF1.right = right;
        canvas.drawRect(tempRectF1, topSeekLinePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lineY is refreshed here so that ACTION_DOWN hit tests use the current view height.
        lineY = (float) getHeight() / 2;

        // Labels are drawn before the layer is saved, so the CLEAR step cannot erase them.
        drawClipTimeText(canvas); // 绘制剪辑文字

        int saveLayers = saveLayers(canvas);

        // Drawing order inside the layer sets the stacking: blocks, then indicator, then bands,
        // then handle images on top.
        drawFillBlock(canvas);// 绘制底部窗口

        drawLine(canvas); // 绘制当前时间指示线

        drawSeekLine(canvas);// 绘制两个滑块之间的线段

        // 绘制两边的定位点
        drawCursor(canvas);

        //结束保存的图层
        canvas.restoreToCount(saveLayers);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //如果不可操作，那么直接return
        if (!isEnabled()) {
            // While disabled, for example during a data reload, events go to the base View and
            // nothing moves.
            return super.onTouchEvent(event);
        }
        // With no blocks the gesture is consumed but ignored, since the move logic reads the first
        // and last block.
        if (fillBlockList.isEmpty()) {
            return true;
        }
        // The base handling runs first. This method then returns true for every action, so it
        // keeps receiving the whole gesture.
        super.onTouchEvent(event);
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 判断是否按在滑块上
                boolean angelMid = Math.abs(y - lineY) < bitmapHeight / 2 ? true : false;
                // Distance from the start image's left edge. Example: bitmapWidth 40 and slideLowX
                // 300 accept x between 200 and 320.
                double distanceLow = Math.abs(x - (slideLowX - bitmapWidth)); // 计算当前坐标与滑块角的距离
                boolean flagLow = false;
                if (distanceLow < bitmapWidth * 1.5) {
                    flagLow = true;
                }
                // Measured from the end image's right edge, mirroring the start-handle test.
                double distanceBig = Math.abs(x - (slideBigX + bitmapWidth)); // 计算当前坐标与滑块角的距离
                boolean flagBig = false;
                if (distanceBig < bitmapWidth * 1.5) {
                    flagBig = true;
                }

                if (angelMid && flagLow) {
                    isLowerMoving = true;
                } else if (angelMid && flagBig) {
                    isUpperMoving = true;
                }
                // For handle drags this stays at the finger-down x, so diffX on each MOVE gives
                // the direction relative to where the gesture began.
                mLastTouchX = event.getX();
                vaildMove = false;
                break;
            case MotionEvent.ACTION_MOVE:  // 注意是动点的x 坐标在发生变化
                float diffX = x - mLastTouchX;
                //This event will trigger both if move is left or right
                double lowerResultBitLimit = clipMinTime * milSecondLength;
                double upperResultBitLimit = lineEnd - lineStart;
                /*控制滑块的给定范围**/
                if (diffX != 0) {
                    if (isLowerMoving) {
                        // 先保存下以前的位置，用于判断是否真的移动了滑块
                        oldSlideLowX = slideLowX;
                        clipSlide = START_CLIP_SLIDE;
                        // 如果end方块的值 - start方块 <  lowerResultBitLimit,那么start滑块不能增大
                        if (diffX > 0) {
                            if (x >= (slideBigX - lowerResultBitLimit)) {
                                slideLowX = slideBigX - lowerResultBitLimit;
                            } else {
                                slideLowX = x;
                            }
                        } else {
                            //如果之间的距离已经是最大的了，那么不能再往左边滑动;左移
                            if (x <= (slideBigX - upperResultBitLimit)) {
                                slideLowX = slideBigX - upperResultBitLimit;
                            } else {
                                slideLowX = x;
                            }
                        }
                        /** 控制滑块的位置的固定范围**/
                        // 起点滑动最左边的位置
                        if (slideLowX < lineStart) {
                            slideLowX = lineStart;
                        }
                        // 要截取的不能比最开始的动点位置还左，否则已经没有录像了
                        if (slideLowX < fillBlockList.get(0).startXValue) {
                            slideLowX = fillBlockList.get(0).startXValue;
                        }

                        /**变动滑块的值**/
                        //确定了起点的位置，重新计算时间
                        if (oldSlideLowX != slideLowX) {
                            vaildMove = true;
                            calculateClipStartTime();
                            postInvalidate();
                            updateRange(true);
                        }

                    } else if (isUpperMoving) {
                        clipSlide = END_CLIP_SLIDE;
                        oldSlideBigX = slideBigX;
                        // Moving right, the end handle stops at the maximum separation from the
                        // start handle. Moving left, it stops at the minimum.
                        if (diffX > 0) {
                            if (x >= (slideLowX + upperResultBitLimit)) {
                                slideBigX = slideLowX + upperResultBitLimit;
                            } else {
                                slideBigX = x;
                            }
                        } else {
                            if (x <= (slideLowX + lowerResultBitLimit)) {
                                slideBigX = slideLowX + lowerResultBitLimit;
                            } else {
                                slideBigX = x;
                            }
                        }

                        /** 控制滑块的位置的固定范围**/
                        // 如果终点滑块超过了最后位置，那么就取最后的
                        if (slideBigX > lineEnd) {
                            slideBigX = lineEnd;
                        }
                        // 终点的位置也不能超过最后一个item的动点位置
                        if (slideBigX > ((FillBlock) ListHelper.getFromEnd(1, fillBlockList)).endXValue) {
                            slideBigX = ((FillBlock) ListHelper.getFromEnd(1, fillBlockList)).endXValue;
                        }
                        /**变动滑块的值**/
                        //确定了终点的位置，重新计算时间
                        if (oldSlideBigX != slideBigX) {
                            vaildMove = true;
                            calculateClipEndTime();
                            postInvalidate();
                            updateRange(true);
                        }
                    } else {
                        // A touch on neither handle pans the timeline. Each pan MOVE overwrites
                        // vaildMove, so the flag sent on ACTION_UP comes from the last MOVE.
                        clipSlide = TIMEBAR_SLIDE;
                        vaildMove = onActionMove(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ends the drag before calling onAction, then clears the handle flags for the next
                // gesture.
                clipSlide = NONE_CLIP_SLIDE;
                if (mOnRangeListener != null) {
                    mOnRangeListener.onAction(1, vaildMove);
                }
                isUpperMoving = false;
                isLowerMoving = false;
                vaildMove = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the drag state without sending onAction.
                clipSlide = NONE_CLIP_SLIDE;
                isUpperMoving = false;
                isLowerMoving = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 移动画布
     *
     * @param event
     * @return 是否发生了有效移动
     */
    private boolean onActionMove(MotionEvent event) {
        // Pans only once the finger is at least mTouchSlop pixels from the last applied position.
        // The reference x then advances, so slower moves still build up to a pan. No onRange is
        // sent for panning.
        float x = event.getX();
        float diffX = x - mLastTouchX;
        if (Math.abs(diffX) < mTouchSlop) {
            return false;
        }

        mLastTouchX = event.getX();

        boolean vaildMove = updateDataPos(diffX);
        if (vaildMove) {
            //更新clip
            calculateClipTime();
            invalidate();
        }
        return vaildMove;
    }

    //滑动范围
    private boolean updateDataPos(float diffX) {
        // Refuses a left pan once the last block already ends at or before the end handle, and a
        // right pan once the first block already starts at or after the start handle.
        if (diffX < 0) //左移时候判断已经无法继续移动
        {
            FillBlock lastBlock = (FillBlock) ListHelper.getFromEnd(1, fillBlockList);
            //方块已经移动到了结束位置
            if (lastBlock.endXValue <= slideBigX) {
                return false;
            }
        } else if (diffX > 0) {//已经移动到了开始位置
            if (fillBlockList.get(0).startXValue >= slideLowX) {
                return false;
            }
        }
        double tempDiffX = diffX;
        // Limits the shift so the data edge lands exactly on the handle. Example: last block end
        // 880, slideBigX 873.72 and diffX -20 give a shift of -6.28 instead of -20.
        if (diffX < 0) //左移时候判断已经无法继续移动
        {
            //方块已经移动到了结束位置
            if (((FillBlock) ListHelper.getFromEnd(1, fillBlockList)).endXValue + diffX <= slideBigX) {
                tempDiffX = slideBigX - ((FillBlock) ListHelper.getFromEnd(1, fillBlockList)).endXValue;
            }
        } else {//已经移动到了开始位置
            if (fillBlockList.get(0).startXValue + diffX >= slideLowX) {
                tempDiffX = slideLowX - fillBlockList.get(0).startXValue;
            }
        }

        // 对数据源进行位移
        for (int i = 0; i < fillBlockList.size(); i++) {
            fillBlockList.get(i).startXValue = (fillBlockList.get(i).startXValue + tempDiffX);
            fillBlockList.get(i).endXValue = fillBlockList.get(i).endXValue + tempDiffX;
        }

        if (markBlockList != null) {
            for (int i = 0; i < markBlockList.size(); i++) {
                markBlockList.get(i).startXValue = (markBlockList.get(i).startXValue + tempDiffX);
                markBlockList.get(i).endXValue = markBlockList.get(i).endXValue + tempDiffX;
            }
        }
        return true;
    }

    /**
     * Reports the current clip times and the recorded duration inside them. ishuman tells the
     * listener whether a drag caused the change.
     */
    private void updateRange(boolean ishuman) {
        // 回调剪辑范围
        if (mOnRangeListener != null) {
            mOnRangeListener.onRange(clipStartMillis, clipEndMillis, calculateVaildDuration(), ishuman);
        }
    }


    /**
     * Last computed end time. It changes only when a recalculation finds a block under the end
     * handle.
     */
    public long getClipEndMillis() {
        return clipEndMillis;
    }

    /**
     * Last computed start time. Loading data and dragging both update it.
     */
    public long getClipStartMillis() {
        return clipStartMillis;
    }
}
