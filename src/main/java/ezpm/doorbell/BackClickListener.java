/*
 * Forwards a click to onBackPressed of the fragment's hostContext, cast to Activity.
 */
package ezpm.doorbell;

import android.app.Activity;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.doorbell.DoorbellDp2ConfigFragment;

/**
 * Передаёт нажатие «назад» активности, в которой находится фрагмент.
 */
public final class BackClickListener implements View.OnClickListener {
    public final DoorbellDp2ConfigFragment fragment;

    public BackClickListener(DoorbellDp2ConfigFragment doorbellDp2ConfigFragment) {
        this.fragment = doorbellDp2ConfigFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Activity activity = (Activity) this.fragment.hostContext;
        // A null hostContext makes the click a no-op; a non-Activity context fails at the cast
        // above.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
