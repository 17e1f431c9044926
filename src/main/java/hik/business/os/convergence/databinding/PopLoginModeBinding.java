/*
 * Inflates or binds a layout rooted in a FrameLayout and keeps its root and ten children found by
 * id. Three of the children are each reachable through two public fields, a generic name and an
 * id-based name, both set from the same constructor argument. inflate builds the tree detached,
 * attaches it on request and calls bind, which finds all ten ids and passes them positionally to
 * the constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class PopLoginModeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatTextView compatTextView;
    public final ImageView imageView;
    public final TextView textView;

    public final AppCompatTextView azureLogin;
    public final TextView cancel;
    public final AppCompatTextView googleLogin;
    public final FrameLayout guideViewLayout;
    public final AppCompatTextView hpcLogin;
    /** The One Hik ID login: compatTextView. */
    public final AppCompatTextView onehikidLogin;
    public final LinearLayout syscomLogin;
    /** The Syscom logo: imageView. */
    public final ImageView syscomLogo;
    /** The Syscom name: textView. */
    public final TextView syscomName;
    public final TextView titleTip;

    /**
     * The eleven views come in the order of their ids: the root, then azure_login, cancel,
     * google_login, guide_view_layout, hpc_login, onehikid_login, syscom_login, syscom_logo,
     * syscom_name, title_tip. compatTextView, imageView and textView are onehikidLogin, syscomLogo
     * and syscomName.
     */
    public PopLoginModeBinding(FrameLayout frameLayout, AppCompatTextView appCompatTextView, TextView textView, AppCompatTextView appCompatTextView2, FrameLayout frameLayout2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, LinearLayout linearLayout, ImageView imageView, TextView textView2, TextView textView3) {
        this.rootView = frameLayout;
        // Set from the same argument as onehikidLogin below; if either assignment changes, the
        // other must follow, or the two names will point at different views, and the same holds
        // for the next two pairs.
        this.compatTextView = appCompatTextView4;
        this.imageView = imageView;
        this.textView = textView2;
        this.azureLogin = appCompatTextView;
        this.cancel = textView;
        this.googleLogin = appCompatTextView2;
        this.guideViewLayout = frameLayout2;
        this.hpcLogin = appCompatTextView3;
        this.onehikidLogin = appCompatTextView4;
        this.syscomLogin = linearLayout;
        this.syscomLogo = imageView;
        this.syscomName = textView2;
        this.titleTip = textView3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PopLoginModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root; attaching then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.pop_login_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopLoginModeBinding bind(View rootView) {
        // No lookup is null-checked, so a missing id leaves that field, and any alias fed from it,
        // null.
        AppCompatTextView azureLogin = ViewBindings.findChildViewById(rootView, R.id.azure_login);
        TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
        AppCompatTextView googleLogin = ViewBindings.findChildViewById(rootView, R.id.google_login);
        FrameLayout guideViewLayout = ViewBindings.findChildViewById(rootView, R.id.guide_view_layout);
        AppCompatTextView hpcLogin = ViewBindings.findChildViewById(rootView, R.id.hpc_login);
        AppCompatTextView onehikidLogin = ViewBindings.findChildViewById(rootView, R.id.onehikid_login);
        LinearLayout syscomLogin = ViewBindings.findChildViewById(rootView, R.id.syscom_login);
        ImageView syscomLogo = ViewBindings.findChildViewById(rootView, R.id.syscom_logo);
        TextView syscomName = ViewBindings.findChildViewById(rootView, R.id.syscom_name);
        TextView titleTip = ViewBindings.findChildViewById(rootView, R.id.title_tip);
        // Arguments must stay in the constructor's order; the cast requires the root to be a
        // FrameLayout and otherwise throws ClassCastException.
        return new PopLoginModeBinding((FrameLayout) rootView, azureLogin, cancel, googleLogin, guideViewLayout,
                hpcLogin, onehikidLogin, syscomLogin, syscomLogo, syscomName, titleTip);
    }
}
