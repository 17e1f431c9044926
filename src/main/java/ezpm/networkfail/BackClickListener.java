package ezpm.networkfail;

import android.app.Activity;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.NetworkConnectFailFragment;

/**
 * The title bar's back image of NetworkConnectFailFragment: the click goes to the activity's back
 * handling, as the back listeners of the other device-config steps do.
 */
public final class BackClickListener implements View.OnClickListener {
    public final NetworkConnectFailFragment fragment;

    public BackClickListener(NetworkConnectFailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.fragment.getActivity();
        // A detached fragment has no activity; the click is then ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
