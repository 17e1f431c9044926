/*
 * Draws a scanner overlay around the camera framing rectangle from CameraManager2. It dims
 * everything outside the rectangle, outlines it, and draws a pulsing bar across its middle. It
 * also plots result points as dots. Each onDraw advances the bar's alpha through SCANNER_ALPHA and
 * moves pendingResultPoints into currentResultPoints under resultLock. The previous current set is
 * kept as lastResultPoints and drawn fainter. A redraw of the frame area is then scheduled 100 ms
 * later, so the animation drives itself while a framing rectangle exists.
 */
package com.hikvision.hikconnect.axiom2.add.qrcode.zixing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.hikvision.hikconnect.axiom2.R;

import ezpm.qrcode.camera.CameraManager2;

import java.util.HashSet;
import java.util.Iterator;

public final class ViewfinderView extends View {
    /**
     * Alpha steps for the middle bar, ramping from 0 up to 255 and back, one step per frame. With
     * eight entries and a redraw every 100 ms, one full pulse takes about 800 ms.
     */
    public static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    public final int frameColor;
    public final int laserColor;
    /**
     * Index of the alpha for the next frame's bar. The modulo in onDraw keeps it within 0..7.
     */
    public int laserPatternIndex;
    public final int maskColor;
    public final int resultPointColor;
    /**
     * Held while onDraw swaps pending points into the current set, so that swap is done as one
     * step.
     */
    public final Object resultLock = new Object();
    public final HashSet<ResultPoint> currentResultPoints = new HashSet<>();
    /**
     * Points shown in the previous frame, redrawn smaller and at half alpha as a fading trail.
     */
    public HashSet<ResultPoint> lastResultPoints = new HashSet<>();
    public final Paint paint = new Paint();
    /**
     * Initial capacity of 5. onDraw drains this set into currentResultPoints on every frame.
     */
    public final HashSet<ResultPoint> pendingResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        this.maskColor = resources.getColor(R.color.viewfinder_mask);
        resources.getColor(R.color.result_view);
        this.frameColor = resources.getColor(R.color.viewfinder_frame);
        this.laserColor = resources.getColor(R.color.viewfinder_laser);
        this.resultPointColor = resources.getColor(R.color.possible_result_points);
        this.laserPatternIndex = 0;
        this.pendingResultPoints = new HashSet<>(5);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Without a framing rectangle nothing is drawn and no redraw is posted, so the animation
        // halts until the view is invalidated by other means.
        Rect frame = CameraManager2.instance.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        this.paint.setColor(this.maskColor);
        // The mask uses the fixed alpha at index 3 (192), independent of the bar's current phase.
        this.paint.setAlpha(SCANNER_ALPHA[3]);
        float f = width;
        // The four strips cover the areas above, left of, right of and below the frame, treating
        // its right and bottom edges as inclusive. For example, with frame.right = 300 the right
        // strip starts at x = 301.
        canvas.drawRect(0.0f, 0.0f, f, frame.top, this.paint);
        canvas.drawRect(0.0f, frame.top, frame.left, frame.bottom + 1, this.paint);
        canvas.drawRect(frame.right + 1, frame.top, f, frame.bottom + 1, this.paint);
        canvas.drawRect(0.0f, frame.bottom + 1, f, height, this.paint);
        // A two-pixel border is drawn as four strips: top, left, right and bottom.
        this.paint.setColor(this.frameColor);
        canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, this.paint);
        canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, this.paint);
        canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, this.paint);
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, this.paint);
        this.paint.setColor(this.laserColor);
        // The current index sets the alpha before the index advances. For example, index 7 gives
        // alpha 64 and then wraps to 0.
        this.paint.setAlpha(SCANNER_ALPHA[this.laserPatternIndex]);
        int i = this.laserPatternIndex;
        this.laserPatternIndex = (i + 1) % SCANNER_ALPHA.length;
        // For example, with top = 100 and height = 400, middle is 300 and the bar spans y
        // 299..302. It is inset by the two-pixel border on each side.
        int middle = (frame.height() / 2) + frame.top;
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, this.paint);
        HashSet<ResultPoint> hashSet = this.pendingResultPoints;
        // The outgoing current set is copied before it is replaced, so last frame's points become
        // the faint trail.
        this.lastResultPoints = new HashSet<>(this.currentResultPoints);
        // Clearing the current set, filling it and emptying pending all happen under the lock, as
        // one step.
        synchronized (this.resultLock) {
            this.currentResultPoints.clear();
            this.currentResultPoints.addAll(hashSet);
            this.pendingResultPoints.clear();
        }
        // New points are drawn at full alpha with radius 6. Point coordinates are offset by the
        // frame's top-left corner, so they are taken as relative to the frame.
        if (!this.currentResultPoints.isEmpty()) {
            this.paint.setAlpha(255);
            this.paint.setColor(this.resultPointColor);
            Iterator<ResultPoint> it = this.currentResultPoints.iterator();
            while (it.hasNext()) {
                ResultPoint next = it.next();
                if (next != null) {
                    canvas.drawCircle(frame.left + next.getX(), frame.top + next.getY(), 6.0f, this.paint);
                }
            }
        }
        if (this.lastResultPoints != null) {
            // Previous-frame points are drawn at alpha 127 with radius 3.
            this.paint.setAlpha(127);
            this.paint.setColor(this.resultPointColor);
            Iterator<ResultPoint> it2 = this.lastResultPoints.iterator();
            while (it2.hasNext()) {
                ResultPoint next2 = it2.next();
                if (next2 != null) {
                    canvas.drawCircle(frame.left + next2.getX(), frame.top + next2.getY(), 3.0f, this.paint);
                }
            }
        }
        // Only the frame rectangle is invalidated, so the mask outside it is not repainted by this
        // self-scheduled redraw.
        postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
    }
}
