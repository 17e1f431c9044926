/*
 * Binds the activity_pircam_capture_test layout: a root view plus eight required children, some
 * typed as ImageView, TextView or TitleBar so they can be used without casting. Both inflate
 * overloads funnel into bind, which looks the ids up one after another from btn_start through
 * title_bar. It builds the instance only when all eight are found. The fields are final and set
 * once, so a binding never changes which views it refers to.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_pircam_capture_test: the views its screen reads, each found by its id.
 */
public final class ActivityPircamCaptureTestBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View btnStart;
    @NonNull
    public final View ivGuide;
    @NonNull
    public final ImageView ivPicture;
    @NonNull
    public final View lyPicture;
    @NonNull
    public final TextView minuteText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final View testingLl;
    @NonNull
    public final TitleBar titleBar;

    private ActivityPircamCaptureTestBinding(@NonNull View rootView,
            @NonNull View btnStart,
            @NonNull View ivGuide,
            @NonNull ImageView ivPicture,
            @NonNull View lyPicture,
            @NonNull TextView minuteText,
            @NonNull TextView secondText,
            @NonNull View testingLl,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.ivGuide = ivGuide;
        this.ivPicture = ivPicture;
        this.lyPicture = lyPicture;
        this.minuteText = minuteText;
        this.secondText = secondText;
        this.testingLl = testingLl;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPircamCaptureTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the caller must place
        // the root in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPircamCaptureTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always requested as false here and then done with addView when
        // attachToParent is set. That way the value returned is the inflated root, which is what
        // bind must receive.
        View root = inflater.inflate(R.layout.activity_pircam_capture_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityPircamCaptureTestBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the exception below names the id that failed rather than
        // the last one that succeeded.
        int id;
        missingId: {
            id = R.id.btn_start;
            View btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }
            id = R.id.iv_guide;
            View ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }
            id = R.id.iv_picture;
            // findChildViewById is generic, so the result is cast to ImageView as it is assigned.
            // A view of another class under iv_picture throws ClassCastException here instead of
            // reaching the null check.
            ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }
            id = R.id.ly_picture;
            View lyPicture = ViewBindings.findChildViewById(rootView, id);
            if (lyPicture == null) {
                break missingId;
            }
            id = R.id.minute_text;
            TextView minuteText = ViewBindings.findChildViewById(rootView, id);
            if (minuteText == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.testing_ll;
            View testingLl = ViewBindings.findChildViewById(rootView, id);
            if (testingLl == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded, which is why every constructor
            // argument can be marked non-null.
            return new ActivityPircamCaptureTestBinding(rootView, btnStart, ivGuide, ivPicture, lyPicture, minuteText, secondText, testingLl, titleBar);
        }
        // Example: with btn_start and iv_guide present but iv_picture missing, the first two
        // checks pass. id is R.id.iv_picture at the break, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
