/*
 * Tracks the time bar zoom as one of five ScaleLevels keyed by ScaleType, from one hour per main
 * scale down to one minute. A pinch changes the main scale width and the milliseconds each pixel
 * stands for. When the width passes a level's maximum or minimum, calculateScaleType moves to the
 * next finer or coarser level and rescales the width so time per pixel stays continuous.
 * handleScale and setCurrentScaleType both recompute width and milliseconds per pixel before that
 * check.
 */
package hik.common.os.hikcentral.widget.timebar;

import android.view.ScaleGestureDetector;

import java.util.HashMap;
import java.util.Map;

class ScaleHandler {
    private Map<ScaleType, ScaleLevel> mMap = new HashMap<>();

    /**
     * 寄存当前的时间刻度值，如有必要，可以根据实际需求做修改
     */
    private ScaleType mCurrentScaleType = ScaleType.ONE;

    /**
     * Only init reads this, and the constructor calls init before replacing it, so the levels are
     * sized from 200 px: ONE and HALF span 200–400, QUARTER and TWELFTH 200–600, and Minute
     * 120–160.
     */
    private int mBaseWidth = 200;
    /**
     * 每个像素代表的实际时间的毫秒数
     */
    private float mMillisInPerPixel;
    /**
     * 用来标识当前的主时间刻度的长度，实时变化，如果当前已经没有上一级或者下一级时间刻度，那么该变量不在进行变化
     */
    private float mMainScaleWidth;

    public ScaleHandler(int baseWidth) {
        //首先初始化所有的时间刻度（此时使用默认的mBaseWidth）
        init();

        mBaseWidth = baseWidth;
        //只需要初始化mMainWidth，mMillisInPerPixel且必须在初始化最小时间刻度之后
        initScaleParam();
    }

    /**
     * 根据当前的mMainWidth的值，计算要改变的刻度尺的种类，如果不改变，那么直接返回，
     * 可在onDraw之前进行调用
     */
    private void calculateScaleType() {
        //变更为更小刻度
        if (mMainScaleWidth >= getCurrentScaleLevel().getMaxMainScaleWidth()) {
            //获取当前缩放比例的下一级
            ScaleType lowerLevel = getLowerLevel();

            //如果没有下一级刻度，直接返回
            if (lowerLevel == null) {
                //重置mMainScaleWidth
                final ScaleLevel scaleLevel = getCurrentScaleLevel();
                // At the finest level the width is clamped to the maximum, e.g. Minute stays at
                // 160 px, giving 60000 / 160 = 375 ms per pixel.
                mMainScaleWidth = scaleLevel.getMaxMainScaleWidth();

                mMillisInPerPixel = scaleLevel.getSecondsInMainScale() * 1000 / mMainScaleWidth;
                return;
            }

            // Dividing by the ratio of main-scale seconds keeps time per pixel unchanged: ONE at
            // 400 px is 9000 ms/px, and HALF at 400 / 2 = 200 px is 1800000 / 200 = 9000 ms/px.
            // The ratio is a long division, so adjacent levels' seconds must divide evenly.
            ScaleLevel level = getScaleLevel(lowerLevel);

            //计算mMainScaleWidth变化后的值
            mMainScaleWidth = mMainScaleWidth / (getCurrentScaleLevel().getSecondsInMainScale() / level.getSecondsInMainScale());

            //计算新的时间精度倍率
            mMillisInPerPixel = level.getSecondsInMainScale() * 1000 / mMainScaleWidth;

            // After this switch the minimum check below still runs, now against the newly chosen
            // level.
            mCurrentScaleType = lowerLevel;
        }
        //变更为更大刻度
        if (mMainScaleWidth <= getCurrentScaleLevel().getMinMainScaleWidth()) {
            //获取上一级缩放比例
            ScaleType nextLevel = getHigherLevel();
            if (nextLevel == null) { //没有上一级
                //重置mMainScaleWidth
                final ScaleLevel scaleLevel = getCurrentScaleLevel();
                // At the coarsest level the width is clamped to the minimum, e.g. ONE stays at 200
                // px and 3600000 / 200 = 18000 ms per pixel.
                mMainScaleWidth = scaleLevel.getMinMainScaleWidth();

                mMillisInPerPixel = scaleLevel.getSecondsInMainScale() * 1000 / mMainScaleWidth;
                return;
            }

            // Multiplying by the seconds ratio keeps time per pixel continuous, e.g. HALF at 200
            // px becomes ONE at 400 px, both 9000 ms/px.
            ScaleLevel level = getScaleLevel(nextLevel);

            //计算mMainScaleWidth变化后的值
            mMainScaleWidth = mMainScaleWidth * (level.getSecondsInMainScale() / getCurrentScaleLevel().getSecondsInMainScale());

            //计算新的时间精度倍率
            mMillisInPerPixel = level.getSecondsInMainScale() * 1000 / mMainScaleWidth;

            mCurrentScaleType = nextLevel;
        }
    }

