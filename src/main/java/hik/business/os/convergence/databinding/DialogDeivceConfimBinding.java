/*
 * Binds the device confirmation dialog. inflate loads dialog_deivce_confim detached and optionally
 * adds it to parent. bind looks up four children of the FrameLayout root without checking them, so
 * a missing child leaves its field null.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * The FrameLayout root, which getRoot returns, with the dialog's close button, content, ok button
 * and title. The constructor takes the views in the order of their ids (close_button, content,
 * ok_button, title).
 */
public final class DialogDeivceConfimBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public final ImageView closeButton;

    public final TextView content;

    /**
     * A Button, unlike the other three children, which are an ImageView and two TextViews.
     */
    public final Button okButton;

    public final TextView title;

    /**
     * Fields take the arguments by position, not by parameter name: deviceImg becomes closeButton,
     * deviceNameTv becomes content, nextStepBtn becomes okButton and warningMsgTv becomes title.
     */
    public DialogDeivceConfimBinding(FrameLayout rootLayout, ImageView deviceImg, TextView deviceNameTv,
                                     Button nextStepBtn, TextView warningMsgTv) {
        this.rootLayout = rootLayout;
        this.closeButton = deviceImg;
        this.content = deviceNameTv;
        this.okButton = nextStepBtn;
        this.title = warningMsgTv;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static DialogDeivceConfimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; with attachToParent true it is added to parent, which
        // must then be non-null.
        View root = inflater.inflate(R.layout.dialog_deivce_confim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDeivceConfimBinding bind(View rootView) {
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
        TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
        Button okButton = ViewBindings.findChildViewById(rootView, R.id.ok_button);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        // The FrameLayout cast follows the lookups, so a root of another type throws
        // ClassCastException here.
        return new DialogDeivceConfimBinding((FrameLayout) rootView, closeButton, content, okButton, title);
    }
}
