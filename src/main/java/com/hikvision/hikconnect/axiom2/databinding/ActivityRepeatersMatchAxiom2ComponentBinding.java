/*
 * Provides the binding for the repeaters match screen layout, holding its layout sections, timer
 * texts, images, buttons and title bar as final fields. The inflate overloads inflate the layout
 * without attaching, optionally add it to a parent, and pass the root to bind. bind resolves
 * eleven ids one after another. It builds the instance only when all are present and throws on the
 * first absent one. getRoot hands back the same root that bind received.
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
 * View binding of layout activity_repeaters_match_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityRepeatersMatchAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * This field and matchingLayout, startLayout, testSwitchBtn and testingLl are typed as plain
     * View. Callers get only View methods on them without casting.
     */
    @NonNull
    public final View matchDevSizeLl;
    @NonNull
    public final View matchingLayout;
    @NonNull
    public final TextView minuteText;
    @NonNull
    public final ImageView pairingImage;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ImageView signalTestBgIv;
    /**
     * Declared as a TextView although its name suggests a button. Callers can set its text, and
     * any view class under start_button that is not a TextView fails with ClassCastException in
     * bind.
     */
    @NonNull
    public final TextView startButton;
    @NonNull
    public final View startLayout;
    @NonNull
    public final View testSwitchBtn;
    @NonNull
    public final View testingLl;
    @NonNull
    public final TitleBar titleBar;

    private ActivityRepeatersMatchAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View matchDevSizeLl,
            @NonNull View matchingLayout,
            @NonNull TextView minuteText,
            @NonNull ImageView pairingImage,
            @NonNull TextView secondText,
            @NonNull ImageView signalTestBgIv,
            @NonNull TextView startButton,
            @NonNull View startLayout,
            @NonNull View testSwitchBtn,
            @NonNull View testingLl,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.matchDevSizeLl = matchDevSizeLl;
        this.matchingLayout = matchingLayout;
        this.minuteText = minuteText;
        this.pairingImage = pairingImage;
        this.secondText = secondText;
        this.signalTestBgIv = signalTestBgIv;
        this.startButton = startButton;
        this.startLayout = startLayout;
        this.testSwitchBtn = testSwitchBtn;
        this.testingLl = testingLl;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepeatersMatchAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepeatersMatchAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated layout root, not the parent, is what bind
        // searches and what getRoot returns.
        View root = inflater.inflate(R.layout.activity_repeaters_match_axiom2_component, parent, false);
        // parent must be non-null when this branch is taken, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityRepeatersMatchAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so that after a break the exception can report it.
        int id;
        // Any null lookup breaks out here. The remaining lookups and the constructor are skipped,
        // and execution falls to the throw.
        missingId: {
            id = R.id.match_dev_size_ll;
            View matchDevSizeLl = ViewBindings.findChildViewById(rootView, id);
            if (matchDevSizeLl == null) {
                break missingId;
            }
            id = R.id.matching_layout;
            View matchingLayout = ViewBindings.findChildViewById(rootView, id);
            if (matchingLayout == null) {
                break missingId;
            }
            id = R.id.minute_text;
            TextView minuteText = ViewBindings.findChildViewById(rootView, id);
            if (minuteText == null) {
                break missingId;
            }
            id = R.id.pairing_image;
            ImageView pairingImage = ViewBindings.findChildViewById(rootView, id);
            if (pairingImage == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.signal_test_bg_iv;
            ImageView signalTestBgIv = ViewBindings.findChildViewById(rootView, id);
            if (signalTestBgIv == null) {
                break missingId;
            }
            id = R.id.start_button;
            TextView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }
            id = R.id.start_layout;
            View startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }
            id = R.id.test_switch_btn;
            View testSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (testSwitchBtn == null) {
                break missingId;
            }
            id = R.id.testing_ll;
            View testingLl = ViewBindings.findChildViewById(rootView, id);
            if (testingLl == null) {
                break missingId;
            }
            // Last of the eleven lookups; success here means every required view exists.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // All eleven views were found; they are stored in the same order as the constructor
            // parameters.
            return new ActivityRepeatersMatchAxiom2ComponentBinding(rootView, matchDevSizeLl, matchingLayout, minuteText, pairingImage, secondText, signalTestBgIv, startButton, startLayout, testSwitchBtn, testingLl, titleBar);
        }
        // Example: if pairing_image and title_bar are both missing, the break fires at
        // pairing_image, the fourth lookup, so only pairing_image is named in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
