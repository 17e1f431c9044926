/*
 * Click handler for the two BindAccountPop buttons. Both branches store true under
 * account_binding_dialog in the account preferences, stop and then destroy the pop's banner,
 * dismiss the pop and finish the current task in DialogTaskManager. Index 1, or any value other
 * than 0, also launches account binding with the pop's context before the pop is dismissed.
 */
package ezpm.dialog10;

import android.view.View;

import app.action.ActionHandler;
import app.callback6.AccountPrefs;
import dialog.manager.DialogTaskManager;
import ezpm.app.navigation.HcLoginLauncher;
import app.strings.MiscUtilsKt;

import com.youth.banner.Banner;

import hik.business.os.convergence.component.widget.dialog.BindAccountPop;

public final class BindAccountClickListener implements View.OnClickListener {

    /**
     * 0 only closes the pop; 1 or any other value also starts the binding flow.
     */
    public final int index;
    public final BindAccountPop pop;

    public BindAccountClickListener(BindAccountPop pop, int index) {
        this.index = index;
        this.pop = pop;
    }

    @Override
    public void onClick(View view) {
        BindAccountPop dialog = this.pop;

        switch (index) {
            case 0: {
                int position = BindAccountPop.defaultPosition;
                // The flag is written before any teardown, so it is stored even if a later step
                // throws.
                MiscUtilsKt.putBooleanPref(
                        AccountPrefs.getInstance().prefs,
                        "account_binding_dialog",
                        true
                );

                // The Banner is the second element of bannerHelper; it is stopped first and torn
                // down just below.
                ActionHandler bannerHelper = dialog.bannerHelper;
                if (bannerHelper != null) {
                    ((Banner) bannerHelper.getSecond()).stop();
                }

                BindAccountPop inner = this.pop;
                ActionHandler helper = inner.bannerHelper;
                if (helper != null) {
                    Banner banner = (Banner) helper.getSecond();
                    // destroy() runs only while the banner still has a ViewPager2; a null
                    // bannerHelper skips both stop and destroy.
                    if (banner.getViewPager2() != null) {
                        banner.destroy();
                    }
                }

                // The pop is dismissed first, and only then is DialogTaskManager told the current
                // task is done.
                this.pop.dismiss();
                DialogTaskManager.INSTANCE.dismissCurrentTask();
                break;
            }
            case 1:
            default: {
                int position = BindAccountPop.defaultPosition;
                MiscUtilsKt.putBooleanPref(
                        AccountPrefs.getInstance().prefs,
                        "account_binding_dialog",
                        true
                );

                ActionHandler bannerHelper = dialog.bannerHelper;
                if (bannerHelper != null) {
                    ((Banner) bannerHelper.getSecond()).stop();
                }

                BindAccountPop inner = this.pop;
                ActionHandler helper = inner.bannerHelper;
                if (helper != null) {
                    Banner banner = (Banner) helper.getSecond();
                    if (banner.getViewPager2() != null) {
                        banner.destroy();
                    }
                }

                // Binding is launched from the pop's activity (its context) before the pop closes.
                HcLoginLauncher.launchHcBind(this.pop.getContext());
                // Same ending as index 0: dismiss the pop, then finish the current dialog task.
                this.pop.dismiss();
                DialogTaskManager.INSTANCE.dismissCurrentTask();
                break;
            }
        }
    }
}
