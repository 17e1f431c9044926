package hik.common.os.timebar;

import java.util.Locale;

/**
 * One tick of the scale. Its time is an offset within a day, so the same tick serves every day;
 * its x is kept inside [lower, upper), the pixel length of one day, so a tick of the next or the
 * previous day lands where the middle line needs it.
 */
class ScaleInfo {

    private static final long MS_PER_DAY = 24 * 60 * 60 * 1000L;

    private final int mType;
    private final long mTimeInMillis;
    private boolean mIsMainScale;
    private float mX;
    private float mLower;
    private float mUpper;

    public ScaleInfo(int type, long timeInMillis) {
        mType = type;
        mTimeInMillis = timeInMillis;
    }

    public int getType() {
        return mType;
    }

    public long getTimeInMillis() {
        return mTimeInMillis;
    }

    public boolean isMainScale() {
        return mIsMainScale;
    }

    public void setMainScale(boolean mainScale) {
        mIsMainScale = mainScale;
    }

    public float getX() {
        return mX;
    }

    public void setPosRange(float lower, float upper) {
        mLower = lower;
        mUpper = upper;
    }

    /**
     * Wraps x into [lower, upper) by whole day lengths.
     */
    public void setPos(float x) {
        float span = mUpper - mLower;
        if (span > 0) {
            float offset = (x - mLower) % span;
            if (offset < 0) {
                offset += span;
            }
            x = mLower + offset;
        }
        mX = x;
    }

    /**
     * The tick time as "HH:mm", or "HH:mm:ss" when seconds are shown.
     */
    public String getTime(boolean showSeconds) {
        long dayMillis = ((mTimeInMillis % MS_PER_DAY) + MS_PER_DAY) % MS_PER_DAY;
        long seconds = dayMillis / 1000;
        int hour = (int) (seconds / 3600);
        int minute = (int) (seconds / 60 % 60);
        int second = (int) (seconds % 60);
        if (showSeconds) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }
}
