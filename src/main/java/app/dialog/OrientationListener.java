/*
 * Watches device rotation and offers or applies a landscape lock for the top activity. Only angles
 * from 46 to 135 or from 226 to 315 degrees do anything. On large screens, the first such tilt
 * made while no orientation is stored shows a yes/no prompt, and setting "first_orientation" stops
 * it from showing again; the yes button's DialogClickListener stores 8 or 0. Once a stored value
 * other than the default 1 exists, each later qualifying tilt applies reverse landscape or
 * landscape directly and saves it again, whatever the screen size.
 */
package app.dialog;

import android.app.Activity;
import android.view.OrientationEventListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import ezpm.ui.binding.AppDialogClickListener;
import app.callback6.AccountPrefs;
import app.torvarex.AppHelper;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.app.splash.SplashActivity;
import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.commonwidget.type.DialogDismissType;
import hik.common.os.commonwidget.type.DialogType;

import java.util.ArrayList;

public final class OrientationListener extends OrientationEventListener {
    public final App app;

    /**
     * The first App is the context for the sensor listener, and the second is the one read for
     * resources and strings.
     */
    public OrientationListener(App app, App app2) {
        super(app);
        this.app = app2;
    }

    @Override
    public final void onOrientationChanged(int degree) {
        App appInstance = this.app;
        boolean orientationListenFirstly = AccountPrefs.getInstance().isFlagEnabled("first_orientation");
        // Masking with 0xF keeps the screen size class, and values of 3 or more cover Android's
        // large and xlarge layouts.
        boolean isLargeScreen = (appInstance.getResources().getConfiguration().screenLayout & 0xF) >= 3;
        boolean shouldShowDialog = !orientationListenFirstly && isLargeScreen;
        // This reduces to 45 < degree ≤ 135 or 225 < degree ≤ 315, the two sideways ranges. The
        // value -1, reported when the device lies flat, and angles near 0 or 180 fall through; for
        // example, 90 and 270 pass and 180 fails.
        boolean degreeNotOrientation = (degree < 0 || degree > 45) && degree <= 315 && (degree > 45 && degree <= 135 || degree > 225 && degree <= 315);
        if (degreeNotOrientation) {
            Activity mTopActivity = AppHelper.getInstance().getCurrentActivity();
            boolean isAppCompatActivity = mTopActivity instanceof AppCompatActivity;
            // The FragmentActivity cast used by show relies on this type check. The value 1 is the
            // default read when nothing is stored, and these files only ever write 8 or 0, so the
            // prompt appears only before a choice is saved.
            if ((isAppCompatActivity || mTopActivity == AppHelper.getInstance().getFragmentActivity()) && mTopActivity != null && AccountPrefs.getInstance().prefs.getInt("orientation", 1) == 1 && shouldShowDialog && !(mTopActivity instanceof SplashActivity)) {
                ArrayList<String> titles = new ArrayList<>();
                titles.add(appInstance.getString(R.string.kOSCVGYes));
                titles.add(appInstance.getString(R.string.kOSCVGNo));
                ArrayList listeners = new ArrayList<>();
                listeners.add(new DialogClickListener(mTopActivity, degree));
                listeners.add(new AppDialogClickListener(6));
                new PromptDialog.Builder(mTopActivity).showDialogWithType(DialogType.QUESTTION,
                                appInstance.getString(R.string.hpp_switch_orientation_msg),
                                appInstance.getString(R.string.hpp_switch_orientation_tips_msg),
                                titles, listeners)
                        .setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
                        .show(((FragmentActivity) mTopActivity).getSupportFragmentManager());
                // This is set after showing, so the prompt appears once, whatever the user
                // answers.
                AccountPrefs.getInstance().setFlag("first_orientation", true);
            }
            // Right after the prompt the stored value is still 1, so nothing is applied until the
            // yes button writes 8 or 0.
            if ((isAppCompatActivity || mTopActivity == AppHelper.getInstance().getFragmentActivity()) && mTopActivity != null && AccountPrefs.getInstance().prefs.getInt("orientation", 1) != 1) {
                // Only the two sideways ranges reach here, so ≤ 135 means the first range, which
                // gives 8 (reverse landscape), and the second range gives 0 (landscape).
                if (degree <= 135) {
                    mTopActivity.setRequestedOrientation(8);
                    AccountPrefs.getInstance().putInt2(8, "orientation");
                    return;
                }
                mTopActivity.setRequestedOrientation(0);
                AccountPrefs.getInstance().putInt2(0, "orientation");
            }
        }
    }
}