    private ScaleLevel getCurrentScaleLevel() {
        return mMap.get(mCurrentScaleType);
    }

    private ScaleType getHigherLevel() {
        ScaleType type = null;
        // Levels form the chain ONE, HALF, QUARTER, TWELFTH, Minute; past either end null is
        // returned, which calculateScaleType treats as a clamp.
        switch (mCurrentScaleType) {
            case ONE:
                break;
            case HALF:
                type = ScaleType.ONE;
                break;
            case QUARTER:
                type = ScaleType.HALF;
                break;
            case TWELFTH:
                type = ScaleType.QUARTER;
                break;
            case Minute:
                type = ScaleType.TWELFTH;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * 根据当前的缩放比例，获取下一级的缩放比例
     *
     * @return 下一级缩放比例
     */
    private ScaleType getLowerLevel() {
        ScaleType type = null;
        // Mirror of getHigherLevel: one step toward Minute, null at Minute.
        switch (mCurrentScaleType) {
            case Minute:
                break;
            case TWELFTH:
                type = ScaleType.Minute;
                break;
            case QUARTER:
                type = ScaleType.TWELFTH;
                break;
            case HALF:
                type = ScaleType.QUARTER;
                break;
            case ONE:
                type = ScaleType.HALF;
                break;
            default:
        }
        return type;
    }

    private void init() {//最大刻度
        final ScaleLevel ONE_LEVEL = new ScaleLevel();
        ONE_LEVEL.setMinMainScaleWidth(mBaseWidth);
        ONE_LEVEL.setMaxMainScaleWidth(mBaseWidth * 2);
        ONE_LEVEL.setSecondsInMainScale(3600);
        ONE_LEVEL.setSubScaleCountInMainScale(4);
        mMap.put(ScaleType.ONE, ONE_LEVEL);
        //1/2小时刻度
        final ScaleLevel HALF_LEVEL = new ScaleLevel();
        HALF_LEVEL.setMinMainScaleWidth(mBaseWidth);
        HALF_LEVEL.setMaxMainScaleWidth(mBaseWidth * 2);
        HALF_LEVEL.setSecondsInMainScale(1800);
        HALF_LEVEL.setSubScaleCountInMainScale(2);
        mMap.put(ScaleType.HALF, HALF_LEVEL);
        //1/4小时刻度
        final ScaleLevel QUARTER_LEVEL = new ScaleLevel();
        QUARTER_LEVEL.setMinMainScaleWidth(mBaseWidth);
        QUARTER_LEVEL.setMaxMainScaleWidth(mBaseWidth * 3);
        QUARTER_LEVEL.setSecondsInMainScale(900);
        QUARTER_LEVEL.setSubScaleCountInMainScale(3);
        mMap.put(ScaleType.QUARTER, QUARTER_LEVEL);
        //1/12小时刻度
        final ScaleLevel TWELFTH_LEVEL = new ScaleLevel();
        TWELFTH_LEVEL.setMinMainScaleWidth(mBaseWidth);
        TWELFTH_LEVEL.setMaxMainScaleWidth(mBaseWidth * 3);
        TWELFTH_LEVEL.setSecondsInMainScale(300);
        TWELFTH_LEVEL.setSubScaleCountInMainScale(5);
        mMap.put(ScaleType.TWELFTH, TWELFTH_LEVEL);//五分钟刻度
        //1分钟刻度
        final ScaleLevel MINUTE_LEVEL = new ScaleLevel();
        MINUTE_LEVEL.setMinMainScaleWidth(mBaseWidth * 3 / 5);
        MINUTE_LEVEL.setMaxMainScaleWidth(mBaseWidth * 4 / 5);
        MINUTE_LEVEL.setSecondsInMainScale(60);
        MINUTE_LEVEL.setSubScaleCountInMainScale(1);
        mMap.put(ScaleType.Minute, MINUTE_LEVEL);
    }

    /**
     * 根据当前的缩放比例，初始化主刻度宽度和每像素代表的时间
     */
    private void initScaleParam() {
        // Needs init to have filled the map; with the default level ONE this gives 200 px and
        // 18000 ms per pixel.
        final ScaleLevel scaleLevel = getCurrentScaleLevel();

        //计算mMainScaleWidth的变化值
        mMainScaleWidth = scaleLevel.getMinMainScaleWidth();

        //计算新的时间精度倍率
        mMillisInPerPixel = scaleLevel.getSecondsInMainScale() * 1000 / mMainScaleWidth;
    }

    public float getMillisInPerPixel() {
        return mMillisInPerPixel;
    }

    public ScaleLevel getScaleLevel(ScaleType key) {
        return mMap.get(key);
    }

    /**
     * 获取主刻度下的时间段，以秒为单位
     *
     * @return
     */
    public long getSecondsInMainScale() {
        return getCurrentScaleLevel().getSecondsInMainScale();
    }

    /**
     * 获取子刻度下的时间段，以秒为单位
     *
     * @return
     */
    public long getSecondsInSubScale() {
        return getCurrentScaleLevel().getSecondsInSubScale();
    }

    /**
     * 获取子刻度的宽度
     *
     * @return
     */
    public float getSubScaleWidth() {
        // For example, ONE at 300 px has 4 sub scales of 75 px each.
        return mMainScaleWidth / getScaleLevel(mCurrentScaleType).getSubScaleCount();
    }

    /**
     * A factor above 1 widens the main scale and a factor below 1 narrows it. Time per pixel is
     * recomputed before the level check, so it stays current even when no switch happens.
     */
    public void handleScale(ScaleGestureDetector detector) {
        //缩放对应时间轴刻度
        mMainScaleWidth = mMainScaleWidth * detector.getScaleFactor();
        //重新计算时间段精度
        mMillisInPerPixel = getCurrentScaleLevel().getSecondsInMainScale() * 1000 / mMainScaleWidth;
        //判断是否需要进行时间轴变化
        calculateScaleType();
    }

    /**
     * 设置当前的缩放比例
     */
    public void setCurrentScaleType(ScaleType scaleType) {
        mCurrentScaleType = scaleType;
        // Only Minute and ONE get a fixed width; other types keep the previous width. For example,
        // switching to QUARTER at 300 px gives 900000 / 300 = 3000 ms per pixel, and
        // calculateScaleType may move on if the width lies outside the new range.
        if (scaleType == ScaleType.Minute) {
            mMainScaleWidth = getCurrentScaleLevel().getMaxMainScaleWidth();
        } else if (scaleType == ScaleType.ONE) {
            mMainScaleWidth = getCurrentScaleLevel().getMinMainScaleWidth();
        }

        mMillisInPerPixel = getCurrentScaleLevel().getSecondsInMainScale() * 1000 / mMainScaleWidth;
        //判断是否需要改变时间刻度
        calculateScaleType();
    }


}
