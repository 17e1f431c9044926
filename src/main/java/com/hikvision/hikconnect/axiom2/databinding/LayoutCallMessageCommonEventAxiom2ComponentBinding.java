/*
 * Binds an already inflated view tree whose root is a LinearLayout to typed references for 35
 * child views: sixteen CheckBox and LinearLayout pairs sharing a name prefix, two TextViews and
 * one GroupLayout. Callers go through the static bind method, which looks up each child by the
 * R.id whose name matches its field. It throws if any child is absent, and only after every lookup
 * succeeds does it build the binding. The constructor merely stores what it receives, and getRoot
 * returns the same LinearLayout that was passed to bind. Every field is final, so a binding is
 * fixed once made and must be re-created for a new view tree.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.GroupLayout;

/**
 * Keeps one final public reference per bound view; callers read these fields directly, and getRoot
 * is the only accessor method.
 */
public final class LayoutCallMessageCommonEventAxiom2ComponentBinding implements ViewBinding {
    /**
     * The root of the bound tree, taken from the view given to bind after a LinearLayout cast and
     * handed out by getRoot; it is not one of the 35 looked-up children.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * From here the fields run in alphabetical order of their view ids, matching both the
     * constructor's parameter order and the order in which bind tries them; each CheckBox named
     * with Cb sits beside a LinearLayout named with Ll and the same prefix.
     */
    @NonNull
    public final CheckBox alarmTamperNewCb;
    @NonNull
    public final LinearLayout alarmTamperNewLl;
    /**
     * Among the checkbox prefixes, only alarmTamperNew also has a TextView besides its CheckBox
     * and LinearLayout pair.
     */
    @NonNull
    public final TextView alarmTamperNewTv;
    /**
     * Typed as the project's GroupLayout widget; the customPushTime prefix has this and a TextView
     * but no CheckBox or LinearLayout of its own.
     */
    @NonNull
    public final GroupLayout customPushTimeGl;
    @NonNull
    public final TextView customPushTimeTv;
    @NonNull
    public final CheckBox detectorStatusEventCb;
    @NonNull
    public final LinearLayout detectorStatusEventLl;
    @NonNull
    public final CheckBox emergencyEventCb;
    @NonNull
    public final LinearLayout emergencyEventLl;
    @NonNull
    public final CheckBox exDevStatusEventCb;
    @NonNull
    public final LinearLayout exDevStatusEventLl;
    @NonNull
    public final CheckBox exDevTamperEventCb;
    @NonNull
    public final LinearLayout exDevTamperEventLl;
    @NonNull
    public final CheckBox fireEventCb;
    @NonNull
    public final LinearLayout fireEventLl;
    @NonNull
    public final CheckBox gasEventCb;
    @NonNull
    public final LinearLayout gasEventLl;
    @NonNull
    public final CheckBox hostTamperEventCb;
    @NonNull
    public final LinearLayout hostTamperEventLl;
    @NonNull
    public final CheckBox intelligentAlarmCb;
    @NonNull
    public final LinearLayout intelligentAlarmLl;
    @NonNull
    public final CheckBox lifeSecurityCb;
    @NonNull
    public final LinearLayout lifeSecurityLl;
    @NonNull
    public final CheckBox medicalEventCb;
    @NonNull
    public final LinearLayout medicalEventLl;
    @NonNull
    public final CheckBox operateEventCb;
    @NonNull
    public final LinearLayout operateEventLl;
    @NonNull
    public final CheckBox panelCommunicateStatusCb;
    @NonNull
    public final LinearLayout panelCommunicateStatusLl;
    @NonNull
    public final CheckBox panelPowerStatusCb;
    @NonNull
    public final LinearLayout panelPowerStatusLl;
    /**
     * systemStatusCb and systemStatusEventCb are separate ids, each with its own LinearLayout;
     * their fields interleave here only because of alphabetical order.
     */
    @NonNull
    public final CheckBox systemStatusCb;
    @NonNull
    public final CheckBox systemStatusEventCb;
    @NonNull
    public final LinearLayout systemStatusEventLl;
    @NonNull
    public final LinearLayout systemStatusLl;

