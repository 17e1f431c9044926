/*
 * Gives the card-list activity typed references to its RecyclerView and title bar. inflate builds
 * the layout and delegates to bind. bind fails with an exception naming the first of the two ids
 * it cannot find, and otherwise returns an immutable binding.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_card_list_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityCardListAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView rvCard;
    @NonNull
    public final TitleBar titleBar;

    private ActivityCardListAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull RecyclerView rvCard,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.rvCard = rvCard;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCardListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag keeps the return value as the inflated root. Attaching is done
        // separately, and only on request.
        View root = inflater.inflate(R.layout.activity_card_list_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityCardListAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups break to the throw on null, so a returned binding never holds a null view.
        missingId: {
            id = R.id.rv_card;
            RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
            if (rvCard == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityCardListAxiom2ComponentBinding(rootView, rvCard, titleBar);
        }
        // If rv_card is absent, the first check breaks and the message names id/rv_card, even when
        // title_bar is also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
