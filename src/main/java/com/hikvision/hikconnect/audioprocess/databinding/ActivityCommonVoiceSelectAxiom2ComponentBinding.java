/*
 * Binds the views of the voice select layout to typed fields. The inflate methods inflate the
 * layout, attach it to a parent only when asked, and pass the root to bind. bind looks up the four
 * required children under that root and builds the binding only when all are found. The binding
 * holds the root and the four views, all fixed at construction.
 */
package com.hikvision.hikconnect.audioprocess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.audioprocess.R;

/**
 * View binding of layout activity_common_voice_select_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityCommonVoiceSelectAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RelativeLayout emptyRl;
    @NonNull
    public final Button okButton;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final RecyclerView voiceRv;

    private ActivityCommonVoiceSelectAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull RelativeLayout emptyRl,
            @NonNull Button okButton,
            @NonNull TitleBar titleBar,
            @NonNull RecyclerView voiceRv) {
        this.rootView = rootView;
        this.emptyRl = emptyRl;
        this.okButton = okButton;
        this.titleBar = titleBar;
        this.voiceRv = voiceRv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonVoiceSelectAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached, so the caller places it on screen itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonVoiceSelectAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout's own root rather
        // than the parent, which bind needs; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_common_voice_select_axiom2_component, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityCommonVoiceSelectAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so any break from this block leaves it holding the id that
        // just failed, and the throw below reports that one.
        missingId: {
            id = R.id.empty_rl;
            RelativeLayout emptyRl = ViewBindings.findChildViewById(rootView, id);
            if (emptyRl == null) {
                break missingId;
            }
            id = R.id.ok_button;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.voice_rv;
            RecyclerView voiceRv = ViewBindings.findChildViewById(rootView, id);
            if (voiceRv == null) {
                break missingId;
            }
            // Reached only after all four lookups returned a view.
            return new ActivityCommonVoiceSelectAxiom2ComponentBinding(rootView, emptyRl, okButton, titleBar, voiceRv);
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
