/*
 * Shows a modal dialog fragment with an optional title image, a title, content text and up to two
 * buttons, all taken from a Builder. Callers fill a Builder with chained setters and call build(),
 * which hands the Builder to a new fragment. When the framework later calls onCreateDialog, the
 * layout is inflated and bindViews copies the Builder's settings into the views. The Builder is
 * shared by reference, so settings changed on it after build() but before the dialog is created
 * still take effect.
 */
package hik.business.os.convergence.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import hik.business.os.convergence.R;

import java.util.Objects;

/**
 * 通用对话框
 */
public class CommonDialog2 extends DialogFragment {

	private ImageView titleImageIv;
	private TextView titleTv;
	private TextView contentTv;
	private Button leftButton;
	private Button rightButton;
	/**
	 * Holds the settings read in bindViews. It is set by build() before the fragment is shown, and
	 * is read again inside the button click handlers.
	 */
	private Builder builder;

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		View parentView = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.common_dialog_layout_2, null);
		Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
		ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.transparent));
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(drawable);
		// 去掉自带的title bar
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(parentView);
		// Provisional value. bindViews later replaces it with the Builder's
		// canceledOnTouchOutside, which defaults to true.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true consumes the back key, so the dialog's own back handling does not
				// also run. Any other key returns false and is handled normally.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					return true;
				}
				return false;
			}
		});
		bindViews(parentView, dialog);
		return dialog;
	}

	private void setBuilder(Builder builder) {
		this.builder = builder;
	}

	public boolean isShowing() {
		// getDialog() is null before onCreateDialog has run and after the dialog is torn down, so
		// this reports false instead of failing.
		if (getDialog() == null) {
			return false;
		}
		return getDialog().isShowing();
	}

	/**
	 * 初始化视图
	 *
	 * @param parentView parent view
	 * @param dialog     dialog
	 */
	private void bindViews(View parentView, Dialog dialog) {
		titleImageIv = (ImageView) parentView.findViewById(R.id.titleImageIv);
		titleTv = (TextView) parentView.findViewById(R.id.titleTextTv);
		contentTv = (TextView) parentView.findViewById(R.id.content_text_view);
		contentTv.setText("");
		leftButton = (Button) parentView.findViewById(R.id.left_button);
		rightButton = (Button) parentView.findViewById(R.id.right_button);
		contentTv.setText(builder.content);
		// An empty or null title hides the title view entirely instead of leaving a blank row. The
		// same rule is applied to the content below.
		if (TextUtils.isEmpty(builder.title)) {
			titleTv.setVisibility(View.GONE);
		} else {
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(builder.title);
		}
		if (TextUtils.isEmpty(builder.content)) {
			contentTv.setVisibility(View.GONE);
		} else {
			contentTv.setVisibility(View.VISIBLE);
		}
		// The drawable is set as the image view's background, not as its image source.
		if (builder.titleImage != null) {
			titleImageIv.setVisibility(View.VISIBLE);
			titleImageIv.setBackground(builder.titleImage);
		} else {
			titleImageIv.setVisibility(View.GONE);
		}
		leftButton.setVisibility(builder.leftVisible ? View.VISIBLE : View.GONE);
		leftButton.setText(builder.leftText);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, the click does nothing and the dialog stays open. dismiss
				// only follows a listener call.
				if (builder.leftListener != null) {
					builder.leftListener.onClick();
					dismiss();
				}
			}
		});

		rightButton.setVisibility(builder.rightVisible ? View.VISIBLE : View.GONE);
		rightButton.setText(builder.rightText);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (builder.rightListener != null) {
					builder.rightListener.onClick();
					dismiss();
				}
			}
		});
		// Applied last, so the Builder's value replaces the provisional one set in onCreateDialog.
		dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
	}

	public interface OnButtonClickListener {
		void onClick();
	}

	/**
	 * Every field has a default: empty strings, both buttons visible, no listeners, no title
	 * image, and touches outside cancelling the dialog.
	 */
	public static class Builder {
		private Drawable titleImage = null;
		private String title = "";
		private String content = "";
		private String leftText = "";
		private String rightText = "";
		private boolean leftVisible = true;
		private boolean rightVisible = true;
		private OnButtonClickListener leftListener;
		private OnButtonClickListener rightListener;
		private boolean canceledOnTouchOutside = true;

		public Builder setTitle(@NonNull String title) {
			this.title = title;
			return this;
		}

		public Builder setContent(@NonNull String content) {
			this.content = content;
			return this;
		}

		public Builder setLeftText(@NonNull String leftText) {
			this.leftText = leftText;
			return this;
		}

		public Builder setRightText(@NonNull String rightText) {
			this.rightText = rightText;
			return this;
		}

		public Builder setLeftVisible(boolean leftVisible) {
			this.leftVisible = leftVisible;
			return this;
		}

		public Builder setRightVisible(boolean rightVisible) {
			this.rightVisible = rightVisible;
			return this;
		}

		public Builder setLeftListener(OnButtonClickListener listener) {
			this.leftListener = listener;
			return this;
		}

		public Builder setRightListener(OnButtonClickListener listener) {
			this.rightListener = listener;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public CommonDialog2 build() {
			CommonDialog2 dialog = new CommonDialog2();
			// Passes this Builder itself, not a copy.
			dialog.setBuilder(this);
			return dialog;
		}
	}
}
