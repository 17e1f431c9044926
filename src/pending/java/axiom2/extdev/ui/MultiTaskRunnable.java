package axiom2.extdev.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

import ezpm.apiclient.RemoteClient;
import ezpm.debugger.DebuggerConnection;
import ezpm.devicelist.PackageSwitchListener;
import app.device.setup.DeviceResetHelper;
import ezpm.dispatch23.TaskDispatcher;
import ezpm.eventrule.device.DeviceChannelAdapter;
import ezpm.gmsclient.ClientHolder;
import ezpm.gmsclient.ConnectionTask;
import ezpm.logging.Logger2;
import app.popup2.PopupSettings;
import ezpm.popuputil.DensityUtils;
import ezpm.popuputil.PopupTaskHolder;
import ezpm.reflect2.LoggerFactory;
import ezpm.rxdelay.DelayedEmitter;
import ezpm.rxflow.DelayedSubscriber;
import ezpm.util6.SystemUtils;
import ezpm.tasks.ResultSource;
import ezpm.theme.ColorPalette;
import app.timepicker.ShareFileHelper;
import ezpm.utils.DeferredTask;
import ezpm.utils.NetworkTypeProvider;
import ezpm.utils.TaskCallback;
import app.verifycode.ActionDispatcher;
import ezpm.imagedecode2.ReceiverUtils;
import ezpm.config3.HandlerQueue;
import ezpm.config3.WifiConnector;

import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeOperationActivity;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageEventFilterAdapter;
import hik.business.os.convergence.feature.me.feedback.FeedbackTypeSelectFragment;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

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
            // Listeners run only when curType differs from the stored value, and that value is
            // updated first. A second run with an unchanged type notifies no one. NETWORK_NO goes
            // to onDisconnected, every other type to onConnected.
            case  1 -> {
                NetworkUtils.NetworkType curType =
                        NetworkTypeProvider.current();
                NetworkUtils.NetworkChangedReceiver self = (NetworkUtils.NetworkChangedReceiver)target;
                HashSet listeners = self.b;
                if (self.a != curType) {
                    self.a = curType;
                    if (curType == NetworkUtils.NetworkType.NETWORK_NO) {
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            NetworkUtils.OnNetworkStatusChangedListener listener = (NetworkUtils.OnNetworkStatusChangedListener) iterator.next();
                            listener.onDisconnected();
                        }
                    } else {
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            NetworkUtils.OnNetworkStatusChangedListener listener = (NetworkUtils.OnNetworkStatusChangedListener) iterator.next();
                            listener.onConnected(curType);
                        }
                    }
                }
            }
            // toArray(new String[0]) sizes the array to the set. Request code 1 comes back with
            // the result.
            case  2 -> ((UtilsTransActivity)target)
                    .requestPermissions(
                            (String[]) com.blankj.utilcode.util.a.i.e.toArray(new String[0]), 1);
            case  3 -> {
                // onCancel always runs before onDone.
                TaskCallback callback = (TaskCallback) target;
                callback.onCancel();
                callback.onDone();
            }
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
                ((ResultSource)target).trySetException(exception);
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
            case 10 -> ((AttachPopupView)target)
                    .a();
            case 11 -> ((BubbleAttachPopupView)target)
                    .a();
            // Returns before touching the view when popupInfo is null. The translation is set
            // before initAnimator, then the show animation and after-show steps run in that order.
            case 12 -> {
                PositionPopupView popupView = (PositionPopupView)target;
                View contentView = popupView.a;
                PopupSettings popupInfo = popupView.popupInfo;
                if (popupInfo == null) {
                    return;
                }
                contentView.setTranslationX(0);
                contentView.setTranslationY(popupView.popupInfo.animationDuration);
                popupView.initAnimator();
                popupView.doShowAnimation();
                popupView.doAfterShow();
            }
            case 13 -> {
                DelayedEmitter emitter = (DelayedEmitter) target;
                // The finally block disposes the worker even when onComplete throws or the try
                // returns.
                try {
                    emitter.downstream.onComplete();
                    return;
                } finally {
                    emitter.worker.dispose();
                }
            }
            case 14 -> {
                InputConfirmPopupView popupView = (InputConfirmPopupView)target;
                // getMeasuredWidth is 0 before the view has been measured.
                BitmapDrawable stateDefaultDrawable = DensityUtils.createBitmapDrawable(popupView.getResources(), popupView.i.getMeasuredWidth(), Color.parseColor("#888888"));
                BitmapDrawable stateFocusDrawable = DensityUtils.createBitmapDrawable(popupView.getResources(), popupView.i.getMeasuredWidth(), ColorPalette.darkBackground);
                View inputView = popupView.i;
                StateListDrawable stateListDrawable = new StateListDrawable();
                // The focused state must be added before the empty set, because StateListDrawable
                // picks the first match and the empty set matches every state.
                stateListDrawable.addState(new int[] {android.R.attr.state_focused}, stateFocusDrawable);
                stateListDrawable.addState(new int[0], stateDefaultDrawable);
                inputView.setBackgroundDrawable(stateListDrawable);
            }
            case 15 -> {
                LoadingPopupView popupView = (LoadingPopupView)target;
                // The transition starts only while the flag is false. The flag is then cleared,
                // and the view is hidden with visibility 8, View.GONE.
                if (!popupView.f) {
                    TransitionSet set = (new TransitionSet()).setDuration(popupView.getAnimationDuration()).addTransition(new Fade()).addTransition(new ChangeBounds());
                    TransitionManager.beginDelayedTransition(popupView.a_3, set);
                }
                popupView.f = false;
                popupView.e.setVisibility(8);
            }
            case 16 -> {
                // Nothing to do for the calendar view.
            }
            case 17 -> {
                BaseQuickAdapter adapter = (BaseQuickAdapter)target;
                BaseQuickAdapter.access$500(adapter);
                throw null;
            }
            case 18 -> ((ClientHolder)target)
                    .process();
            case 19 -> {
                // target is a TaskDispatcher whose target is a ClientHolder. The reason text
                // begins with the client's runtime class name.
                RemoteClient self = ((ClientHolder)((TaskDispatcher)target).target).client;
                Class cls = self.getClass();
                String reason = cls.getName().concat(" disconnecting because it was signed out.");
                self.disconnect(reason);
            }
            case 20 -> ((ConnectionTask)target).listener
                    .onResult(new ConnectionResult(4));
            case 21 -> {
                FeedbackTypeSelectFragment fragment = (FeedbackTypeSelectFragment)target;
                // The cast assumes rootView's layout params are FrameLayout params. The top margin
                // is 139 dp converted to pixels, and the other margins are reset to 0.
                ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) fragment.rootView.getLayoutParams();
                int px = SystemUtils.dpToPx(fragment.rootView.getContext(), 139.0F);
                params.setMargins(0, px, 0, 0);
                fragment.rootView.setLayoutParams(params);
            }
            case 22 -> {
                AppStartTrace startTrace = (AppStartTrace)target;
                // The flag is set only while the checked field is still null.
                boolean shouldPause = true;
                if (startTrace.i == null) {
                    startTrace.r = shouldPause;
                }
            }
            case 23 -> {
                DelayedSubscriber emitter = (DelayedSubscriber) target;
                // The worker is disposed even when onComplete throws.
                try {
                    emitter.downstream.onComplete();
                    return;
                } finally {
                    emitter.worker.dispose();
                }
            }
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
                self.holder.packageSwitch.setEnabled(true);
                SystemUtils.setSwitchCheckedSilently(self.holder.packageSwitch, self.deviceModel.isCanAddPackage());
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
