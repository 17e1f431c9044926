/*
 * Binds the QR-code-finding tips dialog layout, holding one plain View and six TextViews. Either
 * inflate overload loads the layout and passes the root to bind, which looks up all seven ids
 * beneath it in a fixed order. The private constructor runs only after every lookup succeeds, so
 * each field of a returned binding is non-null; otherwise a NullPointerException names the first
 * missing id.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_find_qrcode_tips_dialog_axiom2_component: the views its dialog reads, each found by its id.
 */
public final class FragmentFindQrcodeTipsDialogAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * The only plain View field: callers get base View methods such as click listeners without a
     * cast, but text methods would need one.
     */
    @NonNull
    public final View btnKnowInMaskCaptrue;
    /**
     * Six TextView fields follow, in the same order as the constructor parameters and the lookups
     * in bind.
     */
    @NonNull
    public final TextView clientSoftMessage;
    @NonNull
    public final TextView clientSoftTitle;
    @NonNull
    public final TextView deviceTitle;
    @NonNull
    public final TextView dvrNvrMessage;
    @NonNull
    public final TextView dvrNvrTitle;
    @NonNull
    public final TextView mineCodeTitle;

    /**
     * Private; bind is the only caller and passes the views in declaration order.
     */
    private FragmentFindQrcodeTipsDialogAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View btnKnowInMaskCaptrue,
            @NonNull TextView clientSoftMessage,
            @NonNull TextView clientSoftTitle,
            @NonNull TextView deviceTitle,
            @NonNull TextView dvrNvrMessage,
            @NonNull TextView dvrNvrTitle,
            @NonNull TextView mineCodeTitle) {
        this.rootView = rootView;
        this.btnKnowInMaskCaptrue = btnKnowInMaskCaptrue;
        this.clientSoftMessage = clientSoftMessage;
        this.clientSoftTitle = clientSoftTitle;
        this.deviceTitle = deviceTitle;
        this.dvrNvrMessage = dvrNvrMessage;
        this.dvrNvrTitle = dvrNvrTitle;
        this.mineCodeTitle = mineCodeTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a detached tree; the caller is responsible for placing getRoot() in a window or
     * container.
     */
    @NonNull
    public static FragmentFindQrcodeTipsDialogAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFindQrcodeTipsDialogAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the layout's root instead of the parent, and that root is the
        // view bind must search. The parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_find_qrcode_tips_dialog_axiom2_component, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, which therefore needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentFindQrcodeTipsDialogAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the throw, and only a full pass reaches
        // the return inside.
        missingId: {
            id = R.id.btn_know_in_mask_captrue;
            View btnKnowInMaskCaptrue = ViewBindings.findChildViewById(rootView, id);
            if (btnKnowInMaskCaptrue == null) {
                break missingId;
            }
            id = R.id.client_soft_message;
            TextView clientSoftMessage = ViewBindings.findChildViewById(rootView, id);
            if (clientSoftMessage == null) {
                break missingId;
            }
            id = R.id.client_soft_title;
            TextView clientSoftTitle = ViewBindings.findChildViewById(rootView, id);
            if (clientSoftTitle == null) {
                break missingId;
            }
            id = R.id.device_title;
            TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (deviceTitle == null) {
                break missingId;
            }
            // Example: when dvr_nvr_message is the first missing id, four lookups succeed and this
            // one yields null. The exception message then ends with dvr_nvr_message's resource
            // name.
            id = R.id.dvr_nvr_message;
            TextView dvrNvrMessage = ViewBindings.findChildViewById(rootView, id);
            if (dvrNvrMessage == null) {
                break missingId;
            }
            id = R.id.dvr_nvr_title;
            TextView dvrNvrTitle = ViewBindings.findChildViewById(rootView, id);
            if (dvrNvrTitle == null) {
                break missingId;
            }
            id = R.id.mine_code_title;
            TextView mineCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (mineCodeTitle == null) {
                break missingId;
            }
            return new FragmentFindQrcodeTipsDialogAxiom2ComponentBinding(rootView, btnKnowInMaskCaptrue, clientSoftMessage, clientSoftTitle, deviceTitle, dvrNvrMessage, dvrNvrTitle, mineCodeTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
