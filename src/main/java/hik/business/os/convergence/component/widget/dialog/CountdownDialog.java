/*
 * Shows a countdown progress view with a cancel label taken from countdownConfig. onCreateDialog
 * fills in a default ActionHandler when none is set, then sets the label text and hands this
 * fragment to its click listener. show adds the fragment through its own transaction, first
 * setting DialogFragment's internal shown flags by reflection, and commits with state loss
 * allowed.
 */
package hik.business.os.convergence.component.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.action.ActionHandler;
import app.device.dispatch.DialogCancelListener;
import ezpm.dialog10.SadpSearchClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CountDownProgress;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 * countdownConfig should be set before the dialog is created; when the system recreates the
 * fragment without it, an empty label and no callback are used.
 */
public class CountdownDialog extends DialogFragment {
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActionHandler countdownConfig;
    public CountDownProgress countdownProgress;
    public TextView cancelTextView;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Objects.requireNonNull(getActivity());
        View mDialogRoot = getActivity().getLayoutInflater().inflate(R.layout.countdown_dialog_layout, null);
        Dialog SadpDialog = new Dialog(getActivity(), R.style.style_sweet_dialog);

        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
        Objects.requireNonNull(SadpDialog.getWindow()).setBackgroundDrawable(colorDrawable);
        SadpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SadpDialog.setContentView(mDialogRoot);
        if (countdownConfig == null) {
            countdownConfig = new ActionHandler(3, "", false, null);
        }

        SadpDialog.setCanceledOnTouchOutside(false);
        // Touch-outside cancellation is off, so cancellation arrives only through paths such as
        // the back key, which this listener receives.
        SadpDialog.setOnCancelListener(new DialogCancelListener(this, 3));

        cancelTextView = mDialogRoot.findViewById(R.id.cancelTv);
        countdownProgress = mDialogRoot.findViewById(R.id.countdownProgress);

        // countdownConfig holds the cancel label in first and the DismissCallback in second.
        this.cancelTextView.setText((String) countdownConfig.getFirst());
        this.cancelTextView.setOnClickListener(new SadpSearchClickListener(this));

        SadpDialog.setCanceledOnTouchOutside(false);

        return SadpDialog;
    }

    @Override
    public final void show(@NonNull FragmentManager manager, String tag) {
        if (!isAdded() && !isVisible() && !isRemoving() && getTag() == null) {
            try {
                // Sets the private flags that DialogFragment.show would set, since the fragment is
                // added by a manual transaction instead of super.show; if a field lookup fails,
                // only a stack trace is printed and the add still happens.
                Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
                mDismissedField.setAccessible(true);
                mDismissedField.set(this, false);
                Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
                mShownByMeField.setAccessible(true);
                mShownByMeField.set(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // commitAllowingStateLoss lets the add run after the activity has saved its state
            // instead of throwing, though such a commit can be lost if the activity is later
            // restored.
            ft.commitAllowingStateLoss();
        }
    }
}
