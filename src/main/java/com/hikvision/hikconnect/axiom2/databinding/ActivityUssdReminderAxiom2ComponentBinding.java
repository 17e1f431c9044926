/*
 * Wraps a query screen's view tree and resolves eight ids under its root into public fields: a
 * TextView for the command, several layout containers, query and retry controls, and the title
 * bar. The inflate overloads create the tree from the layout resource and hand its root to bind.
 * bind looks up the ids in alphabetical order and constructs the binding only when every one is
 * found; otherwise it throws naming the first missing id.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_ussd_reminder_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityUssdReminderAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * commandInput is typed TextView, so its text can be read and set directly; bind throws
     * ClassCastException if the view under command_input is not a TextView.
     */
    @NonNull
    public final TextView commandInput;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View errorLayout;
    @NonNull
    public final View inputLayout;
    /**
     * queryButton and retryBtn are plain View; clicks can be wired without a cast, text changes
     * need one.
     */
    @NonNull
    public final View queryButton;
    @NonNull
    public final View remainderLayout;
    @NonNull
    public final View retryBtn;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Six of the eight view parameters are plain View, so swapping two at the call in bind
     * compiles and silently binds the wrong views.
     */
    private ActivityUssdReminderAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TextView commandInput,
            @NonNull View contentLayout,
            @NonNull View errorLayout,
            @NonNull View inputLayout,
            @NonNull View queryButton,
            @NonNull View remainderLayout,
            @NonNull View retryBtn,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.commandInput = commandInput;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.inputLayout = inputLayout;
        this.queryButton = queryButton;
        this.remainderLayout = remainderLayout;
        this.retryBtn = retryBtn;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUssdReminderAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUssdReminderAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends only layout params here; the explicit addView below does the attaching
        // and keeps the returned root the layout's top view.
        View root = inflater.inflate(R.layout.activity_ussd_reminder_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityUssdReminderAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups search rootView's descendants only; a root that is not a ViewGroup makes
            // this first lookup return null.
            id = R.id.command_input;
            TextView commandInput = ViewBindings.findChildViewById(rootView, id);
            if (commandInput == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.error_layout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            id = R.id.input_layout;
            View inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.query_button;
            View queryButton = ViewBindings.findChildViewById(rootView, id);
            if (queryButton == null) {
                break missingId;
            }
            id = R.id.remainder_layout;
            View remainderLayout = ViewBindings.findChildViewById(rootView, id);
            if (remainderLayout == null) {
                break missingId;
            }
            id = R.id.retry_btn;
            View retryBtn = ViewBindings.findChildViewById(rootView, id);
            if (retryBtn == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityUssdReminderAxiom2ComponentBinding(rootView, commandInput, contentLayout, errorLayout, inputLayout, queryButton, remainderLayout, retryBtn, titleBar);
        }
        // Example: with command_input and content_layout found but error_layout absent, id is
        // R.id.error_layout and the message names it; the later five ids are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
