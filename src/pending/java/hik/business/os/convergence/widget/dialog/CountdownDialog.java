/*
 * Shows a dialog fragment with a countdown progress view and a cancel label, configured through a
 * Builder. build() stores the Builder on a new fragment, and onCreateDialog inflates the layout.
 * bindViews then sets the cancel text and click handler. After that, the caller drives the
 * progress view through updateProgress.
 */
package hik.business.os.convergence.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.widget.CountDownProgress;

import java.util.Objects;

/**
 * 倒计时对话框
 */
public class CountdownDialog extends DialogFragment {
	private TextView cancelTv;
	private CountDownProgress countdownProgress;
	private Builder builder;

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		View parentView = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.countdown_dialog_layout, null);
		Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
		ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.transparent));
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(drawable);
		// 去掉自带的title bar
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(parentView);
		// The builder is read here before bindViews; when the system recreates the fragment without
		// build(), a default builder is used.
		if (builder == null) {
			builder = new Builder();
		}
		// Set here and again at the end of bindViews from the same Builder value, which defaults
		// to false.
		dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// The cancel listener is notified before the dialog is dismissed.
				if (builder.cancelListener != null) {
					builder.cancelListener.onCancel(dialog);
				}
				dialog.dismiss();
			}
		});
		bindViews(parentView, dialog);
		return dialog;
	}

	private void setBuilder(Builder builder) {
		this.builder = builder;
	}

	/**
	 * 初始化视图
	 *
	 * @param parentView parent view
	 * @param dialog     dialog
	 */
	private void bindViews(View parentView, Dialog dialog) {
		cancelTv = (TextView) parentView.findViewById(R.id.cancelTv);
		countdownProgress = (CountDownProgress) parentView.findViewById(R.id.countdownProgress);
		cancelTv.setText(builder.cancelText);
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no countdown listener, tapping cancel does nothing and the dialog stays
				// open.
				if (builder.countdownListener != null) {
					builder.countdownListener.onCancelClick(CountdownDialog.this);
					dismiss();
				}
			}
		});
		dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
	}

	/**
	 * countdownProgress is assigned only in bindViews, so this must be called after the dialog has
	 * been created. percent and the time text are passed unchanged to the progress view.
	 */
	public void updateProgress(int percent, String differenceTime1) {
		countdownProgress.updateProgress(percent, differenceTime1);
	}

	public interface OnCountdownCancelListener {
		void onCancelClick(CountdownDialog dialog);
	}

	/**
	 * Defaults: empty cancel text, no listeners, and no cancel on touching outside.
	 */
	public static class Builder {

		private String cancelText = "";
		private OnCountdownCancelListener countdownListener;
		private DialogInterface.OnCancelListener cancelListener;
		private boolean canceledOnTouchOutside = false;

		public Builder setCancelText(@NonNull String cancelText) {
			this.cancelText = cancelText;
			return this;
		}

		public Builder setCountdownListener(OnCountdownCancelListener listener) {
			this.countdownListener = listener;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public CountdownDialog build() {
			CountdownDialog dialog = new CountdownDialog();
			dialog.setBuilder(this);
			return dialog;
		}
	}
}
