/*
 * Describes one zoom level: the seconds covered by a main scale, how many sub scales divide it,
 * and the pixel width range the main scale may take before ScaleHandler switches level.
 */
package hik.common.os.hikcentral.widget.timebar;

/*
 *每一个缩放刻度都包含，主刻度上的时间段代表值，以及该级别的最小宽度和最大宽度
 */
class ScaleLevel {
    /**
     * 主刻度代表的时间段，以秒为单位，用于计算子刻度的时间值大小
     */
    private int mSecondsInMainScale;
    /**
     * 当前刻度下，主刻度能设置的最小宽度
     */
    private int mMinMainScaleWidth;

    /**
     * 当前刻度下，主刻度能设置达到的最大宽度
     */
    private int mMaxMainScaleWidth;

    /**
     * 单个主刻度包含的子刻度个数，用于计算子刻度的时间段
     */
    private int mSubScaleCountInMainScale;

    public ScaleLevel() {
    }

    public int getMainScaleBaseWidth() {
        // Midpoint of the width range by integer division, e.g. 200 and 400 give 300.
        return (mMinMainScaleWidth + mMaxMainScaleWidth) / 2;
    }

    public int getMaxMainScaleWidth() {
        return mMaxMainScaleWidth;
    }

    public int getMinMainScaleWidth() {
        return mMinMainScaleWidth;
    }

    public long getSecondsInMainScale() {
        return mSecondsInMainScale;
    }

    public long getSecondsInSubScale() {
        // Integer division, e.g. 3600 seconds over 4 sub scales gives 900; a sub-scale count of
        // zero throws ArithmeticException.
        return mSecondsInMainScale / mSubScaleCountInMainScale;
    }

    public int getSubScaleCount() {
        return mSubScaleCountInMainScale;
    }

    public void setMaxMainScaleWidth(int maxMainScaleWidth) {
        mMaxMainScaleWidth = maxMainScaleWidth;
    }

    public void setMinMainScaleWidth(int minMainScaleWidth) {
        mMinMainScaleWidth = minMainScaleWidth;
    }

    public void setSecondsInMainScale(int secondsInMainScale) {
        mSecondsInMainScale = secondsInMainScale;
    }

    public void setSubScaleCountInMainScale(int subScaleCountInMainScale) {
        mSubScaleCountInMainScale = subScaleCountInMainScale;
    }
}
