/*
 * Shows a modal banner dialog whose title, content, two tip lines and close image are configured
 * by a Builder handed over in create(). create() binds the Builder to a new fragment through
 * setOptions. onCreateDialog then inflates the layout, gives the window a transparent background,
 * and routes both cancel and the back key to the optional cancel listener before dismissing. It
 * then calls populateViews to fill the views and set their visibility. show() adds the fragment
 * only when it is not already added, visible or being removed. The Builder is held by reference,
 * so its fields are read when views are built and when clicks happen, not copied at create().
 */
package hik.business.os.convergence.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.convergence.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MigrateBannerDialog extends DialogFragment {
    private TextView titleTv;
    private TextView contentTv;
    private TextView tips1Tv;
    private TextView tips2Tv;
    private ImageView closeImage;

    private Builder options;

    /**
     * The empty public constructor lets the FragmentManager re-create this fragment on its own;
     * such an instance gets no Builder, which is the case handled by the options check in
     * onCreateDialog.
     */
    public MigrateBannerDialog() {
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireNonNull turns a detached fragment with no activity into an immediate
        // NullPointerException here rather than a failure deeper in inflation.
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        View layout =
            inflater.inflate(R.layout.migrate_banner_dialog_layout, null);
        Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(
            R.color.transparent));
        // A transparent window background leaves only what the inflated layout draws itself;
        // requireNonNull guards a dialog without a window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(colorDrawable);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // This starts as false and is replaced at the end of populateViews by options.cancelable,
        // so it only stays in effect on the path where options is null.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The caller's cancel listener runs first and receives the dialog; the dialog is
                // dismissed whether or not a listener is set.
                if (options.cancelListener != null) {
                    options.cancelListener.onCancel(dialog);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is handled; returning true consumes it, so the dialog's
                // default back handling does not also cancel and call the cancel listener a second
                // time, while other keys return false and behave normally.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (options.cancelListener != null) {
                        options.cancelListener.onCancel(dialog);
                    }
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Re-created by the system without its options, so the dialog closes.
        if (options == null) {
            dismiss();
            // dismiss() only schedules the removal, and onCreateDialog is @NonNull, so the built
            // but unpopulated dialog is still returned.
            return dialog;
        }
        populateViews(layout, dialog);
        return dialog;
    }
    
    /**
     * Keeps the caller's Builder itself, not a copy; Builder.create() calls this before the
     * fragment is ever shown.
     */
    private void setOptions(Builder options) {
        this.options = options;
    }
    
    private void populateViews(View layout, final Dialog dialog) {
        titleTv = (TextView) layout.findViewById(R.id.title_tv);
        contentTv = (TextView) layout.findViewById(R.id.content_tv);
        tips1Tv = (TextView) layout.findViewById(R.id.banner_tips1);
        tips2Tv = (TextView) layout.findViewById(R.id.banner_tips2);
        closeImage = (ImageView) layout.findViewById(R.id.close_image_view);
        // Each text view is made visible and filled only when its Builder text is non-empty; an
        // empty string leaves the view as the layout declares it.
        if (!TextUtils.isEmpty(options.titleText)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(options.titleText);
        }
        if (!TextUtils.isEmpty(options.contentText)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(options.contentText);
        }
        if (!TextUtils.isEmpty(options.tips1Text)) {
            tips1Tv.setVisibility(View.VISIBLE);
            tips1Tv.setText(options.tips1Text);
        }
        if (!TextUtils.isEmpty(options.tips2Text)) {
            tips2Tv.setVisibility(View.VISIBLE);
            tips2Tv.setText(options.tips2Text);
        }
        // With showClose false the image is hidden, but its click handler below is still attached.
        closeImage.setVisibility(options.showClose ? View.VISIBLE : View.GONE);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.closeListener != null) {
                    // The close listener receives this fragment and runs before the dismiss, which
                    // happens whether or not a listener is set.
                    options.closeListener.onClose(MigrateBannerDialog.this);
                }
                dismiss();
            }
        });
        
        // This switch runs after the text checks and overrides them, so with the default
        // TITLE_VISIBLE the title view is shown even when titleText is empty; any value outside
        // the three title constants keeps the earlier visibility.
        switch (options.titleMode) {
            case TITLE_VISIBLE:
                titleTv.setVisibility(View.VISIBLE);
                break;
            case TITLE_GONE:
                titleTv.setVisibility(View.GONE);
                break;
            case TITLE_EMPTY:
                titleTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Left, right and center hide the content view, while auto, gray and small show it; with
        // the default CONTENT_ALIGN_AUTO the content view is visible even with empty contentText.
        switch (options.contentMode) {
            case CONTENT_ALIGN_AUTO:
                contentTv.setVisibility(View.VISIBLE);
                break;
            case CONTENT_ALIGN_LEFT:
                contentTv.setVisibility(View.GONE);
                break;
            case CONTENT_ALIGN_RIGHT:
                contentTv.setVisibility(View.GONE);
                break;
            case CONTENT_ALIGN_CENTER:
                contentTv.setVisibility(View.GONE);
                break;
            case CONTENT_GRAY:
                contentTv.setVisibility(View.VISIBLE);
                break;
            case CONTENT_SMALL:
                contentTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Builder.cancelable defaults to false, so unless a caller changes it, taps outside the
        // dialog do not close it.
        dialog.setCanceledOnTouchOutside(options.cancelable);
    }
    
    /**
     * Marker annotations kept only in source; they tag titleMode and contentMode but add no
     * runtime check on the values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TitleType {
    
    }
    
    @Retention(RetentionPolicy.SOURCE)
    @interface ContentType {
    
    }
    
    public interface Listener {
    }
    public interface Action {
    }

    /**
     * Callback for a tap on the close image, given this dialog before it is dismissed.
     */
    public interface CloseListener {
        void onClose(MigrateBannerDialog dialog);
    }

    
    @Override
    public void show(FragmentManager manager, String tag) {
        // 如果Fragment已经显示则不再显示
        if (isAdded() || isVisible() || isRemoving()) {
            return;
        }
        try {
            Class<?> fragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
            Object dialogFragment = fragmentClass.getConstructor().newInstance();

            Field mDismiss = fragmentClass.getDeclaredField("mDismissed");
            mDismiss.setAccessible(true);
            mDismiss.set(dialogFragment, false);

            Field mShownByMe = fragmentClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(dialogFragment, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fragment is added in its own transaction; commitAllowingStateLoss lets show() run
        // after the host has saved its state instead of throwing, but the addition can then be
        // lost when that state is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
    
    /**
     * The title modes (0 to 2) and the content modes (0 to 5) reuse the same small integers; each
     * set has meaning only in its own switch in populateViews.
     */
    private static final int TITLE_VISIBLE = 0;
    private static final int TITLE_GONE = 1;
    private static final int TITLE_EMPTY = 2;
    private static final int CONTENT_ALIGN_AUTO = 0;
    private static final int CONTENT_ALIGN_LEFT = 1;
    private static final int CONTENT_ALIGN_RIGHT = 2;
    private static final int CONTENT_ALIGN_CENTER = 3;
    private static final int CONTENT_GRAY = 4;
    private static final int CONTENT_SMALL = 5;
    
    /**
     * Builder Builder 模式
     */
    public static class Builder {
        private boolean showClose;
        private Listener listener;
        private CloseListener closeListener;
    
        /**
         * The default TITLE_VISIBLE makes populateViews show the title view whatever titleText
         * holds.
         */
        @TitleType
        private int titleMode = TITLE_VISIBLE;
        @ContentType
        private int contentMode = CONTENT_ALIGN_AUTO;
     
        private String contentText = "";
        private int padding = 0;
        private String tips1Text = "";
        private String tips2Text = "";
        private String subtitle = "";
        private Drawable icon = null;
        private String titleText = "";
        private Action action = null;
        /**
         * Passed to setCanceledOnTouchOutside at the end of populateViews.
         */
        private boolean cancelable = false;
        /**
         * Invoked from both the cancel path and the back key, in each case before the dialog is
         * dismissed.
         */
        private DialogInterface.OnCancelListener cancelListener;

        private List<String> labelList = new ArrayList<>();
        private List<String> iconList = new ArrayList<>();
        private List<String> noteList = new ArrayList<>();
        private List<Action> actionList = new ArrayList<>();
        
        public Builder() {
        }

        /**
         * Setters return this for chaining, e.g. new Builder().setShowClose(true).create() yields
         * a dialog whose close image is visible.
         */
        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        
        /**
         * Each call returns a new fragment bound to this same Builder, so dialogs created from one
         * Builder share its settings and listeners.
         */
        public MigrateBannerDialog create() {
            MigrateBannerDialog dialog = new MigrateBannerDialog();
            dialog.setOptions(this);
            return dialog;
        }
    }
}
