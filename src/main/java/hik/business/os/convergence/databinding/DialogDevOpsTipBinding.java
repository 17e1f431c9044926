/*
 * Binds the dev ops tip dialog: inflate loads dialog_dev_ops_tip, and bind stores the root as a
 * plain View with its four children. None of the lookups is checked, so a child absent from the
 * layout is null.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout dialog_dev_ops_tip: the tip's title and text, the go-to button and the close button.
 */
public final class DialogDevOpsTipBinding implements ViewBinding {

    /**
     * Never cast, so bind accepts a root of any view type; getRoot returns it unchanged.
     */
    private final View rootView;

    public final TextView titleTv;

    public final TextView devOpsTips;

    public final TextView gotoDevOps;

    public final ImageView tipsClose;

    public DialogDevOpsTipBinding(View rootView, TextView titleTv, TextView devOpsTips, TextView gotoDevOps,
            ImageView tipsClose) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.devOpsTips = devOpsTips;
        this.gotoDevOps = gotoDevOps;
        this.tipsClose = tipsClose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogDevOpsTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only when attachToParent is true; a null parent
        // in that case throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_dev_ops_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDevOpsTipBinding bind(View rootView) {
        TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
        TextView devOpsTips = ViewBindings.findChildViewById(rootView, R.id.dev_ops_tips);
        TextView gotoDevOps = ViewBindings.findChildViewById(rootView, R.id.goto_dev_ops);
        ImageView tipsClose = ViewBindings.findChildViewById(rootView, R.id.tips_close);
        // Arguments go in the order the constructor declares: title, tip text, go-to text and
        // close image.
        return new DialogDevOpsTipBinding(rootView, titleTv, devOpsTips, gotoDevOps, tipsClose);
    }
}
