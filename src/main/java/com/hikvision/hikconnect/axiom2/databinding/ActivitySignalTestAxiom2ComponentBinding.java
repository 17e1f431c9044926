/*
 * Collects the child views of layout activity_signal_test_axiom2_component into final fields, so
 * the screen can reach them without id lookups of its own. Callers get an instance from one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or they call bind on a
 * root they already have. bind looks each view up in a fixed order and calls the private
 * constructor only after every lookup has found a view. If any lookup fails, bind throws and no
 * binding is built. Apart from these references, set once and never reassigned, the object keeps
 * no state.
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
 * View binding of layout activity_signal_test_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivitySignalTestAxiom2ComponentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind found every other field among this view's descendants.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView minuteText;
    /**
     * Declared as plain View, so callers can use only View methods on it, such as setVisibility,
     * unless they cast.
     */
    @NonNull
    public final View scrollViewSleep;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ImageView signalImage;
    @NonNull
    public final TextView signalStrengthTv;
    @NonNull
    public final ImageView signalTestBgIv;
    @NonNull
    public final ImageView signalTestBgRunningIv;
    @NonNull
    public final TextView startBtn;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView testSwitchBtn;
    @NonNull
    public final View testingLayout;
    @NonNull
    public final View testingLl;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvSleepTip;

    private ActivitySignalTestAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull TextView minuteText,
            @NonNull View scrollViewSleep,
            @NonNull TextView secondText,
            @NonNull ImageView signalImage,
            @NonNull TextView signalStrengthTv,
            @NonNull ImageView signalTestBgIv,
            @NonNull ImageView signalTestBgRunningIv,
            @NonNull TextView startBtn,
            @NonNull TextView startText,
            @NonNull TextView testSwitchBtn,
            @NonNull View testingLayout,
            @NonNull View testingLl,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvSleepTip) {
        this.rootView = rootView;
        this.minuteText = minuteText;
        this.scrollViewSleep = scrollViewSleep;
        this.secondText = secondText;
        this.signalImage = signalImage;
        this.signalStrengthTv = signalStrengthTv;
        this.signalTestBgIv = signalTestBgIv;
        this.signalTestBgRunningIv = signalTestBgRunningIv;
        this.startBtn = startBtn;
        this.startText = startText;
        this.testSwitchBtn = testSwitchBtn;
        this.testingLayout = testingLayout;
        this.testingLl = testingLl;
        this.titleBar = titleBar;
        this.tvSleepTip = tvSleepTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the layout's root element have no
     * container to build LayoutParams from until a caller adds the root somewhere.
     */
    @NonNull
    public static ActivitySignalTestAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with a null parent and true,
     * parent.addView throws a NullPointerException.
     */
    @NonNull
    public static ActivitySignalTestAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, because attaching would make it return parent
        // instead of the inflated root, and bind needs the layout's own root. The parent is still
        // passed, so the root's LayoutParams are built for that container type.
        View root = inflater.inflate(R.layout.activity_signal_test_axiom2_component, parent, false);
        if (attachToParent) {
            // Attached here, after inflation, so bind gets the same root whether or not it is
            // attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivitySignalTestAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id that came back null,
        // and the exception can name it.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; only a run in
        // which all lookups succeed reaches the return.
        missingId: {
            // Lookups run in constructor-argument order, so when several views are missing the
            // message names only the first one in this order.
            id = R.id.minute_text;
            TextView minuteText = ViewBindings.findChildViewById(rootView, id);
            if (minuteText == null) {
                break missingId;
            }
            id = R.id.scroll_view_sleep;
            View scrollViewSleep = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewSleep == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.signal_image;
            // The generic result is cast to ImageView at this assignment, so a view that has this
            // id but a different class ends in a ClassCastException instead of the missing-view
            // message.
            ImageView signalImage = ViewBindings.findChildViewById(rootView, id);
            if (signalImage == null) {
                break missingId;
            }
            id = R.id.signal_strength_tv;
            TextView signalStrengthTv = ViewBindings.findChildViewById(rootView, id);
            if (signalStrengthTv == null) {
                break missingId;
            }
            id = R.id.signal_test_bg_iv;
            ImageView signalTestBgIv = ViewBindings.findChildViewById(rootView, id);
            if (signalTestBgIv == null) {
                break missingId;
            }
            id = R.id.signal_test_bg_running_iv;
            ImageView signalTestBgRunningIv = ViewBindings.findChildViewById(rootView, id);
            if (signalTestBgRunningIv == null) {
                break missingId;
            }
            id = R.id.start_btn;
            TextView startBtn = ViewBindings.findChildViewById(rootView, id);
            if (startBtn == null) {
                break missingId;
            }
            id = R.id.start_text;
            TextView startText = ViewBindings.findChildViewById(rootView, id);
            if (startText == null) {
                break missingId;
            }
            id = R.id.test_switch_btn;
            TextView testSwitchBtn = ViewBindings.findChildViewById(rootView, id);
            if (testSwitchBtn == null) {
                break missingId;
            }
            id = R.id.testing_layout;
            View testingLayout = ViewBindings.findChildViewById(rootView, id);
            if (testingLayout == null) {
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
            id = R.id.tv_sleep_tip;
            TextView tvSleepTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTip == null) {
                break missingId;
            }
            // Reached only when every lookup above returned a view.
            return new ActivitySignalTestAxiom2ComponentBinding(rootView, minuteText, scrollViewSleep, secondText, signalImage, signalStrengthTv, signalTestBgIv, signalTestBgRunningIv, startBtn, startText, testSwitchBtn, testingLayout, testingLl, titleBar, tvSleepTip);
        }
        // getResourceName gives a "package:id/entry" string. For example, if only tv_sleep_tip is
        // absent, every earlier lookup succeeds, id holds R.id.tv_sleep_tip at the break, and the
        // message ends in "id/tv_sleep_tip".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
