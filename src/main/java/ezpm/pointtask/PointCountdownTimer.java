/*
 * Drives the countdown on a points floating view and completes the content task when it ends. Each
 * tick shows the view's countDown as seconds and pauses the view's progress animation and helper
 * when the activity stored for the view's label is STARTED or DESTROYED. When the timer finishes
 * it sends a completeContentTask request through the native-to-Flutter entry, passing the task
 * source and the view's label, then hides the points layout. countDown lives on the view, so a new
 * timer resumes from the value the last one left.
 */
package ezpm.pointtask;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.navigation.EntryProvider;

import hik.business.os.convergence.feature.pointtask.manager.GainPointTask;
import hik.business.os.convergence.feature.pointtask.view.PointFloatingView;

import java.util.HashMap;

public final class PointCountdownTimer extends CountDownTimer {

    public final PointFloatingView view;

    public PointCountdownTimer(PointFloatingView view) {
        // Runs for 11000 ms with a tick every 1000 ms, about one tick for each of the 10..0
        // values.
        super(11000, 1000);

        this.view = view;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Inner parameters: the current task source as businessId and type 0; they are nested
        // under params in the outer request map.
        HashMap arguments = new HashMap();
        arguments.put("businessId", GainPointTask.INSTANCE.getSource());
        arguments.put("type", 0);
        HashMap arguments2 = new HashMap();
        arguments2.put("name", "completeContentTask");
        arguments2.put("sequence", this.view.label);
        arguments2.put("params", arguments);

        EntryProvider.getNativeToFlutterEntry().pointsServiceRequest(arguments2);
        this.view.pointLayout.setVisibility(View.GONE);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        HashMap map = GainPointTask.INSTANCE.getTaskMap();
        TextView secondsTv = this.view.secondsTv;
        FragmentActivity activity = (FragmentActivity) map.get(this.view.label);
        // An activity missing from the task map pauses nothing; STARTED is checked rather than
        // RESUMED, so a visible but unfocused activity also pauses the animation.
        if (activity != null && (activity.getLifecycle().getCurrentState().equals(Lifecycle.State.STARTED) || activity.getLifecycle().getCurrentState().equals(Lifecycle.State.DESTROYED))) {
            this.view.progressAnimator.pause();
            this.view.helper.cancel();
        }
        // The counter is shown and then decremented, 10 giving "10s" and leaving 9; at 0 it shows
        // "0s" and resets to 10 for the next round instead of going negative.
        if (this.view.countDown == 0) {
            secondsTv.setText(this.view.countDown + "s");
            this.view.countDown = 10;
            return;
        }
        secondsTv.setText(this.view.countDown + "s");
        this.view.countDown--;
    }
}
