/*
 * Configurable base for bottom sheet dialogs. Public fields hold the layout, dim level, height and
 * outside-tap rule, and the overridden getters hand them to the BaseBottomDialog superclass. The
 * fields are saved to the instance Bundle under "bottom_*" keys and read back in onCreate, so they
 * survive recreation. bindView is an empty hook that subclasses override to wire up the inflated
 * view.
 */
package hik.business.os.convergence.component.widget.bottomdialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 功能：简单快速创建底部对话框的基类
 */
public class BottomDialog extends BaseBottomDialog {

    public int layoutRes;
    public float dimAmount = 0.2f;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * 点击外部是否可取消
     */
    public boolean cancelOutside = true;

    public final String fragmentTag = "base_bottom_dialog";

    /**
     * 绑定View
     *
     * @param view View
     */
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment gets a Bundle here. A fresh one keeps the defaults or whatever
        // the caller assigned before showing it.
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState exactly, because a
            // missing key reads back as 0 or false.
            layoutRes = savedInstanceState.getInt("bottom_layout_res");

            height = savedInstanceState.getInt("bottom_height");
            dimAmount = savedInstanceState.getFloat("bottom_dim");
            cancelOutside = savedInstanceState.getBoolean("bottom_cancel_outside");
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("bottom_layout_res", layoutRes);

        outState.putInt("bottom_height", height);
        outState.putFloat("bottom_dim", dimAmount);
        outState.putBoolean("bottom_cancel_outside", cancelOutside);

        super.onSaveInstanceState(outState);
    }

}
