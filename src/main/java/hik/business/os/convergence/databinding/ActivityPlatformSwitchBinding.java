/*
 * Binds the platform-switch layout. inflate inflates it without attaching, optionally adds the
 * root to the parent, and calls bind. bind looks up 21 children by id and passes them by position
 * to the constructor. The constructor stores every view under an id-based field. Five of them are
 * stored a second time under a generic field: button, radioGroup, radioButton, switchCompat and
 * editText.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class ActivityPlatformSwitchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same instance as confirm.
     */
    @NonNull
    public final Button button;

    /**
     * Same instance as oneHikId, the only RadioGroup argument.
     */
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Same instance as other: bind passes the other view as the seventh argument, which is the
     * parameter named radioButton.
     */
    @NonNull
    public final RadioButton radioButton;

    /**
     * Same instance as sslSwitch.
     */
    @NonNull
    public final SwitchCompat switchCompat;

    /**
     * Same instance as url.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final Button confirm;

    @NonNull
    public final RadioButton dev1;

    @NonNull
    public final RadioButton dev3;

    @NonNull
    public final RadioButton eute;

    @NonNull
    public final RadioGroup oneHikId;

    @NonNull
    public final RadioButton other;

    @NonNull
    public final RadioButton pe;

    @NonNull
    public final RadioButton sgpte;

    @NonNull
    public final SwitchCompat sslSwitch;

    /**
     * Filled from the constructor parameter named hiddenCloudRb, which bind supplies with the view
     * found at uat1.
     */
    @NonNull
    public final RadioButton uat1;

    @NonNull
    public final RadioButton uat2;

    @NonNull
    public final RadioButton uat3;

    @NonNull
    public final RadioButton uat4;

    @NonNull
    public final RadioButton uat5;

    @NonNull
    public final RadioButton uat6;

    @NonNull
    public final RadioButton uat7;

    @NonNull
    public final RadioButton uat8;

    @NonNull
    public final RadioButton uat9;

    @NonNull
    public final RadioButton uat9Inner;

    @NonNull
    public final RadioButton ucloud;

    @NonNull
    public final EditText url;

    /**
     * Arguments are matched by position. Most parameters have the type RadioButton, so the
     * caller's order alone decides which button ends up in the radioButton field. The views come
     * in the order of their ids: confirm, dev1, dev3, eute, one_hik_id, other, pe, sgpte,
     * ssl_switch, uat1..uat9, uat9_inner, ucloud, url.
     */
    public ActivityPlatformSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
            @NonNull RadioButton radioButton4, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton radioButton, @NonNull RadioButton radioButton5,
            @NonNull RadioButton radioButton6, @NonNull SwitchCompat switchCompat,
            @NonNull RadioButton hiddenCloudRb, @NonNull RadioButton radioButton7,
            @NonNull RadioButton radioButton8, @NonNull RadioButton radioButton9,
            @NonNull RadioButton radioButton10, @NonNull RadioButton radioButton11,
            @NonNull RadioButton radioButton12, @NonNull RadioButton radioButton13,
            @NonNull RadioButton radioButton14, @NonNull RadioButton radioButton15,
            @NonNull RadioButton radioButton16, @NonNull EditText editText) {
        // rootView is kept as rootLayout and returned by getRoot.
        this.rootLayout = rootView;
        this.button = button;
        this.radioGroup = radioGroup;
        this.radioButton = radioButton;
        this.switchCompat = switchCompat;
        this.editText = editText;
        this.confirm = button;
        this.dev1 = radioButton2;
        this.dev3 = radioButton3;
        this.eute = radioButton4;
        this.oneHikId = radioGroup;
        this.other = radioButton;
        this.pe = radioButton5;
        this.sgpte = radioButton6;
        this.sslSwitch = switchCompat;
        this.uat1 = hiddenCloudRb;
        this.uat2 = radioButton7;
        this.uat3 = radioButton8;
        this.uat4 = radioButton9;
        this.uat5 = radioButton10;
        this.uat6 = radioButton11;
        this.uat7 = radioButton12;
        this.uat8 = radioButton13;
        this.uat9 = radioButton14;
        this.uat9Inner = radioButton15;
        this.ucloud = radioButton16;
        this.url = editText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPlatformSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlatformSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams during inflation and must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_platform_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlatformSwitchBinding bind(@NonNull View rootView) {
        // No lookup is checked. An absent id leaves its field null; for confirm, one_hik_id,
        // other, ssl_switch or url, the generic twin field is left null too. A view of the wrong
        // type fails with ClassCastException at the assignment.
        Button confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
        RadioButton dev1 = ViewBindings.findChildViewById(rootView, R.id.dev1);
        RadioButton dev3 = ViewBindings.findChildViewById(rootView, R.id.dev3);
        RadioButton eute = ViewBindings.findChildViewById(rootView, R.id.eute);
        RadioGroup oneHikId = ViewBindings.findChildViewById(rootView, R.id.one_hik_id);
        RadioButton other = ViewBindings.findChildViewById(rootView, R.id.other);
        RadioButton pe = ViewBindings.findChildViewById(rootView, R.id.pe);
        RadioButton sgpte = ViewBindings.findChildViewById(rootView, R.id.sgpte);
        SwitchCompat sslSwitch = ViewBindings.findChildViewById(rootView, R.id.ssl_switch);
        RadioButton uat1 = ViewBindings.findChildViewById(rootView, R.id.uat1);
        RadioButton uat2 = ViewBindings.findChildViewById(rootView, R.id.uat2);
        RadioButton uat3 = ViewBindings.findChildViewById(rootView, R.id.uat3);
        RadioButton uat4 = ViewBindings.findChildViewById(rootView, R.id.uat4);
        RadioButton uat5 = ViewBindings.findChildViewById(rootView, R.id.uat5);
        RadioButton uat6 = ViewBindings.findChildViewById(rootView, R.id.uat6);
        RadioButton uat7 = ViewBindings.findChildViewById(rootView, R.id.uat7);
        RadioButton uat8 = ViewBindings.findChildViewById(rootView, R.id.uat8);
        RadioButton uat9 = ViewBindings.findChildViewById(rootView, R.id.uat9);
        RadioButton uat9Inner = ViewBindings.findChildViewById(rootView, R.id.uat9_inner);
        RadioButton ucloud = ViewBindings.findChildViewById(rootView, R.id.ucloud);
        EditText url = ViewBindings.findChildViewById(rootView, R.id.url);
        // Positions here must match the constructor's parameter list. Swapping two RadioButton
        // arguments, say dev1 and dev3, still compiles but stores each view in the other's field.
        // The root cast throws if the layout root is not a ConstraintLayout.
        return new ActivityPlatformSwitchBinding((ConstraintLayout) rootView, confirm, dev1, dev3, eute, oneHikId, other, pe, sgpte, sslSwitch, uat1, uat2, uat3, uat4, uat5, uat6, uat7, uat8, uat9, uat9Inner, ucloud, url);
    }
}
