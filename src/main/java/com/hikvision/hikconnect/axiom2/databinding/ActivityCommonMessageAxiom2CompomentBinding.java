/*
 * Binds the common message layout, giving its screen the message EditText, the save and delete
 * controls, a loading view and an included load-error page as fields. bind walks seven ids in a
 * set order and creates the instance through the private constructor only after all are found. The
 * load-error include is kept as a LoadErrorPageBinding built from the view found under load_error.
 * A missing id makes bind throw instead of returning a partly filled object.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_common_message_axiom2_compoment: the views its screen reads, each found by its id.
 */
public final class ActivityCommonMessageAxiom2CompomentBinding implements ViewBinding {
    /**
     * Returned by getRoot and searched by bind; the other fields lie beneath it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final ImageView ivDelete;
    /**
     * A nested binding for the included load-error page; its inner views are reached through this
     * object's fields, not from rootView.
     */
    @NonNull
    public final LoadErrorPageBinding loadError;
    @NonNull
    public final View loadingView;
    /**
     * The one editable widget here; its text is what the screen reads as message content.
     */
    @NonNull
    public final EditText messageContent;
    @NonNull
    public final TextView saveMessage;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private so instances exist only after bind has found every view.
     */
    private ActivityCommonMessageAxiom2CompomentBinding(@NonNull View rootView,
            @NonNull View contentLayout,
            @NonNull ImageView ivDelete,
            @NonNull LoadErrorPageBinding loadError,
            @NonNull View loadingView,
            @NonNull EditText messageContent,
            @NonNull TextView saveMessage,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivDelete = ivDelete;
        this.loadError = loadError;
        this.loadingView = loadingView;
        this.messageContent = messageContent;
        this.saveMessage = saveMessage;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonMessageAxiom2CompomentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root's layout_ attributes are ignored, and the caller
        // places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonMessageAxiom2CompomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only; attaching is done by addView below, so
        // parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_common_message_axiom2_compoment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityCommonMessageAxiom2CompomentBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup leaves this block early; the id variable then names the view that was
        // not found.
        missingId: {
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.load_error;
            View loadErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loadErrorView == null) {
                break missingId;
            }
            // The include's top view is wrapped in its own binding before the loading view is
            // looked up.
            LoadErrorPageBinding loadError = LoadErrorPageBinding.bind(loadErrorView);
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.message_content;
            EditText messageContent = ViewBindings.findChildViewById(rootView, id);
            if (messageContent == null) {
                break missingId;
            }
            id = R.id.save_message;
            TextView saveMessage = ViewBindings.findChildViewById(rootView, id);
            if (saveMessage == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityCommonMessageAxiom2CompomentBinding(rootView, contentLayout, ivDelete, loadError, loadingView, messageContent, saveMessage, titleBar);
        }
        // Reports just the first absent id in lookup order; with message_content missing, id holds
        // R.id.message_content when the block is left.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
