/*
 * A dialog that inflates one shared layout (title, icon, message, content container, two buttons,
 * divider) and a nested Builder that stores settings and applies them to a new dialog when one of
 * its create methods runs. create and createView both go through createBody, which sets title and
 * icon, wires each button to call the caller's listener and then cancel, hides the parts left
 * unset, and places either the message or a custom content view. createOnlyContentView hides all
 * of that chrome and shows only the custom view. Builder setters take effect only if called before
 * a create method. The dialog's own setters change an already built dialog, and onCreate fixes the
 * window width on first show.
 */
package hik.common.os.hikcentral.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class CommonDialog extends Dialog {
    private static final String TAG = "CommonDialog";
    private int mTheme = R.style.CommonDialogLightTheme;
    /**
     * Only the three-argument constructor writes this before init reads it, so dialogs made
     * through the other two constructors start out not cancelable until setCancelable is called,
     * as the Builder does.
     */
    private boolean mCancelable = false;
    /**
     * Nothing in this class sets this to true, so init always turns touch-outside cancelling off;
     * the Builder turns it back on through setCanceledOnTouchOutside.
     */
    private boolean mCancelableOutside = false;
    /**
     * Root of the inflated layout; the nested Builder reads and changes this and the other private
     * view fields directly while building.
     */
    private View mDialogLayout;
    private TextView mTitleTextView;
    private ImageView mTitleImageView;
    private LinearLayout mContentView;
    private TextView mMessageTextView;
    private Button mPositiveButton, mNegativeButton;
    private LinearLayout mButtonLayout;
    private LinearLayout mDivider;

    /**
     * Kept in a field so the click handler reads the current listener at click time; each call to
     * setPositiveListener replaces both the field and the handler.
     */
    private OnClickListener mPositiveClickListener;
    private OnClickListener mNegativeClickListener;
    private DialogInterface.OnDismissListener mDismissListener;

    public CommonDialog(Context context) {
        this(context, R.style.CommonDialogLightTheme);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Stored before init so that init's setCancelable call repeats the value the super
        // constructor already applied instead of resetting it to false.
        mCancelable = cancelable;
        init(context);
    }

    /**
     * Inflating with a null root drops the layout's own root params, which is why every caller
     * attaches mDialogLayout with explicit MATCH_PARENT by WRAP_CONTENT params. This runs after
     * super, so the three-argument constructor stores its cancelable flag in mCancelable first.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogLayout = inflater.inflate(R.layout.common_dialog, null);
        mTitleTextView = (TextView) mDialogLayout.findViewById(R.id.dialog_title);
        mTitleImageView = (ImageView) mDialogLayout.findViewById(R.id.dialog_icon);
        mContentView = (LinearLayout) mDialogLayout.findViewById(R.id.dialog_content);
        mMessageTextView = (TextView) mDialogLayout.findViewById(R.id.dialog_message);
        mPositiveButton = (Button) mDialogLayout.findViewById(R.id.dialog_positive_btn);
        mNegativeButton = (Button) mDialogLayout.findViewById(R.id.dialog_negative_btn);
        mButtonLayout = (LinearLayout) mDialogLayout.findViewById(R.id.dialog_button_layout);
        mDivider = (LinearLayout) mDialogLayout.findViewById(R.id.dialog_divider_layout);
        setCancelable(mCancelable);
        setCanceledOnTouchOutside(mCancelableOutside);
    }

    /**
     * 取消按钮
     *
     * @return Button
     */
    @NonNull
    public Button getNegativeButton() {
        return mNegativeButton;
    }

    /**
     * 确定按钮
     *
     * @return Button
     */
    @NonNull
    public Button getPositiveButton() {
        return mPositiveButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pixel size from resources; setLayout below uses it as the fixed window width while the
        // height follows the content.
        int min_width = getContext().getResources().getDimensionPixelOffset(R.dimen.os_hcw_dialog_bg_min_width);
        //按最小宽度手动设置窗口宽度
        Window window = getWindow();
        // onCreate runs once before the dialog is first shown, so this width replaces whatever
        // width the theme gives the window.
        if (window != null) {
            getWindow().setLayout(min_width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Only changes the text. If the message view was hidden, as createOnlyContentView does, it
     * stays hidden.
     */
    public void setMsg(String msg) {
        mMessageTextView.setText(msg);
    }

    public void setNegativeButtonEnable(boolean enable) {
        if (mNegativeButton == null) {
            return;
        }
        mNegativeButton.setEnabled(enable);
    }

    /**
     * Replaces any click handler the Builder put on the negative button. With a null listener the
     * button still cancels, and with a listener the listener runs first with BUTTON_NEGATIVE and
     * cancel follows.
     */
    public void setNegativeListener(OnClickListener listener) {
        this.mNegativeClickListener = listener;
        if (mNegativeClickListener != null) {
            mNegativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mNegativeClickListener.onClick(CommonDialog.this, Dialog.BUTTON_NEGATIVE);
                    cancel();
                }
            });
        } else {
            mNegativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
    }

    public void setPositiveButtonEnable(boolean enable) {
        if (mPositiveButton == null) {
            return;
        }
        mPositiveButton.setEnabled(enable);
    }

    /**
     * Replaces the Builder's handler outright, so a positive button built with
     * setPositiveButtonNotCancel will cancel the dialog after each click once this is called.
     */
    public void setPositiveListener(OnClickListener listener) {
        this.mPositiveClickListener = listener;
        if (mPositiveClickListener != null) {
            mPositiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPositiveClickListener.onClick(CommonDialog.this, Dialog.BUTTON_POSITIVE);
                    cancel();
                }
            });
        } else {
            mPositiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
    }

    /**
     * An overload taking String, so a call with a String picks this one and writes into the
     * layout's title view; it does not unhide a title that createBody set to GONE because the
     * Builder title was blank.
     */
    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * Holds settings only; no view is touched until a create method runs. Each create builds a new
     * dialog, but the custom content view can have only one parent, so a second create moves it
     * out of the first dialog.
     */
    public static class Builder {
        private Context mBuilderContext;
        private int mBuilderTheme = R.style.CommonDialogLightTheme;

        private View mBuilderContentView;
        private boolean mBuilderCancelable = false;
        private boolean mBuilderCancelableOutside = false;
        private String mBuilderTitle;
        private String mBuilderMessage;
        private Drawable mBuilderIcon;
        private String mBuilderPositiveText;
        private OnClickListener mBuilderPositiveClickListener;
        private String mBuilderNegativeText;
        /**
         * Once setPositiveButtonNotCancel sets this, no other setter clears it, so a later
         * setPositiveButton call keeps the no-cancel behaviour.
         */
        private boolean mPositiveButtonNotCancel = false;
        private OnClickListener mBuilderNegativeClickListener;
        /**
         * -1 means keep the container's height from the layout; createBody applies only values
         * above zero, in pixels.
         */
        private int mBuilderContentViewHeight = -1;
        private OnDismissListener mBuilderDismissListener;

        public Builder(Context context) {
            mBuilderContext = context;
        }

        /**
         * 通过代码方式修改样式，替换设置样式文件方式
         */
        private void changeViewToInitMyStyle(View view) {
            // The checks are not exclusive. EditText and Button are both TextView subclasses, so
            // an EditText gets the TextView colour, padding and size first and then its own, and a
            // Button gets the TextView size and then its own colour, background and padding.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(mBuilderContext.getResources().getColor(R.color.common_dialog_light_text_selector));
                int padding = mBuilderContext.getResources().getDimensionPixelSize(R.dimen.os_hcw_common_layout_padding_5dp);
                textView.setPadding(padding, padding, padding, padding);
                //文本大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBuilderContext.getResources().getDimension(R.dimen.os_hcw_common_textsize_18sp));
            }
            if (view instanceof EditText) {
                EditText tetView = (EditText) view;
                tetView.setTextColor(mBuilderContext.getResources().getColor(R.color.common_dialog_light_text_selector));
                tetView.setBackgroundResource(R.drawable.common_dialog_round_corner_edittext_shape);
                int padding = mBuilderContext.getResources().getDimensionPixelSize(R.dimen.os_hcw_common_layout_padding_5dp);
                tetView.setPadding(padding, padding, padding, padding);
                //文本大小
                tetView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBuilderContext.getResources().getDimension(R.dimen.os_hcw_common_textsize_18sp));

            }
            if (view instanceof Button) {
                // an button object
                Button btnView = (Button) view;
                btnView.setTextColor(mBuilderContext.getResources().getColor(R.color.os_hcw_dialog_btn_text));
                btnView.setBackgroundResource(R.drawable.common_dialog_single_btn_selector);
                int padding = mBuilderContext.getResources().getDimensionPixelSize(R.dimen.os_hcw_common_layout_padding_5dp);
                btnView.setPadding(padding, padding, padding, padding);
            }
        }

        /**
         * Clears the background of the view passed in and of each nested ViewGroup it recurses
         * into, but a leaf child only gets the type-based styling. For example, a LinearLayout
         * holding a TextView and a FrameLayout with a Button ends up with both layouts
         * transparent, the TextView restyled and the Button given the dialog button look.
         */
        private void forEachViewToInitMyStyle(View view) {
            view.setBackgroundColor(Color.TRANSPARENT);
            if (view instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) view;
                if (vp.getChildCount() > 0) {
                    for (int i = 0; i < vp.getChildCount(); i++) {
                        View child = vp.getChildAt(i);
                        if (child instanceof ViewGroup) {
                            forEachViewToInitMyStyle(child);
                        }
                        changeViewToInitMyStyle(child);
                    }
                }
            } else {
                changeViewToInitMyStyle(view);
            }
        }

        /**
         * 构建body
         * 设置默认样式 view主体， apply为true时对自定义view再应用一次默认样式
         */
        private CommonDialog createBody(boolean apply) {
            // A new dialog each call, so settings on the Builder are copied into separate dialog
            // instances.
            final CommonDialog dialog = new CommonDialog(mBuilderContext, mBuilderTheme);
            dialog.addContentView(dialog.mDialogLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //标题
            dialog.mTitleTextView.setText(mBuilderTitle);
            // The trim means a whitespace-only title such as "  " hides the title view too. The
            // text is still set above, so a later setTitle on the dialog writes into a hidden
            // view.
            if (mBuilderTitle == null || mBuilderTitle.trim().length() == 0) {
                dialog.mMessageTextView.setGravity(Gravity.CENTER);
                dialog.mTitleTextView.setVisibility(View.GONE);
            }
            dialog.mTitleImageView.setImageDrawable(mBuilderIcon);
            // A missing title or a missing icon is enough on its own to centre the message.
            if (mBuilderIcon == null) {
                dialog.mMessageTextView.setGravity(Gravity.CENTER);
                dialog.mTitleImageView.setVisibility(View.GONE);
            }
            //按钮初始化
            if (mBuilderPositiveText != null) {
                dialog.mPositiveButton.setText(mBuilderPositiveText);
                if (mBuilderPositiveClickListener != null) {
                    dialog.mPositiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mBuilderPositiveClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                            // The caller's listener always runs first, and cancel follows only
                            // when the no-cancel flag is off.
                            if (!mPositiveButtonNotCancel) {
                                //自定义点击不再关闭窗口
                                dialog.cancel();
                            }
                        }
                    });
                } else {
                    dialog.mPositiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                }
            } else {
                // When one button is hidden, the other one gets the single-button background so it
                // fills the bar on its own.
                dialog.mPositiveButton.setVisibility(View.GONE);
                dialog.mNegativeButton.setBackgroundResource(R.drawable.common_dialog_single_btn_selector);
            }
            if (mBuilderNegativeText != null) {
                dialog.mNegativeButton.setText(mBuilderNegativeText);

                if (mBuilderNegativeClickListener != null) {
                    dialog.mNegativeButton.setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mBuilderNegativeClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    dialog.cancel();
                                }
                            });
                } else {
                    dialog.mNegativeButton
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                }
            } else {
                dialog.mNegativeButton.setVisibility(View.GONE);
                dialog.mPositiveButton.setBackgroundResource(R.drawable.common_dialog_single_btn_selector);
            }

            // Both texts are blank, for example a null positive and a "  " negative, so the button
            // bar and divider go away and the zero minimum sizes let the dialog shrink to its
            // content.
            if ((mBuilderNegativeText == null || mBuilderNegativeText.trim().length() == 0)
                    && (mBuilderPositiveText == null || mBuilderPositiveText.trim().length() == 0)) {
                dialog.mDivider.setVisibility(View.GONE);
                dialog.mButtonLayout.setVisibility(View.GONE);
                dialog.mDialogLayout.setMinimumHeight(0);
                dialog.mDialogLayout.setMinimumWidth(0);
            }

            // set the content message
            if (mBuilderMessage != null) {
                dialog.mMessageTextView.setText(mBuilderMessage);
            } else if (mBuilderContentView != null) {
                if (mBuilderContentViewHeight > 0) {
                    // Changes the container's existing layout params in place; it does not assign
                    // a new params object.
                    dialog.mContentView.getLayoutParams().height = mBuilderContentViewHeight;
                }
                dialog.mContentView.removeAllViews();
                // A View cannot be added while it still has a parent, since addView throws
                // IllegalStateException, so the view is first detached from any earlier container,
                // such as a dialog made by a previous create.
                if (mBuilderContentView.getParent() != null && (mBuilderContentView.getParent() instanceof ViewGroup)) {
                    ((ViewGroup) mBuilderContentView.getParent()).removeView(mBuilderContentView);
                }
                dialog.mContentView.addView(mBuilderContentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                // Only create passes true; createView keeps the custom view's own look.
                if (apply) {
                    forEachViewToInitMyStyle(mBuilderContentView);
                }
            }

            // Applied after the views are built, replacing the non-cancelable defaults that init
            // set.
            dialog.setCancelable(mBuilderCancelable);
            dialog.setCanceledOnTouchOutside(mBuilderCancelableOutside);
            dialog.setOnDismissListener(mBuilderDismissListener);
            // createOnlyContentView skips this step and keeps the layout attached only through
            // addContentView.
            dialog.setContentView(dialog.mDialogLayout);
            return dialog;
        }

        /**
         * 创建dialog，并对自定义view统一应用默认样式
         *
         * @return 创建的dialog
         */
        public CommonDialog create() {
            return createBody(true);
        }

        /**
         * 完全使用自定义view的样式使用此方法
         */
        public CommonDialog createOnlyContentView() {
            // Reads only the content view, cancel flags and dismiss listener. Title, icon,
            // message, buttons and content height set on the Builder have no effect here, and no
            // default styling is applied.
            final CommonDialog dialog = new CommonDialog(mBuilderContext, mBuilderTheme);
            // The minimum sizes are cleared so the dialog can be as small as the custom view.
            dialog.mDialogLayout.setMinimumHeight(0);
            dialog.mDialogLayout.setMinimumWidth(0);
            dialog.addContentView(dialog.mDialogLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.mTitleTextView.setVisibility(View.GONE);
            dialog.mTitleImageView.setVisibility(View.GONE);
            dialog.mMessageTextView.setVisibility(View.GONE);
            dialog.mButtonLayout.setVisibility(View.GONE);
            dialog.mDivider.setVisibility(View.GONE);

            // set the content message
            if (mBuilderContentView != null) {
                dialog.mContentView.removeAllViews();
                if (mBuilderContentView.getParent() != null && (mBuilderContentView.getParent() instanceof ViewGroup)) {
                    ((ViewGroup) mBuilderContentView.getParent()).removeView(mBuilderContentView);
                }
                dialog.mContentView.addView(mBuilderContentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // Without a content view every part of the layout is hidden, so the dialog shows
                // an empty window.
                dialog.mContentView.setVisibility(View.GONE);
            }
            dialog.setCancelable(mBuilderCancelable);
            dialog.setCanceledOnTouchOutside(mBuilderCancelableOutside);
            dialog.setOnDismissListener(mBuilderDismissListener);
            return dialog;
        }

        /**
         * 创建dialog，自定义布局当作dialog主体，保留自定义view原有样式
         */
        public CommonDialog createView() {
            return createBody(false);
        }

        public Builder setCancelable(boolean cancelable) {
            mBuilderCancelable = cancelable;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mBuilderCancelableOutside = cancelable;
            return this;
        }

        public Builder setContentView(View contentView) {
            mBuilderContentView = contentView;
            return this;
        }

        public Builder setContentViewHeight(int viewHeight) {
            mBuilderContentViewHeight = viewHeight;
            return this;
        }

        public Builder setMessage(String message) {
            mBuilderMessage = message;
            return this;
        }

        /**
         * getString returns the resource as plain text, so any styling markup is dropped. The same
         * applies to the other resource-id setters.
         */
        public Builder setMessage(int message) {
            // The resource is resolved now, when this is called, so the Builder's context decides
            // the language.
            mBuilderMessage = mBuilderContext.getString(message);
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         final OnClickListener listener) {
            mBuilderNegativeText = negativeButtonText;
            mBuilderNegativeClickListener = listener;
            return this;
        }

        /**
         * A listener of null still leaves the button set up to cancel when clicked, because
         * createBody installs a cancel-only handler in that case.
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         final OnClickListener listener) {
            mBuilderNegativeText = mBuilderContext.getString(negativeButtonText);
            mBuilderNegativeClickListener = listener;
            return this;
        }

        /**
         * Returns void, so it cannot be chained with the other setters, and it must be called
         * before a create method for the listener to reach the dialog.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void setOnDismissListener(OnDismissListener onDismiss) {
            mBuilderDismissListener = onDismiss;
        }

        public Builder setPositiveButton(@StringRes int positiveButtonText,
                                         final OnClickListener listener) {
            mBuilderPositiveText = mBuilderContext.getString(positiveButtonText);
            mBuilderPositiveClickListener = listener;
            return this;
        }

        /**
         * 设置确认按钮点击事件，点击后不会自动关闭弹窗
         */
        public Builder setPositiveButtonNotCancel(@StringRes int positiveButtonText,
                                                  final OnClickListener listener) {
            // Sets the same text and listener fields as setPositiveButton and also sets the
            // no-cancel flag, so the caller's listener must dismiss the dialog itself.
            mBuilderPositiveText = mBuilderContext.getString(positiveButtonText);
            mBuilderPositiveClickListener = listener;
            mPositiveButtonNotCancel = true;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         final OnClickListener listener) {
            mBuilderPositiveText = positiveButtonText;
            mBuilderPositiveClickListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            mBuilderTitle = title;
            return this;
        }

        public Builder setTitle(int title) {
            mBuilderTitle = mBuilderContext.getString(title);
            return this;
        }

        public Builder setTitleIcon(int iconResId) {
            // The drawable is loaded now and the same instance is shared by every dialog this
            // Builder creates.
            mBuilderIcon = mBuilderContext.getResources().getDrawable(iconResId);
            return this;
        }

        public Builder setTitleIcon(Drawable titleIcon) {
            mBuilderIcon = titleIcon;
            return this;
        }

        /**
         * Writes the same field as setContentView, so whichever of the two is called last wins.
         */
        public Builder setView(View v) {
            mBuilderContentView = v;
            return this;
        }

        /**
         * 创建并直接显示dialog
         * 或者仅create（）
         */
        public CommonDialog show() {
            // Goes through create, so a custom content view gets the default styling; callers of
            // createView or createOnlyContentView must call show on the dialog themselves.
            final CommonDialog dialog = this.create();
            dialog.show();
            return dialog;
        }

    }
}
