/*
 * A DialogFragment base that shows a subclass-supplied layout as a full-width panel anchored to
 * the bottom of the screen. onCreate applies the no-title style, onCreateView clears the window
 * background, applies the outside-touch rule, inflates getLayoutId() and passes the view to
 * initView, and onStart then sizes, dims and positions the window. Subclasses tune height, dim and
 * outside-touch behaviour by overriding the hook getters, which these callbacks read each time
 * they run.
 */
package hik.business.os.convergence.widget.bottomdialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import hik.business.os.convergence.R;

import java.util.Objects;

public abstract class BaseBottomDialog extends DialogFragment {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(View view);

    /**
     * 控制弹出框高度
     */
    public int getDialogHeight() {
        // MATCH_PARENT is -1, so onStart's positive-height test fails and this default actually
        // produces a WRAP_CONTENT height.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 控制模糊程度
     */
    public float getDimAmount() {
        return 0.2f;
    }

    /**
     * 设置点击外部是否消失
     */
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    public String getDialogTag() {
        return "base_bottom_dialog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (null == window) {
            return null;
        }
        // Window features must be requested before the window gets its content, which happens only
        // after onCreateView returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(getDialog().getContext(), R.color.transparent));
        Objects.requireNonNull(window).setBackgroundDrawable(colorDrawable);
        // Read through the overridable hook, so a subclass's value applies here.
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A positive value is taken as a height in pixels; zero or any negative value, including
        // MATCH_PARENT (-1), falls back to WRAP_CONTENT.
        if (getDialogHeight() > 0) {
            params.height = getDialogHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void showIfNotShown(FragmentManager manager){
        // Prevents adding the same fragment a second time, since show() on a fragment that is
        // already added throws IllegalStateException.
        if(!isAdded() && !isVisible() && !isRemoving()){
            show(manager,getDialogTag());
        }
    }
}
