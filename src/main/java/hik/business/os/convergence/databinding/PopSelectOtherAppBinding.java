/*
 * Connects the pop_select_other_app layout to its four child views: inflate creates the view tree
 * and hands it to bind, which looks up each child and passes them, with the root, to the
 * constructor in field order.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout pop_select_other_app: the other product to open (its name and logo), the
 * popup's title and its close button.
 */
public final class PopSelectOtherAppBinding implements ViewBinding {

    private final View rootView;

    public final ImageView closeIv;

    public final TextView selectOtherApp;

    public final TextView otherApp;

    public final ImageView otherAppImg;

    public PopSelectOtherAppBinding(View rootView, ImageView closeIv, TextView selectOtherApp, TextView otherApp,
            ImageView otherAppImg) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.selectOtherApp = selectOtherApp;
        this.otherApp = otherApp;
        this.otherAppImg = otherAppImg;
    }

    /**
     * Returns the root passed to the constructor; when built through inflate this is the freshly
     * inflated layout.
     */
    @Nullable
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached and added afterwards, so calling with attachToParent true
     * and a null parent throws at addView.
     */
    public static PopSelectOtherAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_select_other_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopSelectOtherAppBinding bind(View rootView) {
        // None of the four lookups is checked; a missing id leaves the matching field null rather
        // than failing here.
        ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
        TextView selectOtherApp = ViewBindings.findChildViewById(rootView, R.id.select_other_app);
        TextView otherApp = ViewBindings.findChildViewById(rootView, R.id.other_app);
        ImageView otherAppImg = ViewBindings.findChildViewById(rootView, R.id.other_app_img);
        return new PopSelectOtherAppBinding(rootView, closeIv, selectOtherApp, otherApp, otherAppImg);
    }
}
