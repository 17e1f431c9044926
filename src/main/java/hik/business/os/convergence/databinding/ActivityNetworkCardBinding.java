/*
 * Binds the network-card layout. inflate inflates it without attaching, optionally adds the root
 * to the parent, and calls bind. bind looks up five children and passes them to the constructor.
 * The constructor stores each view twice, under a generic name and an id-based name. As a result,
 * button1 and pingAll, button2 and pingIP, button3 and pingIPCmd, and editText and unusedip refer
 * to the same views.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class ActivityNetworkCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same instance as pingAll, assigned from the same constructor argument.
     */
    @NonNull
    public final AppCompatButton button1;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatButton button3;

    /**
     * The only field assigned once, with no id-based twin.
     */
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Same instance as unusedip.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final AppCompatButton pingAll;

    @NonNull
    public final AppCompatButton pingIP;

    @NonNull
    public final AppCompatButton pingIPCmd;

    @NonNull
    public final EditText unusedip;

    /**
     * The three AppCompatButton arguments are stored as button1, button2 and button3 in that
     * order. Because they share a type, swapping them still compiles. The views come in the order
     * of their ids: ping_all, ping_ip, ping_ip_cmd, radio_group, unusedip (button1..3 are
     * pingAll, pingIP, pingIPCmd; editText is unusedip).
     */
    public ActivityNetworkCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button1, @NonNull AppCompatButton button2,
            @NonNull AppCompatButton button3, @NonNull RadioGroup radioGroup,
            @NonNull EditText editText) {
        this.rootLayout = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.radioGroup = radioGroup;
        this.editText = editText;
        this.pingAll = button1;
        this.pingIP = button2;
        this.pingIPCmd = button3;
        this.unusedip = editText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityNetworkCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetworkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams during inflation and must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_network_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetworkCardBinding bind(@NonNull View rootView) {
        // Lookups are not checked: an absent id leaves both fields that hold that view null. A
        // root that is not a ConstraintLayout fails at the cast below.
        AppCompatButton pingAll = ViewBindings.findChildViewById(rootView, R.id.ping_all);
        AppCompatButton pingIP = ViewBindings.findChildViewById(rootView, R.id.ping_ip);
        AppCompatButton pingIPCmd = ViewBindings.findChildViewById(rootView, R.id.ping_ip_cmd);
        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
        EditText unusedip = ViewBindings.findChildViewById(rootView, R.id.unusedip);
        return new ActivityNetworkCardBinding((ConstraintLayout) rootView, pingAll, pingIP, pingIPCmd, radioGroup, unusedip);
    }
}
