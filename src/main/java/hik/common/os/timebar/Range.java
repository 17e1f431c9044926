package hik.common.os.timebar;

/**
 * A closed interval of x coordinates on the bar, used to skip drawing what lies outside the view
 * or outside the limited time range.
 */
final class Range {

    private final float mLower;
    private final float mUpper;

    private Range(float lower, float upper) {
        mLower = lower;
        mUpper = upper;
    }

    public static Range create(float lower, float upper) {
        return new Range(lower, upper);
    }

    public float getLower() {
        return mLower;
    }

    public float getUpper() {
        return mUpper;
    }

    /**
     * Both bounds are inclusive.
     */
    public boolean contains(float x) {
        return x >= mLower && x <= mUpper;
    }
}
