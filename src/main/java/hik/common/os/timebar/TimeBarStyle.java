/*
 * Collects the time bar's look from XML attributes of the TimeBar styleable: each field is read
 * once in the constructor, with the constant beside it as fallback, and dp and sp defaults are
 * turned into pixels through Utils. The fields are public and mutable, so other classes read them
 * and may change them after construction. When no attributes are given the constructor returns at
 * once, leaving numeric fields at zero, drawables null and booleans at their field initializers
 * rather than at the XML fallbacks.
 */
package hik.common.os.timebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

class TimeBarStyle {

    /**
     * Fallback for mMaxScaleLevel; 60 is the one-minute level in ScaleLevelInfo.create.
     */
    private static final int MAX_SCALE_LEVEL = 60;

    /**
     * Fallback for mScaleCountPerScreen; kept as a float so a fractional count such as 4.5 is
     * allowed.
     */
    private static final float SCALE_COUNT_PER_SCREEN = 4.5f;
    // 刻度文本，中间刻度文本字体大小，颜色默认值
    private static final int SCALE_LEVEL = 1;
    private static final int MAIN_SCALE_LINE_HEIGHT = 4;
    private static final int SUB_SCALE_LINE_HEIGHT = 2;
    private static final int SCALE_LINE_COLOR = 0xffBFBFBF;
    private static final int SCALE_LINE_WIDTH = 1;

    private static final int SCALE_TEXT_COLOR = 0xff333333;
    private static final int SCALE_TEXT_SIZE = 9;
    //刻度尺文本和刻度尺间隔
    private static final int SCALE_TEXT_MARGIN_TOP = 3;
    //tag和刻度尺间隔
    private static final int MID_TEXT_MARGIN_TOP = 3;

    private static final int MID_LINE_COLOR = 0xffFFAA00;
    private static final int MID_LINE_WIDTH = 1;

    private static final int MID_TEXT_COLOR = 0xff343434;
    private static final int MID_TEXT_SIZE = 14;

    //分割线颜色和宽度的默认值
    private static final int DIVIDER_COLOR = 0x19FFFFFF;
    private static final float DIVIDER_WIDTH = 0.5f;
    //分割线距离上面的距离
    private static final int DIVIDER_MARGIN_TOP = 12;

    //segment长方形的高度
    private static final int SEGMENT_RECT_HEIGHT = 60;
    //segment长方形的颜色
    private static final int SEGMENT_COLOR = 0xff637fec;

    private static final int SEGMENT_MARK_WIDTH = 14;
    private static final int SEGMENT_MARK_HEIGHT = 14;

    private static final int SEGMENT_RECT_MARGIN = 4;
    /**
     * Fallback for emptySegColor: fully transparent.
     */
    private static final int EMPTY_SEG_COLOR = Color.TRANSPARENT;

    //tag边界绘制点位置 1：标尺的上方，2：标尺的中央 默认为2
    public static final int POSITION_START_TOP = 1;
    public static final int POSITION_MIDDLE = 2;


    /**
     * The initializer is false, but the XML fallback is true, so whenever attributes are present
     * and tb_multiSegShareHeight is unset this becomes true.
     */
    public boolean isMultiSegShareHeight=false;
    public boolean isSHowTimeText = true;
    public boolean isShowScaleRect=false;
    public boolean mShowExtraScale = false;
    public boolean isShowSeconds = false;
    public float mScaleCountPerScreen;
    // ScaleLevelInfo
    public int mScaleLevel;
    public int mMaxScaleLevel;
    //底部刻度尺颜色和文字样式
    public int mScaleLineColor;
    public int mScaleLineWidth;
    public int mMainScaleLineHeight;
    public int mSubScaleLineHeight;
    public int mScaleTextColor;
    public int mScaleTextSize;
    public int mScaleTextMarginTop;
    public boolean mIsShowTag = false;
    /**
     * With null attrs this stays 0, matching neither POSITION_START_TOP nor POSITION_MIDDLE.
     */
    public int labelPosition;//tag边界绘制点位置 1：标尺的上方，2：标尺的中央

    public int mMidLineColor;
    public int mMidLineWidth;
    public int mMidTextColor;
    public int mMidTextSize;
    public int mMidTextMarginTop;

    //segment分割线的颜色和宽度
    public int mDividerColor;
    public int mDividerWidth;
    public int mDividerMarginTop;

    //segment的颜色和高度
    public int mSegmentRectColor;
    public float mSegmentRectHeight;

    public int mSegMarkWidth;
    public int mSegMarkHeight;
    //segment长方形间的间隔
    public int mSegmentMargin;
    //跳过segment的颜色标记
    public int emptySegColor;

    public Drawable mClipLeftImg;
    public Drawable mClipRightImg;

