/*
 * Timer-driven fling for a LoopView. Each run shifts loopView.b by a hundredth of the velocity,
 * moves the velocity 20 toward zero and sends message 1000 through loopView.c. Once the magnitude
 * is 20 or less, it cancels the timer it was given and sends 2000 instead.
 */
package picker.ui;

import com.example.liangmutian.mypicker.LoopView;

import java.util.Timer;
import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    public final Timer timer;
    public final LoopView loopView;
    public float velocity;
    public final float startVelocity;

    public FlingTask(LoopView loopView, float startVelocity, Timer timer) {
        this.loopView = loopView;
        this.startVelocity = startVelocity;
        this.timer = timer;
        // Sentinel meaning startVelocity has not been taken over yet; run checks for this value.
        this.velocity = 2.147484E09f;
    }

    @Override
    public final void run() {
        // On the first run the start velocity is taken over, capped at +/-2000
        if (this.velocity == 2.147484E09f) {
            // Example: startVelocity -3500 becomes -2000, while 1500 is used unchanged.
            if (Math.abs(this.startVelocity) > 2000.0f) {
                if (this.startVelocity > 0.0f) {
                    this.velocity = 2000.0f;
                } else {
                    this.velocity = -2000.0f;
                }
            } else {
                this.velocity = this.startVelocity;
            }
        }
        if (!(Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f)) {
            // Truncates toward zero: velocity 2000 gives 20, 150 gives 1 and 90 gives 0.
            int step = (int) ((this.velocity * 10.0f) / 1000.0f);
            int offset = this.loopView.b - step;
            this.loopView.b = offset;
            if (!this.loopView.r) {
                // Bounce back when scrolling past the first or last item
                float itemsAbove = -this.loopView.v;
                int top = (int) (this.loopView.q * this.loopView.m * itemsAbove);
                // Only when loopView.r is false: past either limit, loopView.b is pinned there and
                // the velocity becomes 40 or -40. The 20 step below leaves 20 or -20, so the next
                // run ends the fling.
                if (offset <= top) {
                    this.velocity = 40.0f;
                    this.loopView.b = top;
                } else {
                    float itemsBelow = this.loopView.j.size() - 1 - this.loopView.v;
                    int bottom = (int) (this.loopView.q * this.loopView.m * itemsBelow);
                    if (offset >= bottom) {
                        this.loopView.b = bottom;
                        this.velocity = -40.0f;
                    }
                }
            }
            if (this.velocity < 0.0f) {
                this.velocity += 20.0f;
            } else {
                this.velocity -= 20.0f;
            }
            this.loopView.c.sendEmptyMessage(1000);
            return;
        }
        this.timer.cancel();
        this.loopView.c.sendEmptyMessage(2000);
    }
}
