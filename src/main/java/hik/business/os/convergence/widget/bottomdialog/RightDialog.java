/*
 * A variant of the base dialog that docks a full-height panel against the end edge, with its width
 * set to the screen width minus a configurable inset. Layout, height, dim and outside-touch values
 * live in fields seeded from the base defaults and are written to the saved-state bundle so they
 * survive recreation. The inflated view goes to an optional ViewCallback instead of being set up
 * here. onStart lets the base sizing run first, then overwrites height, width and gravity.
 */
package hik.business.os.convergence.widget.bottomdialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import hik.business.os.convergence.R;

import java.util.Objects;

public class RightDialog extends BaseBottomDialog {

    private ViewCallback listener;
    @LayoutRes
    private int layoutRes;

    /**
     * These initializers call the base implementations through super, so they capture the base
     * defaults (true, the base tag, 0.2 and MATCH_PARENT) and not the overriding getters below.
     */
    private boolean cancelOnTouchOutside = super.isCancelableOnTouchOutside();
    private String tag = super.getDialogTag();
    private float dimAmount = super.getDimAmount();
    private int height = super.getDialogHeight();
    private int horizontalInset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the style set by the base onCreate, which has just run.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RightDialog);
        // Only on recreation; on first creation the field initializers stand.
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt("right_layout_res");
            height = savedInstanceState.getInt("right_height");
            dimAmount = savedInstanceState.getFloat("right_dim");
            cancelOnTouchOutside = savedInstanceState.getBoolean("right_cancel_outside");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("right_layout_res", layoutRes);
        outState.putInt("right_height", height);
        outState.putFloat("right_dim", dimAmount);
        outState.putBoolean("right_cancel_outside", cancelOnTouchOutside);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The base onStart has already applied its bottom placement; every value it set that
        // matters is overwritten below.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (null == window) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: a 1080-pixel-wide display with an inset of 120 gives a 960-pixel-wide window;
        // the inset is in pixels, not dp.
        params.width = dm.widthPixels - horizontalInset;
        params.gravity = Gravity.END;
        window.setAttributes(params);
    }

    @Override
    public void initView(View view) {
        // With no callback set, the inflated layout is shown without any binding.
        if (listener != null) {
            listener.onViewReady(view);
        }

    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    public RightDialog setHorizontalInset(int inset){
        this.horizontalInset=inset;
        return this;
    }


    @Override
    public float getDimAmount() {
        return dimAmount;
    }

    @Override
    public int getDialogHeight() {
        return height;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return cancelOnTouchOutside;
    }

    @Override
    public String getDialogTag() {
        return tag;
    }

    public interface ViewCallback {
        void onViewReady(View view);
    }


}
