package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the platform switch layout. Each stored field is final and set once in the
 * constructor.
 */
public final class ActivityPlatformSwitchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final EditText editText;

    /**
     * Arguments are matched by position. Most parameters have the type RadioButton, so the
     * caller's order alone decides which button ends up in the radioButton field.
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
        this.rootLayout = rootView;
        this.button = button;
        this.radioGroup = radioGroup;
        this.radioButton = radioButton;
        this.switchCompat = switchCompat;
        this.editText = editText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed as rootView.
        return rootLayout;
    }
}
