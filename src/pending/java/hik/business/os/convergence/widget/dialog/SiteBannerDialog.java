/*
 * Shows a banner dialog offering to create a site, with a title, content, a create-site tip line,
 * an add button and a close image, all configured through a Builder handed over in create().
 * onCreateDialog builds a transparent dialog with no title bar and sends cancel and the back key
 * to the optional cancel listener before dismissing. It then calls populateViews to fill the
 * views. Tapping the add button calls the add listener, logs a Flurry analytics event and
 * dismisses. Tapping close calls the close listener and dismisses. show() adds the fragment only
 * when it is not already added, visible or being removed.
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
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SiteBannerDialog extends DialogFragment {
    private TextView titleTv;
    private TextView contentTv;
    private TextView createSiteTips;
    private TextView addButton;
    private ImageView closeImage;

    private Builder options;

    /**
     * The public no-arg constructor lets the FragmentManager re-create the fragment; an instance
     * built that way leaves options null until setOptions runs.
     */
    public SiteBannerDialog() {
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireNonNull fails fast with a NullPointerException when the fragment has no activity.
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        View layout =
            inflater.inflate(R.layout.site_banner_dialog_layout, null);
        Dialog dialog = new Dialog(getActivity(), R.style.style_sweet_dialog);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(
            R.color.transparent));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(colorDrawable);
        // The no-title feature must be requested before setContentView adds content to the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // This is overwritten at the end of populateViews by options.canceledOnTouchOutside.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The caller's listener is notified first; the dismiss happens either way.
                if (options.cancelListener != null) {
                    options.cancelListener.onCancel(dialog);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps the dialog's own cancel handling from firing the
                // cancel listener a second time.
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
        // populateViews reads options directly, so setOptions must have run before the dialog is
        // created, which create() does.
        populateViews(layout, dialog);
        return dialog;
    }
    
    /**
     * Stores the Builder by reference, so the dialog reads whatever the Builder holds at the
     * moment each view or click uses it.
     */
    private void setOptions(Builder options) {
        this.options = options;
    }
    
    private void populateViews(View layout, final Dialog dialog) {
        titleTv = (TextView) layout.findViewById(R.id.title_tv);
        contentTv = (TextView) layout.findViewById(R.id.content_tv);
        createSiteTips = (TextView) layout.findViewById(R.id.banner_create_site_tips);
        addButton = (TextView) layout.findViewById(R.id.add_button);
        closeImage = (ImageView) layout.findViewById(R.id.close_image_view);
        // Title, content and tip texts are applied only when non-empty; an empty string leaves the
        // view as the layout declares it.
        if (!TextUtils.isEmpty(options.titleText)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(options.titleText);
        }
        if (!TextUtils.isEmpty(options.contentText)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(options.contentText);
        }
        if (!TextUtils.isEmpty(options.createSiteTips)) {
            createSiteTips.setVisibility(View.VISIBLE);
            createSiteTips.setText(options.createSiteTips);
        }
        // The close image's click handler is attached even when showClose hides it.
        closeImage.setVisibility(options.showClose ? View.VISIBLE : View.GONE);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.closeListener != null) {
                    options.closeListener.onClose(SiteBannerDialog.this);
                }
                dismiss();
            }
        });
        // An empty addButtonText keeps the button label from the layout.
        if (!TextUtils.isEmpty(options.addButtonText)) {
            addButton.setText(options.addButtonText);
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is listener, then analytics event, then dismiss, so the event is
                // logged even when no add listener is set.
                if (options.addListener != null) {
                    options.addListener.onAdd(SiteBannerDialog.this);
                }
                FlurryReporter.logEvent(FlurryAnalysisEnum.HOME_BANNER_CREATE_SITE_FUNCTION);
                dismiss();
            }
        });
        // showAddButton defaults to true, so the button is shown unless a caller turns it off.
        if (options.showAddButton) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
        
        // The Builder's default TITLE_EMPTY shows the title view, the same as TITLE_VISIBLE, and
        // overrides the text check above.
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
        // Left, right and center hide the content view, while auto, gray and small show it; other
        // values keep the earlier visibility.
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
        // canceledOnTouchOutside defaults to false, so outside taps do not close the dialog by
        // default.
        dialog.setCanceledOnTouchOutside(options.canceledOnTouchOutside);
    }
    
    /**
     * Source-only marker annotations that tag titleMode and contentMode without any runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TitleType {
    
    }
    
    @Retention(RetentionPolicy.SOURCE)
    @interface ContentType {
    
    }

    /**
     * Callback for a tap on the add button, given this dialog before the analytics event and the
     * dismiss.
     */
    public interface AddListener {
        void onAdd(SiteBannerDialog dialog);
    }
    public interface Action {
    }

    /**
     * Callback for a tap on the close image, given this dialog before it is dismissed.
     */
    public interface CloseListener {
        void onClose(SiteBannerDialog dialog);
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

        // commitAllowingStateLoss avoids an exception when show() runs after the host saved its
        // state, at the risk of the addition being lost on restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
    
    /**
     * The title and content modes share the same integer range and are told apart only by which
     * switch reads them.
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
        /**
         * An empty tip leaves the create-site tip view as the layout declares it.
         */
        private String createSiteTips = "";
        private boolean showClose;
        private AddListener addListener;
        private CloseListener closeListener;
    
        /**
         * TITLE_EMPTY makes populateViews show the title view even when titleText is empty.
         */
        @TitleType
        private int titleMode = TITLE_EMPTY;
        @ContentType
        private int contentMode = CONTENT_ALIGN_AUTO;
     
        private String contentText = "";
        private int padding = 0;
        private String addButtonText = "";
        private Drawable icon = null;
        private String titleText = "";
        private Action action = null;
        private boolean canceledOnTouchOutside = false;
        private boolean keepOpen = false;
        private boolean showAddButton = true;
        /**
         * Invoked on both cancel and back-key presses, before the dismiss.
         */
        private DialogInterface.OnCancelListener cancelListener;
        
        private List<String> labelList = new ArrayList<>();
        private List<String> iconList = new ArrayList<>();
        private List<String> noteList = new ArrayList<>();
        private List<Action> actionList = new ArrayList<>();
        
        public Builder() {
        }

        public Builder setCreateSiteTips(@NonNull String createSiteTips) {
            this.createSiteTips = createSiteTips;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        /**
         * The listener is read at click time, so it can be replaced on the same Builder until the
         * add button is tapped.
         */
        public Builder setAddListener(AddListener addListener) {
            this.addListener = addListener;
            return this;
        }

        public Builder setShowAddButton(boolean showAddButton) {
            this.showAddButton = showAddButton;
            return this;
        }

        /**
         * Each call returns a new fragment bound to this same Builder, so later setter calls also
         * change dialogs already created from it.
         */
        public SiteBannerDialog create() {
            SiteBannerDialog dialog = new SiteBannerDialog();
            dialog.setOptions(this);
            return dialog;
        }
    }
}
