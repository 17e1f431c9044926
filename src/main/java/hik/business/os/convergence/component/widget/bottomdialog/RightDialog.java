/*
 * Side panel dialog pinned to the end edge of the screen. onCreate applies a no-title style and
 * restores its settings from "right_*" Bundle keys, and onSaveInstanceState writes those settings
 * back. Once the dialog window exists, onStart sizes the window to full height and to the display
 * width less horizontalMargin. It reports its fields to the BaseBottomDialog superclass through
 * the same getter overrides as the bottom dialog.
 */
package hik.business.os.convergence.component.widget.bottomdialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import hik.business.os.convergence.R;

import java.util.Objects;

/**
 * 功能：右侧悬浮对话框
 */
public class RightDialog extends BaseBottomDialog {

    public int layoutRes;
    public float dimAmount = 0.2f;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Pixels taken off the display width in onStart; 0 makes the panel span the whole width.
     */
    public int horizontalMargin = 0;
    public boolean cancelOutside = true;

    public final String fragmentTag = "base_bottom_dialog";
    public RightDialog() {

    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public final boolean isCancelOutside() {
        return cancelOutside;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public final float getDimAmount() {
        return dimAmount;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final String getFragmentTag() {
        return fragmentTag;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, and onCreate precedes onCreateDialog in
        // the fragment lifecycle.
        setStyle(STYLE_NO_TITLE, R.style.RightDialog);
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt("right_layout_res");

            height = savedInstanceState.getInt("right_height");
            dimAmount = savedInstanceState.getFloat("right_dim");
            cancelOutside = savedInstanceState.getBoolean("right_cancel_outside");
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("right_layout_res", layoutRes);

        outState.putInt("right_height", height);
        outState.putFloat("right_dim", dimAmount);
        outState.putBoolean("right_cancel_outside", cancelOutside);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists only once super.onStart has run. requireNonNull turns a missing dialog
        // into an immediate NullPointerException, while a missing window just skips the sizing.
        Window window = Objects.requireNonNull(getDialog()).getWindow();

        if (window == null) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: on a 1080 px wide display with horizontalMargin 120 the panel is 960 px wide.
        // Gravity END leaves the 120 px gap on the start side.
        params.width = dm.widthPixels - horizontalMargin;
        params.gravity = GravityCompat.END;
        window.setAttributes(params);
    }

}
