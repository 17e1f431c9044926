/*
 * Moves a FloatingMagnetView toward targetX and targetY on the main thread and posts itself again
 * until 400 ms after startTime. Each run covers the share of the remaining distance equal to
 * elapsed time divided by 400, so steps shrink as the view nears the target and the last run lands
 * on it exactly. The targets and startTime must be set before the first post. If the view's root
 * is detached, run stops without moving the view.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

import hik.business.os.convergence.feature.functiondocs.globefloat.FloatingMagnetView;

public final class MagnetSnapAnimator implements Runnable {
    public float targetX;
    public float targetY;
    public long startTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FloatingMagnetView view;

    public MagnetSnapAnimator(FloatingMagnetView floatingMagnetView) {
        this.view = floatingMagnetView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FloatingMagnetView floatingMagnetView = this.view;
        if (floatingMagnetView.getRootView() != null && floatingMagnetView.getRootView().getParent() != null) {
            // Example: 100 ms after start the fraction is 0.25, so a view at x 0 with targetX 200
            // moves by 50; at 400 ms or later the fraction is capped at 1.
            float min = Math.min(1.0f, (((float) (System.currentTimeMillis() - this.startTime)) * 1.0f) / 400.0f);
            float x = (this.targetX - floatingMagnetView.getX()) * min;
            float y = (this.targetY - floatingMagnetView.getY()) * min;
            int i = FloatingMagnetView.initialFlag;
            floatingMagnetView.setX(floatingMagnetView.getX() + x);
            floatingMagnetView.setY(floatingMagnetView.getY() + y);
            if (min < 1.0f) {
                // The runnable posts itself again through the main-looper handler until the
                // fraction reaches 1.
                this.handler.post(this);
            }
        }
    }
}
