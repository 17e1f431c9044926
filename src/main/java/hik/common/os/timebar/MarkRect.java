package hik.common.os.timebar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A mark's place on the bar. x is the anchor the mark's drawType is measured from; y and height
 * are the vertical extent of its bitmap.
 */
public class MarkRect {

    private final ITimeBarMark mMark;
    private float mX;
    private float mY;
    private int mWidth;
    private int mHeight;

    public MarkRect(float x, float y, int width, int height, ITimeBarMark mark) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        mMark = mark;
    }

    public ITimeBarMark getMark() {
        return mMark;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setPos(float x, float y, int width, int height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    /**
     * The area the bitmap covers: left of x for drawType 1, right of x for drawType 3, centred
     * on x otherwise.
     */
    private RectF getDrawRect() {
        float left;
        switch (mMark.getDrawType()) {
            case 1:
                left = mX - mWidth;
                break;
            case 3:
                left = mX;
                break;
            default:
                left = mX - mWidth / 2f;
                break;
        }
        return new RectF(left, mY, left + mWidth, mY + mHeight);
    }

    public boolean contain(float px, float py) {
        return getDrawRect().contains(px, py);
    }

    public void draw(Canvas canvas, Paint paint, Range range) {
        if (!range.contains(mX)) {
            return;
        }
        Bitmap bitmap = mMark.getMarkBmp();
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, getDrawRect(), paint);
    }
}