    public LayoutCallMessageCommonEventAxiom2ComponentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox alarmTamperNewCb, @NonNull LinearLayout alarmTamperNewLl, @NonNull TextView alarmTamperNewTv, @NonNull GroupLayout customPushTimeGl, @NonNull TextView customPushTimeTv, @NonNull CheckBox detectorStatusEventCb, @NonNull LinearLayout detectorStatusEventLl, @NonNull CheckBox emergencyEventCb, @NonNull LinearLayout emergencyEventLl, @NonNull CheckBox exDevStatusEventCb, @NonNull LinearLayout exDevStatusEventLl, @NonNull CheckBox exDevTamperEventCb, @NonNull LinearLayout exDevTamperEventLl, @NonNull CheckBox fireEventCb, @NonNull LinearLayout fireEventLl, @NonNull CheckBox gasEventCb, @NonNull LinearLayout gasEventLl, @NonNull CheckBox hostTamperEventCb, @NonNull LinearLayout hostTamperEventLl, @NonNull CheckBox intelligentAlarmCb, @NonNull LinearLayout intelligentAlarmLl, @NonNull CheckBox lifeSecurityCb, @NonNull LinearLayout lifeSecurityLl, @NonNull CheckBox medicalEventCb, @NonNull LinearLayout medicalEventLl, @NonNull CheckBox operateEventCb, @NonNull LinearLayout operateEventLl, @NonNull CheckBox panelCommunicateStatusCb, @NonNull LinearLayout panelCommunicateStatusLl, @NonNull CheckBox panelPowerStatusCb, @NonNull LinearLayout panelPowerStatusLl, @NonNull CheckBox systemStatusCb, @NonNull CheckBox systemStatusEventCb, @NonNull LinearLayout systemStatusEventLl, @NonNull LinearLayout systemStatusLl) {
        this.rootView = rootView;
        this.alarmTamperNewCb = alarmTamperNewCb;
        this.alarmTamperNewLl = alarmTamperNewLl;
        this.alarmTamperNewTv = alarmTamperNewTv;
        this.customPushTimeGl = customPushTimeGl;
        this.customPushTimeTv = customPushTimeTv;
        this.detectorStatusEventCb = detectorStatusEventCb;
        this.detectorStatusEventLl = detectorStatusEventLl;
        this.emergencyEventCb = emergencyEventCb;
        this.emergencyEventLl = emergencyEventLl;
        this.exDevStatusEventCb = exDevStatusEventCb;
        this.exDevStatusEventLl = exDevStatusEventLl;
        this.exDevTamperEventCb = exDevTamperEventCb;
        this.exDevTamperEventLl = exDevTamperEventLl;
        this.fireEventCb = fireEventCb;
        this.fireEventLl = fireEventLl;
        this.gasEventCb = gasEventCb;
        this.gasEventLl = gasEventLl;
        this.hostTamperEventCb = hostTamperEventCb;
        this.hostTamperEventLl = hostTamperEventLl;
        this.intelligentAlarmCb = intelligentAlarmCb;
        this.intelligentAlarmLl = intelligentAlarmLl;
        this.lifeSecurityCb = lifeSecurityCb;
        this.lifeSecurityLl = lifeSecurityLl;
        this.medicalEventCb = medicalEventCb;
        this.medicalEventLl = medicalEventLl;
        this.operateEventCb = operateEventCb;
        this.operateEventLl = operateEventLl;
        this.panelCommunicateStatusCb = panelCommunicateStatusCb;
        this.panelCommunicateStatusLl = panelCommunicateStatusLl;
        this.panelPowerStatusCb = panelPowerStatusCb;
        this.panelPowerStatusLl = panelPowerStatusLl;
        this.systemStatusCb = systemStatusCb;
        this.systemStatusEventCb = systemStatusEventCb;
        this.systemStatusEventLl = systemStatusEventLl;
        this.systemStatusLl = systemStatusLl;
    }

    // Looks up every child view in order and fails on the first id that is missing.
    @NonNull
    public static LayoutCallMessageCommonEventAxiom2ComponentBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found, and the exception message is built from it.
        int id;
        // Any break out of this labelled block skips the return and lands on the throw after it;
        // only reaching the end with all 35 views found builds a binding.
        missingId: {
            // ViewBindings.findChildViewById searches the children of view rather than view itself
            // and returns null when the id is absent; the result is cast to the local's type, so a
            // view of another class under this id throws ClassCastException instead of the
            // NullPointerException below.
            id = R.id.alarmTamperNewCb;
            CheckBox alarmTamperNewCb = ViewBindings.findChildViewById(view, id);
            if (alarmTamperNewCb == null) {
                break missingId;
            }
            id = R.id.alarmTamperNewLl;
            LinearLayout alarmTamperNewLl = ViewBindings.findChildViewById(view, id);
            if (alarmTamperNewLl == null) {
                break missingId;
            }
            id = R.id.alarmTamperNewTv;
            TextView alarmTamperNewTv = ViewBindings.findChildViewById(view, id);
            if (alarmTamperNewTv == null) {
                break missingId;
            }
            id = R.id.customPushTimeGl;
            // The lookup result is cast to GroupLayout at this assignment; any other view class
            // carrying the id customPushTimeGl fails here with ClassCastException.
            GroupLayout customPushTimeGl = ViewBindings.findChildViewById(view, id);
            if (customPushTimeGl == null) {
                break missingId;
            }
            id = R.id.customPushTimeTv;
            TextView customPushTimeTv = ViewBindings.findChildViewById(view, id);
            if (customPushTimeTv == null) {
                break missingId;
            }
            id = R.id.detectorStatusEventCb;
            CheckBox detectorStatusEventCb = ViewBindings.findChildViewById(view, id);
            if (detectorStatusEventCb == null) {
                break missingId;
            }
            id = R.id.detectorStatusEventLl;
            LinearLayout detectorStatusEventLl = ViewBindings.findChildViewById(view, id);
            if (detectorStatusEventLl == null) {
                break missingId;
            }
            id = R.id.emergencyEventCb;
            CheckBox emergencyEventCb = ViewBindings.findChildViewById(view, id);
            if (emergencyEventCb == null) {
                break missingId;
            }
            id = R.id.emergencyEventLl;
            LinearLayout emergencyEventLl = ViewBindings.findChildViewById(view, id);
            if (emergencyEventLl == null) {
                break missingId;
            }
            // Worked case of stopping at the first miss: if exDevStatusEventCb and fireEventCb are
            // both absent, id stays at exDevStatusEventCb, the error names only that view, and
            // fireEventCb is never searched for.
            id = R.id.exDevStatusEventCb;
            CheckBox exDevStatusEventCb = ViewBindings.findChildViewById(view, id);
            if (exDevStatusEventCb == null) {
                break missingId;
            }
            id = R.id.exDevStatusEventLl;
            LinearLayout exDevStatusEventLl = ViewBindings.findChildViewById(view, id);
            if (exDevStatusEventLl == null) {
                break missingId;
            }
            id = R.id.exDevTamperEventCb;
            CheckBox exDevTamperEventCb = ViewBindings.findChildViewById(view, id);
            if (exDevTamperEventCb == null) {
                break missingId;
            }
            id = R.id.exDevTamperEventLl;
            LinearLayout exDevTamperEventLl = ViewBindings.findChildViewById(view, id);
            if (exDevTamperEventLl == null) {
                break missingId;
            }
            id = R.id.fireEventCb;
            CheckBox fireEventCb = ViewBindings.findChildViewById(view, id);
            if (fireEventCb == null) {
                break missingId;
            }
            id = R.id.fireEventLl;
            LinearLayout fireEventLl = ViewBindings.findChildViewById(view, id);
            if (fireEventLl == null) {
                break missingId;
            }
            id = R.id.gasEventCb;
            CheckBox gasEventCb = ViewBindings.findChildViewById(view, id);
            if (gasEventCb == null) {
                break missingId;
            }
            id = R.id.gasEventLl;
            LinearLayout gasEventLl = ViewBindings.findChildViewById(view, id);
            if (gasEventLl == null) {
                break missingId;
            }
            id = R.id.hostTamperEventCb;
            CheckBox hostTamperEventCb = ViewBindings.findChildViewById(view, id);
            if (hostTamperEventCb == null) {
                break missingId;
            }
            id = R.id.hostTamperEventLl;
            LinearLayout hostTamperEventLl = ViewBindings.findChildViewById(view, id);
            if (hostTamperEventLl == null) {
                break missingId;
            }
            // Field names such as intelligentAlarmCb equal their id names, so renaming an id in
            // the layout means changing the R.id reference here, the field and the constructor
            // parameter together.
            id = R.id.intelligentAlarmCb;
            CheckBox intelligentAlarmCb = ViewBindings.findChildViewById(view, id);
            if (intelligentAlarmCb == null) {
                break missingId;
            }
            id = R.id.intelligentAlarmLl;
            LinearLayout intelligentAlarmLl = ViewBindings.findChildViewById(view, id);
            if (intelligentAlarmLl == null) {
                break missingId;
            }
            id = R.id.lifeSecurityCb;
            CheckBox lifeSecurityCb = ViewBindings.findChildViewById(view, id);
            if (lifeSecurityCb == null) {
                break missingId;
            }
            id = R.id.lifeSecurityLl;
            LinearLayout lifeSecurityLl = ViewBindings.findChildViewById(view, id);
            if (lifeSecurityLl == null) {
                break missingId;
            }
            id = R.id.medicalEventCb;
            CheckBox medicalEventCb = ViewBindings.findChildViewById(view, id);
            if (medicalEventCb == null) {
                break missingId;
            }
            id = R.id.medicalEventLl;
            LinearLayout medicalEventLl = ViewBindings.findChildViewById(view, id);
            if (medicalEventLl == null) {
                break missingId;
            }
            id = R.id.operateEventCb;
            CheckBox operateEventCb = ViewBindings.findChildViewById(view, id);
            if (operateEventCb == null) {
                break missingId;
            }
            id = R.id.operateEventLl;
            LinearLayout operateEventLl = ViewBindings.findChildViewById(view, id);
            if (operateEventLl == null) {
                break missingId;
            }
            id = R.id.panelCommunicateStatusCb;
            CheckBox panelCommunicateStatusCb = ViewBindings.findChildViewById(view, id);
            if (panelCommunicateStatusCb == null) {
                break missingId;
            }
            id = R.id.panelCommunicateStatusLl;
            LinearLayout panelCommunicateStatusLl = ViewBindings.findChildViewById(view, id);
            if (panelCommunicateStatusLl == null) {
                break missingId;
            }
            id = R.id.panelPowerStatusCb;
            CheckBox panelPowerStatusCb = ViewBindings.findChildViewById(view, id);
            if (panelPowerStatusCb == null) {
                break missingId;
            }
            id = R.id.panelPowerStatusLl;
            LinearLayout panelPowerStatusLl = ViewBindings.findChildViewById(view, id);
            if (panelPowerStatusLl == null) {
                break missingId;
            }
            // systemStatusCb is tried before systemStatusEventCb because of alphabetical order;
            // reordering these lookups changes which id is reported when several are missing.
            id = R.id.systemStatusCb;
            CheckBox systemStatusCb = ViewBindings.findChildViewById(view, id);
            if (systemStatusCb == null) {
                break missingId;
            }
            id = R.id.systemStatusEventCb;
            CheckBox systemStatusEventCb = ViewBindings.findChildViewById(view, id);
            if (systemStatusEventCb == null) {
                break missingId;
            }
            id = R.id.systemStatusEventLl;
            LinearLayout systemStatusEventLl = ViewBindings.findChildViewById(view, id);
            if (systemStatusEventLl == null) {
                break missingId;
            }
            // Last lookup; getting past this check means every one of the 35 children was found.
            id = R.id.systemStatusLl;
            LinearLayout systemStatusLl = ViewBindings.findChildViewById(view, id);
            if (systemStatusLl == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all children are found, so a root of
            // another type with every child present throws ClassCastException here rather than the
            // missing-view error; the arguments follow the constructor's order exactly.
            return new LayoutCallMessageCommonEventAxiom2ComponentBinding((LinearLayout) view, alarmTamperNewCb,
                    alarmTamperNewLl, alarmTamperNewTv, customPushTimeGl, customPushTimeTv, detectorStatusEventCb,
                    detectorStatusEventLl, emergencyEventCb, emergencyEventLl, exDevStatusEventCb, exDevStatusEventLl,
                    exDevTamperEventCb, exDevTamperEventLl, fireEventCb, fireEventLl, gasEventCb, gasEventLl,
                    hostTamperEventCb, hostTamperEventLl, intelligentAlarmCb, intelligentAlarmLl, lifeSecurityCb,
                    lifeSecurityLl, medicalEventCb, medicalEventLl, operateEventCb, operateEventLl,
                    panelCommunicateStatusCb, panelCommunicateStatusLl, panelPowerStatusCb, panelPowerStatusLl,
                    systemStatusCb, systemStatusEventCb, systemStatusEventLl, systemStatusLl);
        }
        // getResourceName gives the fully qualified name in the form package:id/entry; for
        // example, a missing alarmTamperNewTv yields a name whose entry part is alarmTamperNewTv.
        String resourceName = view.getResources().getResourceName(id);
        // The same NullPointerException type is thrown whichever lookup failed; the message
        // carries only the resource name, not the view class that was expected.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the rootView field, which is the very object passed to bind.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
