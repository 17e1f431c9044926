/*
 * Binds the blurred popup layout: inflate loads common_blur_pop and passes its root to bind, which
 * looks up five children and stores them with the RelativeLayout root. No lookup is checked, so a
 * child absent from the layout leaves its field null rather than failing.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class CommonBlurPopBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    /**
     * Holds the same view as rlPopupWindow, since the constructor sets both from one argument.
     */
    public final RelativeLayout popupLayout;

    /** The blurred snapshot behind the panel; a tap on it goes back. */
    public final ImageView ivPopupWindowBack;

    public final ImageView floatClose;

    /** The panel itself: popupLayout under the name its users read. */
    public final RelativeLayout rlPopupWindow;

    public final View blurRoot;

    public final RecyclerView funcdocRecyclerview;

    /**
     * Arguments map by position, not by name: shotImage becomes ivPopupWindowBack and leftImage
     * becomes floatClose.
     */
    public CommonBlurPopBinding(RelativeLayout rootLayout, ImageView shotImage, ImageView leftImage,
            RelativeLayout popupLayout, View blurRoot, RecyclerView funcdocRecyclerview) {
        this.rootLayout = rootLayout;
        this.popupLayout = popupLayout;
        this.ivPopupWindowBack = shotImage;
        this.floatClose = leftImage;
        this.rlPopupWindow = popupLayout;
        this.blurRoot = blurRoot;
        this.funcdocRecyclerview = funcdocRecyclerview;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static CommonBlurPopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_blur_pop, parent, false);
        // The root is inflated detached and added only when asked; attachToParent true with a null
        // parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonBlurPopBinding bind(View rootView) {
        ImageView ivPopupWindowBack = ViewBindings.findChildViewById(rootView, R.id.iv_popup_window_back);
        ImageView floatClose = ViewBindings.findChildViewById(rootView, R.id.float_close);
        RelativeLayout rlPopupWindow = ViewBindings.findChildViewById(rootView, R.id.rl_popup_window);
        View blurRoot = ViewBindings.findChildViewById(rootView, R.id.blur_root);
        RecyclerView funcdocRecyclerview = ViewBindings.findChildViewById(rootView, R.id.funcdoc_recyclerview);
        // The root cast comes after the lookups, so a root that is not a RelativeLayout fails here
        // with ClassCastException.
        return new CommonBlurPopBinding((RelativeLayout) rootView, ivPopupWindowBack, floatClose, rlPopupWindow,
                blurRoot, funcdocRecyclerview);
    }
}
