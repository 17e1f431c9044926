package hik.common.os.timebar;

/**
 * A point's position on the line time bar.
 */
class TimeBarPoint {

    private final ITimeBarPoint mPoint;
    private float mX;
    private float mY;

    public TimeBarPoint(float x, float y, ITimeBarPoint point) {
        mX = x;
        mY = y;
        mPoint = point;
    }

    public ITimeBarPoint getPoint() {
        return mPoint;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPos(float x, float y) {
        mX = x;
        mY = y;
    }

    public boolean isInRange(Range range) {
        return range.contains(mX);
    }
}
