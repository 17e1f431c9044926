/*
 * Binds the layout activity_add_phone_axiom2_component to typed fields. inflate creates the views,
 * and bind finds the add, clear, delete and save controls, the two phone text fields, the title
 * bar and the country text; only a complete set reaches the private constructor. A layout that
 * lacks any of these ids cannot yield a binding, so adding or renaming an id means changing bind
 * as well.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_add_phone_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityAddPhoneAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * addPhoneBtn, clearBtn, phoneDelIb and saveBtn are typed as plain View, so the screen can use
     * View methods such as listeners or visibility on them but needs a cast for anything more.
     */
    @NonNull
    public final View addPhoneBtn;
    @NonNull
    public final View clearBtn;
    @NonNull
    public final View phoneDelIb;
    /**
     * phoneEdt and phoneEt are separate EditTexts under separate ids; both must exist in the
     * layout, and bind looks up phoneEdt first.
     */
    @NonNull
    public final EditText phoneEdt;
    @NonNull
    public final EditText phoneEt;
    @NonNull
    public final View saveBtn;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCountry;

    /**
     * Private and positional; bind passes the views in this order, and because several arguments
     * share the View type, a swapped pair would still compile.
     */
    private ActivityAddPhoneAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View addPhoneBtn,
            @NonNull View clearBtn,
            @NonNull View phoneDelIb,
            @NonNull EditText phoneEdt,
            @NonNull EditText phoneEt,
            @NonNull View saveBtn,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvCountry) {
        this.rootView = rootView;
        this.addPhoneBtn = addPhoneBtn;
        this.clearBtn = clearBtn;
        this.phoneDelIb = phoneDelIb;
        this.phoneEdt = phoneEdt;
        this.phoneEt = phoneEt;
        this.saveBtn = saveBtn;
        this.titleBar = titleBar;
        this.tvCountry = tvCountry;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddPhoneAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddPhoneAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's LayoutParams; attachment happens through addView below
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_phone_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityAddPhoneAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first lookup; a rootView that is not a ViewGroup has no children to search, so
            // binding fails on add_phone_btn whatever the layout contains.
            id = R.id.add_phone_btn;
            View addPhoneBtn = ViewBindings.findChildViewById(rootView, id);
            if (addPhoneBtn == null) {
                break missingId;
            }
            id = R.id.clear_btn;
            View clearBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearBtn == null) {
                break missingId;
            }
            id = R.id.phone_del_ib;
            View phoneDelIb = ViewBindings.findChildViewById(rootView, id);
            if (phoneDelIb == null) {
                break missingId;
            }
            id = R.id.phone_edt;
            EditText phoneEdt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdt == null) {
                break missingId;
            }
            id = R.id.phone_et;
            EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }
            id = R.id.save_btn;
            View saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_country;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }
            // Reached only after every lookup returned non-null; the argument order must match the
            // constructor's parameters, since several neighbours share a type.
            return new ActivityAddPhoneAxiom2ComponentBinding(rootView, addPhoneBtn, clearBtn, phoneDelIb, phoneEdt, phoneEt, saveBtn, titleBar, tvCountry);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
