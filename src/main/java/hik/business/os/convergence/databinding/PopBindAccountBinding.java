/*
 * Inflates or binds a layout and keeps its root plus three children: a Banner and two views for
 * the close and bind actions. inflate creates the tree without attaching it, adds it to the parent
 * on request and delegates to bind.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import hik.business.os.convergence.R;

/**
 * View binding of layout pop_bind_account: the banner, the bind-account button and the close button.
 */
public final class PopBindAccountBinding implements ViewBinding {

    private final View rootView;

    public final Banner popBanner;

    public final ImageView popClose;

    public final TextView popBindAccount;

    public PopBindAccountBinding(View rootView, Banner popBanner, ImageView popClose, TextView popBindAccount) {
        this.rootView = rootView;
        this.popBanner = popBanner;
        this.popClose = popClose;
        this.popBindAccount = popBindAccount;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PopBindAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the returned view is this layout's root rather than the
        // parent; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.pop_bind_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopBindAccountBinding bind(View rootView) {
        // The three lookups are independent and unchecked, so any missing id leaves just that
        // field null.
        Banner popBanner = ViewBindings.findChildViewById(rootView, R.id.pop_banner);
        ImageView popClose = ViewBindings.findChildViewById(rootView, R.id.pop_close);
        TextView popBindAccount = ViewBindings.findChildViewById(rootView, R.id.pop_bind_account);
        return new PopBindAccountBinding(rootView, popBanner, popClose, popBindAccount);
    }
}
