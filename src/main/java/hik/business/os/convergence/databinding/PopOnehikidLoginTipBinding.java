/*
 * Binds the login tip layout to its two text views, either by inflating it through inflate or by
 * looking up the children of an existing root through bind; both paths end in bind, which feeds
 * the constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout pop_onehikid_login_tip: the tip's subtitle and its go-login button.
 */
public final class PopOnehikidLoginTipBinding implements ViewBinding {

    private final View rootView;

    public final TextView subtitle2;

    public final TextView goLogin;

    public PopOnehikidLoginTipBinding(View rootView, TextView subtitle2, TextView goLogin) {
        this.rootView = rootView;
        this.subtitle2 = subtitle2;
        this.goLogin = goLogin;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so the parent only supplies layout params, then adds the
     * view itself when asked; attachToParent true needs a non-null parent.
     */
    public static PopOnehikidLoginTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_onehikid_login_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopOnehikidLoginTipBinding bind(View rootView) {
        // Neither lookup is checked, so a root lacking subtitle2 or go_login yields a binding with
        // that field null.
        TextView subtitle2 = ViewBindings.findChildViewById(rootView, R.id.subtitle2);
        TextView goLogin = ViewBindings.findChildViewById(rootView, R.id.go_login);
        return new PopOnehikidLoginTipBinding(rootView, subtitle2, goLogin);
    }
}
