/*
 * A dialog inflated from the common_dialog layout, with public fields for its title, message,
 * content area, buttons and divider so callers can fill them in. The one-argument constructor
 * inflates these views, and the dialog does not close on a back press or a tap outside. The nested
 * Builder holds title, message, button text, listeners and the keepOpen flag, and styles arbitrary
 * content views. PositiveButtonListener and NegativeButtonListener read the builder's listeners
 * and keepOpen flag when the dialog's buttons are clicked.
 */
package com.hikvision.hikconnect.audioprocess.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.hikconnect.audioprocess.R;

import app.audio.manage.AudioEncryptClickListener;
import ezpm.accountui.ConfirmDialogListener;

public class CustomDialog extends Dialog {
    public View contentView;
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public LinearLayout contentLayout;
    public LinearLayout buttonLayout;
    public LinearLayout dividerLayout;

    public CustomDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates common_dialog without a parent and caches each named child in a field. findViewById
     * yields null for any id the layout lacks, so the matching field is then null. Only the
     * one-argument constructor calls this.
     */
    public final void initView(Context context) {
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_dialog, null);

        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.dialog_content);
        messageView = (TextView) contentView.findViewById(R.id.dialog_message);
        positiveButton = (Button) contentView.findViewById(R.id.dialog_positive_btn);
        negativeButton = (Button) contentView.findViewById(R.id.dialog_negative_btn);
        buttonLayout = (LinearLayout) contentView.findViewById(R.id.dialog_button_layout);
        dividerLayout = (LinearLayout) contentView.findViewById(R.id.dialog_divider_layout);

        // With both flags false, neither the back key nor a tap outside the window cancels the
        // dialog, so it closes through calls such as those in the click listeners.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * This constructor applies the given theme but does not call initView, so every view field
     * starts out null here.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Collects the dialog's settings and provides styling helpers for content views, using the
     * context it was created with to resolve colors, dimensions and drawables.
     */
    public static class Builder {
        public final int theme = R.style.CustomDialogLightTheme;

        public String message;

        public String title;

        public View contentView;

        public String positiveText;

        public AudioEncryptClickListener positiveListener;

        public ConfirmDialogListener negativeListener;

        public final Context context;

        /**
         * When true, PositiveButtonListener leaves the dialog open after calling positiveListener.
         * NegativeButtonListener does not read it.
         */
        public boolean keepOpen = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * EditText and Button both extend TextView, so such a view passes the TextView block first
         * and then its own block. A Button keeps the 18sp text size set in the TextView block,
         * while its own block then replaces the text color, background and padding. Views that are
         * not TextViews are left unchanged.
         */
        public final void applyStyle(View viewItem) {
            if (viewItem instanceof TextView) {
                TextView textView = (TextView) viewItem;
                if (theme == R.style.CustomDialogDarkTheme) {
                    textView.setTextColor(context.getResources().getColor(R.color.dialog_dark_text_selector));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.dialog_light_text_selector));
                }
                // Converts 5 dp to whole pixels, for example 10 px at a density of 2.0. The cast
                // drops any fraction.
                int padding = (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                                context.getResources().getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to
                // avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.common_textsize_small_18sp));
            }

            if (viewItem instanceof EditText) {
                EditText textView = (EditText) viewItem;
                if (theme == R.style.CustomDialogDarkTheme) {
                    textView.setTextColor(context.getResources().getColor(R.color.dialog_dark_text_selector));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.dialog_light_text_selector));
                    textView.setBackgroundResource(R.drawable.common_dialog_round_corner_edittext_shape);
                }
                int padding = (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                                context.getResources().getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.common_textsize_small_18sp));
            }

            if (viewItem instanceof Button) {
                Button button = (Button) viewItem;
                if (theme == R.style.CustomDialogDarkTheme) {
                    button.setTextColor(context.getResources().getColor(R.color.dialog_dark_text_selector));
                } else {
                    button.setTextColor(context.getResources().getColor(R.color.dialog_btn_text));
                    button.setBackgroundResource(R.drawable.common_dialog_single_btn_selector);
                }
                int padding = (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                                context.getResources().getDisplayMetrics());
                button.setPadding(padding, padding, padding, padding);

            }
        }

        /**
         * Walks the tree below the passed view. Each child ViewGroup is recursed into, so it also
         * loses its background, and every child is passed to applyStyle. A leaf passed in directly
         * is styled at once, while leaf children keep their background unless applyStyle sets one.
         */
        public final void applyStyleRecursively(View viewItem) {
            // 先默认一个背景为透明
            viewItem.setBackgroundColor(Color.TRANSPARENT);
            if (viewItem instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) viewItem;
                if (viewGroup.getChildCount() > 0) {
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View child = viewGroup.getChildAt(i);
                        if (child instanceof ViewGroup) {
                            applyStyleRecursively(child);
                        }
                        applyStyle(child);
                    }
                }
            } else {
                applyStyle(viewItem);
            }
        }


    }
}
