/*
 * Holds the on-screen rectangle of one time-bar segment and paints it on an Android Canvas,
 * trimmed to a visible x range taken from a Range's lower and upper values. draw fills a strip at
 * the rectangle's top, while drawTop erases and then tints the band above it; both skip rectangles
 * that isInRange rejects. setPos moves the rectangle in place so the instance can be reused.
 */
package hik.common.os.timebar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.text.SimpleDateFormat;

class SegmentRect {

    private ITimeBarSegment mSegment;
    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;

    public SegmentRect(float x, float y, int width, float height, ITimeBarSegment segment) {
        this.mX = x;
        this.mY = y;
        this.mWidth = width;
        this.mHeight = height;
        this.mSegment = segment;
    }
    /**
     * The parameter x is used as the band's top edge (drawTop passes scaleTextHeight) and mY as
     * its bottom. A rectangle crossing both range edges is cut at curTimeX only, and right edges
     * are drawn one pixel past their computed end.
     */
    private void drawTopSegment(Canvas canvas, Paint paint, float x, float curTimeX, float endTimeX){
        if (mX < curTimeX && (mX + mWidth) > curTimeX) {
            canvas.drawRect(curTimeX, x, mX + mWidth + 1, mY, paint);
        } else if (mX < endTimeX && (mX + mWidth) > endTimeX) {
            canvas.drawRect(mX, x, endTimeX + 1, mY, paint);
        } else {
            canvas.drawRect(mX, x, mX + mWidth + 1, mY, paint);
        }
    }

    public void draw(Canvas canvas, Paint paint, Range range, int count) {
        // Splits the height into count equal rows and fills only the first; e.g. height 60 with
        // count 3 paints a 20-pixel strip starting at mY.
        float singleHeight = mHeight / count;
        float curTimeX = range.getLower();
        float endTimeX = range.getUpper();

        if (!isInRange(curTimeX, endTimeX)) {
            return;
        }

        // setColor also resets the alpha, undoing the 50 that drawTop leaves on a shared paint.
        paint.setColor(mSegment.getColor());
        if (mX < curTimeX && (mX + mWidth) > curTimeX) {
            canvas.drawRect(curTimeX, mY, mX + mWidth + 1, mY + singleHeight, paint);
        } else if (mX < endTimeX && (mX + mWidth) > endTimeX) {
            canvas.drawRect(mX, mY, endTimeX + 1, mY + singleHeight, paint);
        } else {
            canvas.drawRect(mX, mY, mX + mWidth + 1, mY + singleHeight, paint);
        }
    }

    public void drawTop(Canvas canvas, Paint paint, Range range, int count, float scaleTextHeight) {
        float curTimeX = range.getLower();
        float endTimeX = range.getUpper();

        if (!isInRange(curTimeX, endTimeX)) {
            return;
        }
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
        // CLEAR makes the covered pixels fully transparent, so the translucent fill drawn next
        // does not blend with what was there before.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        drawTopSegment(canvas,clearPaint,scaleTextHeight,curTimeX,endTimeX);

        paint.setColor(mSegment.getColor());
        // Must follow setColor, which replaces the alpha with the color's own; 50 of 255 leaves
        // the band mostly see-through.
        paint.setAlpha(50);
        drawTopSegment(canvas,paint,scaleTextHeight,curTimeX,endTimeX);
    }

    public ITimeBarSegment getSegment() {
        return this.mSegment;
    }

    public float getmWidth() {
        return this.mWidth;
    }

    public float getmX() {
        return this.mX;
    }


    /**
     * Edges that only touch still count: mX 10 and width 5 end at 15, which is in range for
     * curTimeX 15.
     */
    public boolean isInRange(float curTimeX, float endTimeX) {
        float x = mX + mWidth;
        return !(x < curTimeX || mX > endTimeX);
    }

    public void setPos(float x, float y, int width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public String toString(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return " [mx,my] = [ "+ mX + " ," + mY + " ] "
                +",[beginTime,EndTime] = [ " +sdf.format(mSegment.getBeginTime().getTime()) + " , " + sdf.format(mSegment.getEndTime().getTime())+" ]";
    }
}
