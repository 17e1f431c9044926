/*
 * Transition listener that, when a transition ends, sets the register and login guide activity's
 * window status bar to the login status bar color resource. The cancel, pause, resume and start
 * callbacks are empty, so a cancelled transition leaves the status bar color as it was.
 */
package app.login2;

import android.app.Activity;
import android.transition.Transition;

import androidx.core.content.ContextCompat;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity;

public final class StatusBarColorTransitionListener implements Transition.TransitionListener {
    public final RegisterLoginGuideActivity activity;

    public StatusBarColorTransitionListener(RegisterLoginGuideActivity registerLoginGuideActivity) {
        this.activity = registerLoginGuideActivity;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        int i10 = R.color.login_status_bar_color;
        Activity activity = this.activity;
        // ContextCompat.getColor turns the resource ID into the packed color int that
        // setStatusBarColor needs.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, i10));
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }
}