    /**
     * The null check comes before obtainStyledAttributes, so on that path no TypedArray exists and
     * nothing needs recycling.
     */
    public TimeBarStyle(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeBar);
        // 一屏幕的刻度数
        mScaleCountPerScreen = a.getFloat(R.styleable.TimeBar_tb_scaleCountPerScreen, SCALE_COUNT_PER_SCREEN);
        // scale level info
        mScaleLevel = a.getInt(R.styleable.TimeBar_tb_scaleLevel, SCALE_LEVEL);
        mMaxScaleLevel = a.getInt(R.styleable.TimeBar_tb_maxScaleLevel, MAX_SCALE_LEVEL);
        // bottom scale
        mScaleLineColor = a.getColor(R.styleable.TimeBar_tb_scaleLineColor, SCALE_LINE_COLOR);
        // Not configurable from XML: the scale, mid-line and divider widths, both text margins and
        // the mark sizes always come from the constants.
        mScaleLineWidth = Utils.dp2px(context, SCALE_LINE_WIDTH);
        // getDimension returns float pixels and the cast truncates, so 4.8 px becomes 4; text
        // sizes use getDimensionPixelSize instead, which rounds.
        mMainScaleLineHeight = (int) a.getDimension(R.styleable.TimeBar_tb_mainScaleLineHeight, Utils.dp2px(context, MAIN_SCALE_LINE_HEIGHT));
        mSubScaleLineHeight = (int) a.getDimension(R.styleable.TimeBar_tb_subScaleLineHeight, Utils.dp2px(context, SUB_SCALE_LINE_HEIGHT));
        mScaleTextColor = a.getColor(R.styleable.TimeBar_tb_scaleTimeColor, SCALE_TEXT_COLOR);
        mScaleTextSize = a.getDimensionPixelSize(R.styleable.TimeBar_tb_scaleTimeTextSize, Utils.sp2px(context, SCALE_TEXT_SIZE));
        mScaleTextMarginTop=Utils.dp2px(context,SCALE_TEXT_MARGIN_TOP);

        // mid scale
        mMidLineColor = a.getColor(R.styleable.TimeBar_tb_midLineColor, MID_LINE_COLOR);
        mMidLineWidth = Utils.dp2px(context, MID_LINE_WIDTH);
        mMidTextColor = a.getColor(R.styleable.TimeBar_tb_midTimeColor, MID_TEXT_COLOR);
        mMidTextSize = a.getDimensionPixelSize(R.styleable.TimeBar_tb_midTimeTextSize, Utils.sp2px(context, MID_TEXT_SIZE));
        mMidTextMarginTop=Utils.dp2px(context,MID_TEXT_MARGIN_TOP);

        // segment
        mDividerColor = a.getColor(R.styleable.TimeBar_tb_dividerColor, DIVIDER_COLOR);
        mDividerWidth = Utils.dp2px(context, DIVIDER_WIDTH);
        mDividerMarginTop = (int) a.getDimension(R.styleable.TimeBar_tb_divider_marginTop, Utils.dp2px(context, DIVIDER_MARGIN_TOP));
        mSegmentRectColor = a.getColor(R.styleable.TimeBar_tb_segmentColor, SEGMENT_COLOR);
        // Kept as a float, unlike the other dimensions, so no truncation happens here.
        mSegmentRectHeight = a.getDimension(R.styleable.TimeBar_tb_segmentHeight, Utils.dp2px(context, SEGMENT_RECT_HEIGHT));
        isMultiSegShareHeight=a.getBoolean(R.styleable.TimeBar_tb_multiSegShareHeight,true);
        labelPosition = a.getInt(R.styleable.TimeBar_tb_labelPosition,POSITION_MIDDLE);
        isSHowTimeText = a.getBoolean(R.styleable.TimeBar_tb_showTimeText,true);
        isShowScaleRect = a.getBoolean(R.styleable.TimeBar_tb_showScaleRect,false);
        emptySegColor=a.getColor(R.styleable.TimeBar_tb_emptySegColor,EMPTY_SEG_COLOR);
        mSegmentMargin=(int)a.getDimension(R.styleable.TimeBar_tb_segmentMargin,Utils.dp2px(context,SEGMENT_RECT_MARGIN));

        mSegMarkWidth = Utils.dp2px(context, SEGMENT_MARK_WIDTH);
        mSegMarkHeight = Utils.dp2px(context, SEGMENT_MARK_HEIGHT);

        // show extra scale 是否绘制次刻线以及次刻线文本
        mShowExtraScale = a.getBoolean(R.styleable.TimeBar_tb_showExtraScale,false);

        // show seconds
        isShowSeconds = a.getBoolean(R.styleable.TimeBar_tb_showSeconds,false);

        // Both clip images are loaded on every construction with attributes, whatever the other
        // settings say.
        mClipLeftImg = ContextCompat.getDrawable(context, R.mipmap.ostimebar_clip_left);
        mClipRightImg = ContextCompat.getDrawable(context, R.mipmap.ostimebar_clip_right);

        // Returns the TypedArray to the framework; every value must be read before this call,
        // since the array may be reused afterwards.
        a.recycle();
    }
}
