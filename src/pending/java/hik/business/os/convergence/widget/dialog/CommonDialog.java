/*
 * Builds a configurable modal dialog fragment whose title and content area switch between layouts
 * chosen by integer type codes. These layouts include a plain message, a single edit field and a
 * list of labelled input rows. A Builder collects text, listeners, validators and keyword rows;
 * build() stores it on a new fragment. onCreateDialog then inflates the layout and calls
 * bindViews, which fills the views and sets their visibility from TitleType and ContentType. The
 * confirm button either hands the dialog to a confirm listener and dismisses it, or passes the
 * typed values to an input listener, which must close the dialog itself. show is overridden so the
 * fragment is added only once and committed even after state has been saved.
 */
package hik.business.os.convergence.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.convergence.R;
import hik.business.os.convergence.widget.ClearEditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 通用对话框
 */
public class CommonDialog extends DialogFragment {
	private TextView contentTv;
	private ClearEditText contentEt;
	private CheckBox checkBox;
	private LinearLayout keywordLayout;
	private TextView tipsTv;
	private Button actionButton;
	private ImageView closeImageView;
	private TextView titleTv;
	private ImageView titleIconIv;
	/**
	 * Read by onCreateDialog, bindViews and the click, cancel and key handlers, so it must be set
	 * through build() before the dialog is created.
	 */
	private Builder builder;

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		View parentView = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.common_dialog_layout, null);
		Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
		ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.transparent));
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(drawable);
		// 去掉自带的title bar
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(parentView);
		// Provisional value. bindViews replaces it with the Builder's value, which also defaults
		// to false.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// The cancel listener is notified before the dialog is dismissed, so it still sees
				// the dialog open.
				if (builder.cancelListener != null) {
					builder.cancelListener.onCancel(dialog);
				}
				dialog.dismiss();
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back is consumed after notifying the cancel listener. The dialog's default back
				// handling, which would cancel it, therefore does not run, and the listener is
				// called once per back press.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (builder.cancelListener != null) {
						builder.cancelListener.onCancel(dialog);
					}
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

	/**
	 * 初始化视图
	 *
	 * @param parentView parent view
	 * @param dialog     dialog
	 */
	private void bindViews(View parentView, Dialog dialog) {
		titleIconIv = (ImageView) parentView.findViewById(R.id.titleIconIv);
		titleTv = (TextView) parentView.findViewById(R.id.titleTextTv);
		contentTv = (TextView) parentView.findViewById(R.id.content_text_view);
		contentEt = (ClearEditText) parentView.findViewById(R.id.content_edit_text);
		contentTv.setText("");
		tipsTv = (TextView) parentView.findViewById(R.id.tips_text_view1);
		actionButton = (Button) parentView.findViewById(R.id.click_button);
		closeImageView = (ImageView) parentView.findViewById(R.id.close_image_view);
		checkBox = (CheckBox) parentView.findViewById(R.id.checkbox);
		keywordLayout = (LinearLayout) parentView.findViewById(R.id.keyWordLayout);
		titleTv.setText(builder.title);
		contentTv.setText(builder.content);
		// Tips and the checkbox are made visible here only when their text is non-empty. Otherwise
		// their visibility stays as the layout defines it.
		if (!TextUtils.isEmpty(builder.tips)) {
			tipsTv.setVisibility(View.VISIBLE);
			tipsTv.setText(builder.tips);
		}
		if (builder.titleIcon != null) {
			titleIconIv.setBackground(builder.titleIcon);
		}
		// The Builder's gravity is a sign code, not a Gravity constant. setGravity(-1) gives
		// START, the default 0 gives CENTER_HORIZONTAL, and setGravity(5) gives END.
		if (builder.gravity < 0) {
			contentTv.setGravity(Gravity.START);
		} else if (builder.gravity == 0) {
			contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			contentTv.setGravity(Gravity.END);
		}
		if (!TextUtils.isEmpty(builder.checkBoxText)) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setText(builder.checkBoxText);
		}
		// The close icon appears only when cancelable is true, and that field defaults to false.
		// Tapping it calls the close listener if one is set, then dismisses in every case.
		closeImageView.setVisibility(builder.cancelable ? View.VISIBLE : View.GONE);
		closeImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (builder.closeListener != null) {
					builder.closeListener.onClick(CommonDialog.this);
				}
				dismiss();
			}
		});
		actionButton.setText(builder.buttonText);
		// A confirm listener and an input listener may both be set. The confirm listener runs
		// first and dismisses, and the input listener is still called afterwards. With only an
		// input listener, the dialog stays open until that listener dismisses it.
		actionButton.setOnClickListener(v -> {
			if (builder.confirmListener != null) {
				builder.confirmListener.onClick(CommonDialog.this);
				dismiss();
			}
			if (builder.inputConfirmListener != null) {
				// The values passed depend on the content type. For ONLY_TEXT_TYPE and
				// TEXT_ALIGN_CENTER the input listener is not called at all.
				if (builder.contentType == ContentType.EDIT_TEXT_TYPE) {
					builder.inputConfirmListener.onClick(CommonDialog.this, contentEt.getText().toString());
				} else if (builder.contentType == ContentType.ONE_KEY_VALUE_TYPE || builder.contentType == ContentType.ONE_TEXT_ONE_KEY_VALUE_TYPE) {
					// The array is sized by the keyword list while the loop walks the row views;
					// the two match because exactly one row is added per keyword during binding.
					// After two addKeyword calls, values has length 2 and values[1] holds the
					// second row's text.
					String[] values = new String[builder.keywords.size()];
					for (int i = 0; i < keywordLayout.getChildCount(); i++) {
						View keywordView = keywordLayout.getChildAt(i);
						ClearEditText valueEt = keywordView.findViewById(R.id.valueEt);
						values[i] = Objects.requireNonNull(valueEt.getText()).toString();
					}
					builder.inputConfirmListener.onClick(CommonDialog.this, values);
				} else if (builder.contentType == ContentType.MULTI_KEYWORD_TYPE) {
					// Collects the same values as the branch above, kept separate for
					// MULTI_KEYWORD_TYPE.
					String[] values = new String[builder.keywords.size()];
					for (int i = 0; i < keywordLayout.getChildCount(); i++) {
						View keywordView = keywordLayout.getChildAt(i);
						ClearEditText valueEt = keywordView.findViewById(R.id.valueEt);
						values[i] = Objects.requireNonNull(valueEt.getText()).toString();
					}
					builder.inputConfirmListener.onClick(CommonDialog.this, values);
				}
			}
		});
		// Clears any rows left from an earlier bind, so each keyword gets exactly one row.
		keywordLayout.removeAllViews();
		if (!builder.keywords.isEmpty()) {
			// The four Builder lists are read by the same index, so they must have equal length.
			// addKeyword appends to all four together, which keeps that true.
			for (int i = 0; i < builder.keywords.size(); i++) {
				View keyView = LayoutInflater.from(getContext()).inflate(R.layout.item_common_dialog_keyword, null);
				TextView keyTv = keyView.findViewById(R.id.keyTv);
				ClearEditText valueEt = keyView.findViewById(R.id.valueEt);
				keyTv.setText(builder.keywords.get(i));
				valueEt.setText(builder.values.get(i));
				// A null validator leaves the row unconstrained.
				InputValidator validator = builder.validators.get(i);
				if (validator != null) {
					validator.doStrict(valueEt);
				}
				// The hint comes from the row's own entry and is applied after the validator has
				// run.
				valueEt.setHint(builder.hints.get(i));
				keywordLayout.addView(keyView);
			}
		}
		if (!TextUtils.isEmpty(builder.editHint)) {
			contentEt.setHint(builder.editHint);
		}
		if (builder.inputValidator != null) {
			builder.inputValidator.doStrict(contentEt);
		}
		// A titleType outside the three codes matches no case and leaves both title views as the
		// layout defines them. The default ONLY_ICON_TYPE hides the title text even when a title
		// was set.
		switch (builder.titleType) {
			case TitleType.ONLY_TEXT_TYPE:
				titleIconIv.setVisibility(View.GONE);
				titleTv.setVisibility(View.VISIBLE);
				break;
			case TitleType.ONLY_ICON_TYPE:
				titleIconIv.setVisibility(View.VISIBLE);
				titleTv.setVisibility(View.GONE);
				break;
			case TitleType.ICON_TEXT_TYPE:
				titleIconIv.setVisibility(View.VISIBLE);
				titleTv.setVisibility(View.VISIBLE);
				break;
		}
		// TEXT_ALIGN_CENTER hides the message, the edit field and the rows.
		// ONE_TEXT_ONE_KEY_VALUE_TYPE and MULTI_KEYWORD_TYPE show the message above the rows.
		switch (builder.contentType) {
			case ContentType.ONLY_TEXT_TYPE:
				contentTv.setVisibility(View.VISIBLE);
				contentEt.setVisibility(View.GONE);
				keywordLayout.setVisibility(View.GONE);
				break;
			case ContentType.EDIT_TEXT_TYPE:
				contentTv.setVisibility(View.GONE);
				contentEt.setVisibility(View.VISIBLE);
				keywordLayout.setVisibility(View.GONE);
				break;
			case ContentType.ONE_KEY_VALUE_TYPE:
				contentTv.setVisibility(View.GONE);
				contentEt.setVisibility(View.GONE);
				keywordLayout.setVisibility(View.VISIBLE);
				break;
			case ContentType.TEXT_ALIGN_CENTER:
				contentTv.setVisibility(View.GONE);
				contentEt.setVisibility(View.GONE);
				keywordLayout.setVisibility(View.GONE);
				break;
			case ContentType.ONE_TEXT_ONE_KEY_VALUE_TYPE:
			case ContentType.MULTI_KEYWORD_TYPE:
				contentTv.setVisibility(View.VISIBLE);
				contentEt.setVisibility(View.GONE);
				keywordLayout.setVisibility(View.VISIBLE);
				break;
		}
		// Runs last, so the Builder's value replaces the provisional one set in onCreateDialog.
		dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
	}

	public boolean isShowing() {
		if (getDialog() == null) {
			return false;
		}
		return getDialog().isShowing();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Returns without adding when this fragment is already attached, visible or being removed,
		// so repeated calls do not add it twice.
		if (isAdded() || isVisible() || isRemoving()) {
			return;
		}
		// A fragment that already has a tag has been added before, and is not added again.
		if (getTag() != null) {
			return;
		}
		try {
			Class<?> dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
			Object dialogFragment = dialogFragmentClass.getConstructor().newInstance();
			Field mDismissField = dialogFragmentClass.getDeclaredField("mDismissed");
			mDismissField.setAccessible(true);
			mDismissField.set(dialogFragment, false);
			Field mShownByMeField = dialogFragmentClass.getDeclaredField("mShownByMe");
			mShownByMeField.setAccessible(true);
			mShownByMeField.set(dialogFragment, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(this, tag);
		// commitAllowingStateLoss lets the dialog be added even after the activity has saved its
		// state, where a plain commit would throw. The addition may then be lost when that state
		// is restored.
		transaction.commitAllowingStateLoss();
	}

	public interface OnConfirmListener {

		/**
		 * 点击确认按钮回调
		 *
		 * @param dialog 当前弹窗
		 */
		void onClick(CommonDialog dialog);
	}

	/**
	 * input holds one string for EDIT_TEXT_TYPE, or one per keyword row in the order addKeyword
	 * was called.
	 */
	public interface OnInputConfirmListener {

		/**
		 * 点击确认按钮回调
		 *
		 * @param dialog 当前弹窗
		 * @param input  输入内容
		 */
		void onClick(CommonDialog dialog, String... input);
	}

	public interface OnCloseListener {

		/**
		 * 点击关闭按钮的监听器
		 *
		 * @param dialog 当前弹窗
		 */
		void onClick(CommonDialog dialog);
	}

	/**
	 * Defaults: icon-only title, plain text content, centred text, not cancelable, and no cancel
	 * on touching outside.
	 */
	public static class Builder {
		private int titleType = TitleType.ONLY_ICON_TYPE;
		private int contentType = ContentType.ONLY_TEXT_TYPE;
		private String content = "";
		private int gravity = 0;
		private String tips = "";
		private String buttonText = "";
		private OnConfirmListener confirmListener;
		private OnInputConfirmListener inputConfirmListener;
		private OnCloseListener closeListener;
		private DialogInterface.OnCancelListener cancelListener;
		private Drawable titleIcon = null;
		private boolean cancelable;
		private String title = "";
		private String checkBoxText = "";
		private String editHint = "";
		private InputValidator inputValidator = null;
		private boolean canceledOnTouchOutside = false;
		private List<String> keywords = new ArrayList<>();
		private List<String> values = new ArrayList<>();
		private List<String> hints = new ArrayList<>();
		private List<InputValidator> validators = new ArrayList<>();

		public Builder setTitleType(int titleType) {
			this.titleType = titleType;
			return this;
		}

		public Builder setContentType(int contentType) {
			this.contentType = contentType;
			return this;
		}

		public Builder setTitle(@NonNull String title) {
			this.title = title;
			return this;
		}

		public Builder setContent(@NonNull String content) {
			this.content = content;
			return this;
		}

		/**
		 * Accepts any int; only its sign matters when binding.
		 */
		public Builder setGravity(@NonNull int Gravity) {
			this.gravity = Gravity;
			return this;
		}

		public Builder setTips(@NonNull String tips) {
			this.tips = tips;
			return this;
		}

		public Builder setButtonText(@NonNull String buttonText) {
			this.buttonText = buttonText;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setConfirmListener(OnConfirmListener listener) {
			this.confirmListener = listener;
			return this;
		}

		public Builder setCloseListener(OnCloseListener listener) {
			this.closeListener = listener;
			return this;
		}

		public Builder setInputConfirmListener(OnInputConfirmListener inputConfirmListener) {
			this.inputConfirmListener = inputConfirmListener;
			return this;
		}

		public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		/**
		 * key labels the row, value pre-fills it, hint shows while it is empty, and validator may
		 * be null.
		 */
		public Builder addKeyword(String key, String value, String hint, InputValidator validator) {
			keywords.add(key);
			values.add(value);
			hints.add(hint);
			validators.add(validator);
			return this;
		}

		public CommonDialog build() {
			CommonDialog dialog = new CommonDialog();
			dialog.setBuilder(this);
			return dialog;
		}
	}


	/**
	 * Called on an input field while the dialog binds its views, before the user types.
	 */
	public interface InputValidator {

		/**
		 * 对指定输入框进行不同约束的逻辑校验
		 *
		 * @param input 指定的输入框
		 */
		void doStrict(ClearEditText input);
	}

	/**
	 * These are source-retained int codes. The Builder setters take plain ints, so other values
	 * compile and simply match no case.
	 */
	@IntDef({TitleType.ONLY_ICON_TYPE, TitleType.ONLY_TEXT_TYPE, TitleType.ICON_TEXT_TYPE})
	@Retention(RetentionPolicy.SOURCE)
	@interface TitleType {
		int ONLY_ICON_TYPE = 1;
		int ONLY_TEXT_TYPE = 0;
		int ICON_TEXT_TYPE = 2;
	}

	@IntDef({ContentType.ONLY_TEXT_TYPE, ContentType.EDIT_TEXT_TYPE, ContentType.ONE_KEY_VALUE_TYPE,
			ContentType.TEXT_ALIGN_CENTER, ContentType.ONE_TEXT_ONE_KEY_VALUE_TYPE,ContentType.MULTI_KEYWORD_TYPE})
	@Retention(RetentionPolicy.SOURCE)
	@interface ContentType {
		int ONLY_TEXT_TYPE = 0;
		int EDIT_TEXT_TYPE = 1;
		int ONE_KEY_VALUE_TYPE = 2;
		int TEXT_ALIGN_CENTER = 3;
		int ONE_TEXT_ONE_KEY_VALUE_TYPE = 4;
		int MULTI_KEYWORD_TYPE = 5;
	}
}
