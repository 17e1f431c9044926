/*
 * Records the screen position of each touch release into a caller-supplied PointF and never
 * consumes the event. The caller keeps the same PointF and reads it later, so the point is mutable
 * state shared with the caller and overwritten on every release.
 */
package ezpm.upgrade3;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import hik.business.os.convergence.feature.account.upgrade.view.UpgradeResultActivity;
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity;

public final class PointTouchListener implements View.OnTouchListener {
    public final int type;
    public final PointF point;

    /**
     * The PointF is stored by reference, so writes made in onTouch are visible to whoever passed
     * it in.
     */
    public PointTouchListener(PointF pointF, int type) {
        this.type = type;
        this.point = pointF;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Both branches do the same work; type only selects which branch runs.
        switch (this.type) {
            case 0:
                // Remember where the touch was released (ACTION_UP)
                if (motionEvent.getAction() == 1) {
                    // Raw coordinates are relative to the screen, not to the touched view.
                    this.point.x = motionEvent.getRawX();
                    this.point.y = motionEvent.getRawY();
                    break;
                }
                break;
            default:
                // Remember where the touch was released (ACTION_UP)
                if (motionEvent.getAction() == 1) {
                    this.point.x = motionEvent.getRawX();
                    this.point.y = motionEvent.getRawY();
                    break;
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
