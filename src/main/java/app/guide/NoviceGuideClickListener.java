/*
 * When clicked, shows a cancelable prompt asking whether to quit the novice guide, with an OK
 * button handled by GuideDialogHandler kind 0. The text comes from the stored context, while the
 * dialog is hosted by AppHelper's current activity. Nothing is shown unless that activity is a
 * FragmentActivity.
 */
package app.guide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ezpm.dialog10.DialogBuilder;
import app.torvarex.AppHelper;

import hik.business.os.convergence.R;

public final class NoviceGuideClickListener implements View.OnClickListener {
    public final Context context;

    public NoviceGuideClickListener(Activity activity) {
        this.context = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Activity currentActivity = AppHelper.getInstance().getCurrentActivity();
        if (currentActivity instanceof FragmentActivity) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.title = this.context.getString(R.string.kOSCVGQuitNoviceGuide);
            dialogBuilder.button = this.context.getString(R.string.kOSCVGOK);
            dialogBuilder.cancelable = true;
            FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
            dialogBuilder.positiveListener = new GuideDialogHandler(0, fragmentActivity);
            // The prompt is shown through the activity's support fragment manager with an empty
            // fragment tag.
            dialogBuilder.buildPrompt().show(fragmentActivity.getSupportFragmentManager(), "");
        }
    }
}
