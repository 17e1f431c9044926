/*
 * Modal countdown dialog whose title, message, button style and close button come from a
 * CountdownSettings object. The caller must set that object before showing the dialog. show adds
 * the fragment only when it is not already attached, consults DialogLifecycleGuard before and
 * after the add, then posts dismissRunnable on a main-thread handler. dismissCountdown zeroes the
 * remaining seconds, withdraws that pending task and dismisses the dialog. The click and cancel
 * listeners are given this instance.
 */
package hik.business.os.convergence.component.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.clicks.dispatch.FragmentDelayedRefreshTask;
import app.core.MessageDispatchHandler;
import app.device.dispatch.DialogCancelListener;
import ezpm.dialog10.AutoCountdownCancelListener;
import ezpm.dialog10.CountdownRestartClickListener;
import ezpm.dialog10.CountdownSettings;
import ezpm.util6.DialogLifecycleGuard;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CountDownProgress;

import java.util.Objects;

/**
 * 功能：倒计时关闭弹窗
 */
public class AutoCountdownDialog extends DialogFragment {

    /**
     * Read in show and onCreateDialog without null checks, so it must be assigned first.
     */
    public CountdownSettings dialogData;
    public TextView waitTipsView;
    public TextView cancelView;
    public CountDownProgress countdownProgress;
    public ImageView closeView;

    /**
     * Posted by show and removed by dismissCountdown. Both go through the same handler, so the
     * removal finds it.
     */
    public final FragmentDelayedRefreshTask dismissRunnable = new FragmentDelayedRefreshTask(this, 9);
    /**
     * Bound to the main looper, so posted tasks run on the UI thread alongside view updates.
     */
    public final MessageDispatchHandler handler = new MessageDispatchHandler(this,
            Looper.getMainLooper(), 18);

    public AutoCountdownDialog() {
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.
                countdown_dialog_layout, null);

        // 初始化Dialog
        Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(colorDrawable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Outside taps never cancel this dialog. Cancellation through the dialog goes to the
        // listener set on the next line.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogCancelListener(this, 1));

        // 初始化布局
        waitTipsView = view.findViewById(R.id.waitTips);
        cancelView = view.findViewById(R.id.cancelTv);
        countdownProgress = view.findViewById(R.id.countdownProgress);
        closeView = view.findViewById(R.id.close_image_view);

        waitTipsView.setText(dialogData.title);
        cancelView.setText(dialogData.message);

        // A finished countdown restyles the cancel text as a button with white text.
        if (dialogData.finished) {
            cancelView.setBackgroundResource(R.drawable.login_lock_tips_button_bg_selector);
            cancelView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        cancelView.setOnClickListener(new CountdownRestartClickListener(this));
        // An empty message hides the text, but INVISIBLE keeps its space so the layout does not
        // shift.
        cancelView.setVisibility(dialogData.message.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        // The close image appears only when the settings allow cancelling, and GONE removes its
        // space.
        closeView.setVisibility(dialogData.cancelable ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new AutoCountdownCancelListener(this));

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Dialog对象已经有了就不要再复用生成了
        if (!isAdded() && !isVisible() && !isRemoving() && getTag() == null) {
            // When the guard refuses, the call returns here and skips both the add and the
            // countdown post below.
            if (!DialogLifecycleGuard.INSTANCE.canShowDialog(getActivity(), manager)) {
                return;
            }

            try {
                super.show(manager, tag);
            } catch (RuntimeException e) {
                // The guard decides whether the failure is absorbed; a false result rethrows the
                // original exception.
                if (!DialogLifecycleGuard.INSTANCE.dismissAfterShowFailure(this, getActivity(), e)) {
                    throw e;
                }
            }
        }

        // This point is also reached when the fragment was already added, so each call posts the
        // task again. A null dialogData throws here before anything is posted.
        Objects.requireNonNull(dialogData);
        FragmentDelayedRefreshTask task = dismissRunnable;
        // A zero delay still queues the task behind the current main-thread message instead of
        // running it inline.
        handler.postDelayed(task, 0L);
    }

    @Override
    public final void onStart() {
        // 生命周期异常交由 DialogLifecycleGuard 判断是否吞掉，其余异常继续抛出
        try {
            super.onStart();
        } catch (RuntimeException e) {
            if (!DialogLifecycleGuard.INSTANCE.dismissAfterShowFailure(this, getActivity(), e)) {
                throw e;
            }
        }
    }

    public final void dismissCountdown() {
        // The counter is zeroed and the queued task withdrawn before dismiss, so no pending post
        // runs after the dialog closes.
        dialogData.remainSeconds = 0;
        handler.removeCallbacks(dismissRunnable);
        dismiss();
    }

}
