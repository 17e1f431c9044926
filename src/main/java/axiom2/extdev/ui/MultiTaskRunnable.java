package axiom2.extdev.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

import ezpm.debugger.DebuggerConnection;
import ezpm.devicelist.PackageSwitchListener;
import app.device.setup.DeviceResetHelper;
import ezpm.eventrule.device.DeviceChannelAdapter;
import app.log.Logger2;
import ezpm.popuputil.PopupTaskHolder;
import ezpm.reflect2.LoggerFactory;
import ezpm.util6.SystemUtils;
import ezpm.tasks.TaskCompletionSource;
import app.timepicker.ShareFileHelper;
import ezpm.utils.DeferredTask;
import app.verifycode.ActionDispatcher;
import ezpm.imagedecode2.ReceiverUtils;
import ezpm.config3.HandlerQueue;
import ezpm.config3.WifiConnector;

import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeOperationActivity;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageEventFilterAdapter;
import hik.business.os.convergence.feature.me.feedback.FeedbackTypeSelectFragment;

import java.io.IOException;

// One Runnable for many small tasks; kind selects the task run on target.

public final class MultiTaskRunnable implements Runnable {
    /**
     * Each case casts target to its own type. A mismatch throws ClassCastException when run, not
     * at construction.
     */
    public final Object target;
    public final int kind;

    public MultiTaskRunnable(final Object arg_target, int arg_kind) {
        this.kind = arg_kind;
        this.target = arg_target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case  0 -> ((MessageEventFilterAdapter)target)
                    .notifyDataSetChanged();
            // kinds 1, 2: blankj utilcode's own lambdas (NetworkUtils' network-change receiver, UtilsTransActivity's permission request), merged here by R8; nothing in the program builds them
            // kind 3: blankj utilcode's own lambda (ThreadUtils.Task's cancel runnable: onCancel, then onDone), merged here by R8; nothing in the program builds it
            // Kinds 4 and 5 do the same thing.
            case  4 -> ((DeferredTask)target).execute();
            case  5 -> ((DeferredTask)target).execute();
            // The network reset is skipped while LoggerFactory.isActive() is true. A null
            // ScanResult passes a null BSSID to isConnectedTo. Success or TIMEOUT_OCCURRED is
            // reported before the task cancels itself on the HandlerQueue.
            case  6 -> {
                ShareFileHelper helper = (ShareFileHelper) target;
                final ActionDispatcher listener =
                        (ActionDispatcher)helper.shareManager;
                final WifiManager wifiManager =
                        (WifiManager)helper.options;
                WifiConnector.log("Connection Timed out...");
                if (!LoggerFactory.isActive()) {
                    ReceiverUtils.resetNetwork(wifiManager, (ScanResult)helper.items);
                }
                ScanResult result = (ScanResult)helper.items;
                String bssid = null;
                if (result != null) {
                    bssid = result.BSSID;
                }
                boolean success = ReceiverUtils.isConnectedTo(wifiManager, bssid);
                if (success) {
                    listener
                            .onConnectSuccess();
                } else {
                    listener
                            .onConnectFailed(ConnectionErrorCode.TIMEOUT_OCCURRED);
                }
                ((HandlerQueue)helper.activity)
                        .cancel(this);
            }
            case  7 -> {
                DeviceResetHelper helper =
                        (DeviceResetHelper)target;
                Handler handler = helper.handler;
                // The decrement comes before the test. For example, retryCount 3 reposts after
                // 1000 ms twice and sends message 1 on the third run.
                int remainingCount = --helper.retryCount;
                if (remainingCount > 0) {
                    handler.postDelayed(this, 1000L);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
            case  8 -> {
                IOException exception = new IOException("TIMEOUT");
                ((TaskCompletionSource)target).trySetException(exception);
            }
            // Integer halving truncates before the float step. Example: thumb 40, label 100,
            // bounds.left 200 gives x = (40 - 100) / 2 + 200 = 170.
            case  9 -> {
                ChimeTypeOperationActivity self = (ChimeTypeOperationActivity)target;
                int width = self.timeTv.getWidth();
                Drawable thumb = self.timeSeekBar.getThumb();
                Rect bounds = thumb.getBounds();
                View label = self.timeTv;
                float x = (thumb.getIntrinsicWidth() - width) / 2 + bounds.left;
                label.setX(self.timeSeekBar.getX() + x - thumb.getMinimumWidth() / 2);
            }
            // kinds 10-15: XPopup's own lambdas (attach, bubble-attach, position, input-confirm and loading popups) and RxJava's delay onComplete (13), merged here by R8; nothing in the program builds them
            case 16 -> {
                // Nothing to do for the calendar view.
            }
            // kinds 17-20: BRVAH's adapter lambda (17) and Google Play services' API-client lambdas (18-20), merged here by R8; nothing in the program builds them
            case 21 -> {
                FeedbackTypeSelectFragment fragment = (FeedbackTypeSelectFragment)target;
                // The cast assumes rootView's layout params are FrameLayout params. The top margin
                // is 139 dp converted to pixels, and the other margins are reset to 0.
                ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) fragment.rootView.getLayoutParams();
                int px = SystemUtils.dpToPx(fragment.rootView.getContext(), 139.0F);
                params.setMargins(0, px, 0, 0);
                fragment.rootView.setLayoutParams(params);
            }
            // kinds 22, 23: Firebase Performance's AppStartTrace lambda and RxJava's delay onComplete, merged here by R8; nothing in the program builds them
            case 24 -> {
                DebuggerConnection self = (DebuggerConnection)target;
                int curState = self.startedCount.get();
                // A count below 1 is treated as a start timeout. A count of 1 or more does
                // nothing.
                if (curState < 1) {
                    Logger2.e("DebuggerService", "start WebSocketService timeout");
                    self.onStartTimeout();
                }
            }
            case 25 -> {
                PopupTaskHolder msg = (PopupTaskHolder)target;
                Runnable task = msg.task;
                // A null task is skipped.
                if (task != null) {
                    task.run();
                }
            }
            case 26 -> throw null;
            case 27 -> {
                PackageSwitchListener self = (PackageSwitchListener) target;
                // The switch is enabled before its state is set from isCanAddPackage.
                self.holder.switchView.setEnabled(true);
                SystemUtils.setSwitchCheckedSilently(self.holder.switchView, self.deviceModel.isCanAddPackage());
            }
            case 28 -> {
                View view = (View)target;
                // Unlike most kinds, a null target is allowed here.
                if (view != null) {
                    view.setPressed(false);
                }
            }
            default -> {
                ((DeviceChannelAdapter)target).notifyDataSetChanged();
            }
        }
    }

    /**
     * Always sets kind 26. anContext is not stored.
     */
    public MultiTaskRunnable(Context anContext, Object arg_target) {
        this.kind = 26;
        this.target = arg_target;
    }
}
