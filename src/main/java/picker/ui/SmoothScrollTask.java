/*
 * Timer-driven snap for a LoopView. The first run turns the leftover offset into a distance to the
 * nearer item boundary. Each run adds a tenth of what remains to loopView.b and sends message 1000
 * through loopView.c, and once nothing remains it cancels its timer and sends 3000.
 */
package picker.ui;

import com.example.liangmutian.mypicker.LoopView;

import java.util.Timer;
import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {

    public int realTotalOffset;
    public int realOffset;
    public final int offset;
    public final LoopView loopView;
    public final Timer timer;

    public SmoothScrollTask(LoopView loopView, int offset, Timer timer) {
        this.loopView = loopView;
        this.offset = offset;
        this.timer = timer;
        // Integer.MAX_VALUE marks that the target distance has not been computed yet.
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
    }

    @Override
    public final void run() {
        boolean remaining = true;
        // On the first run, snap to the nearer item boundary
        if (this.realTotalOffset == Integer.MAX_VALUE) {
            if (this.offset < 0) {
                float itemSize = this.loopView.q * this.loopView.m;
                if (-this.offset > itemSize / 2.0f) {
                    this.realTotalOffset = (int) (-itemSize - this.offset);
                } else {
                    this.realTotalOffset = -this.offset;
                }
            } else {
                float itemSize = this.loopView.q * this.loopView.m;
                if (this.offset > itemSize / 2.0f) {
                    this.realTotalOffset = (int) (itemSize - this.offset);
                } else {
                    this.realTotalOffset = -this.offset;
                }
            }
        }
        // Each step is at least one unit, has the sign of the remainder and is never larger than
        // it, so the remainder reaches exactly zero. For example, 30 moves 3 and 5 moves 1.
        this.realOffset = (int) (((float) this.realTotalOffset) * 0.1f);
        if (this.realOffset == 0) {
            if (this.realTotalOffset < 0) {
                this.realOffset = -1;
            } else {
                this.realOffset = 1;
            }
        }
        if (Math.abs(this.realTotalOffset) <= 0) {
            remaining = false;
        }
        if (remaining) {
            LoopView loopView2 = this.loopView;
            loopView2.b = loopView2.b + this.realOffset;
            this.loopView.c.sendEmptyMessage(1000);
            this.realTotalOffset -= this.realOffset;
            return;
        }
        this.timer.cancel();
        this.loopView.c.sendEmptyMessage(3000);
    }
}
