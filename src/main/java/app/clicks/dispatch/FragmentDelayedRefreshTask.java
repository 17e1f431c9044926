package app.clicks.dispatch;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Locale;

import app.support.FloatingTask;
import app.wrappers.ItemClickListener;
import ezpm.util6.SystemUtils;
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter;
import hik.business.os.convergence.component.widget.FeedBackTextView;
import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog;
import ezpm.dialog10.CountdownSettings;
import hik.business.os.convergence.feature.me.about.AboutActivity;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.TimeFilterFragment;
import hik.business.os.convergence.feature.site.eventrule.fragment.ChannelsExceptionsFragment;
import hik.business.os.convergence.feature.site.eventrule.fragment.EditDeviceExceptionsFragment;
import hik.business.os.convergence.feature.site.eventrule.fragment.ReceiveModeFragment;

/**
 * The runnables that screens post to their view or handler; kind picks the body, target is the
 * screen (or the object that posted it).
 *
 * 0, 2: ChannelsExceptionsFragment's and ReceiveModeFragment's sheet, laid out 139 dp below the
 * top. 1: EditDeviceExceptionsFragment's sheet, whose top offset follows the number of exception
 * lines. 3: a Wi-Fi connect attempt that failed (FloatingTask's connecter). 5: TypeSelectPopup
 * closes after a pick. 6: FeedBackTextView folds its label. 7: SiteDeviceFilterFragment's first
 * load. 8: TimeFilterFragment scrolls to the bottom once the picker is laid out. 9:
 * AutoCountdownDialog's countdown tick. 10: AboutActivity's wait dialog closes.
 */
public final class FragmentDelayedRefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public FragmentDelayedRefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                setTopMargin(((ChannelsExceptionsFragment) target).rootView);
                return;
            case 1: {
                // Few lines leave the sheet at half the screen, more lines raise it: up to 2 lines
                // start at 1/2 of the height, up to 5 at 1/3, more at 1/5.
                EditDeviceExceptionsFragment fragment = (EditDeviceExceptionsFragment) target;
                DisplayMetrics dm = new DisplayMetrics();
                fragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                int lines = fragment.exceptionsLayout.getExceptionLines();
                int dy;
                if (lines <= 2) {
                    dy = height / 2;
                } else {
                    dy = lines <= 5 ? height / 3 : height / 5;
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.rootView.getLayoutParams();
                params.setMargins(0, dy, 0, 0);
                fragment.rootView.setLayoutParams(params);
                return;
            }
            case 2:
                setTopMargin(((ReceiveModeFragment) target).rootView);
                return;
            case 3: {
                // The listener hears of the failure before the connecter stops.
                WiFiConnecter connecter = (WiFiConnecter) ((FloatingTask) target).target;
                if (connecter.listener != null) {
                    connecter.listener.onFailure(4);
                }
                connecter.stop();
                return;
            }
            case 5:
                ((ItemClickListener) target).popup.dismiss();
                return;
            case 6:
                // An empty label is the folded state; the next touch shows the text again.
                ((FeedBackTextView) target).setText("");
                return;
            case 7:
                ((SiteDeviceFilterFragment) target).loadData(true, true);
                return;
            case 8:
                ((TimeFilterFragment) target).scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            case 9: {
                // One tick a second: the ring and its text show the seconds left; at zero the
                // dialog's handler gets message 1, which runs the finish listener and dismisses.
                AutoCountdownDialog dialog = (AutoCountdownDialog) target;
                CountdownSettings data = dialog.dialogData;
                if (data.remainSeconds <= 0) {
                    dialog.handler.sendEmptyMessage(1);
                    return;
                }
                if (dialog.countdownProgress != null) {
                    dialog.countdownProgress.setProgressAndText(data.remainSeconds * 100 / data.totalSeconds,
                            String.format(Locale.ENGLISH, "%ds", data.remainSeconds));
                }
                data.remainSeconds--;
                dialog.handler.postDelayed(this, 1000L);
                return;
            }
            case 10:
                ((AboutActivity) target).waitDialog.dismiss();
                return;
            default:
                throw new IllegalStateException("FragmentDelayedRefreshTask kind " + kind);
        }
    }

    /** The bottom sheet's content starts 139 dp below the top of the screen. */
    private static void setTopMargin(View rootView) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.setMargins(0, SystemUtils.dpToPx(rootView.getContext(), 139.0F), 0, 0);
        rootView.setLayoutParams(params);
    }
}
