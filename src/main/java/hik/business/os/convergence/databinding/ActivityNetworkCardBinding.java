package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the network card layout. All fields are final and set once.
 */
public final class ActivityNetworkCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton button1;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatButton button3;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final EditText editText;

    /**
     * The three AppCompatButton arguments are stored as button1, button2 and button3 in that
     * order. Because they share a type, swapping them still compiles.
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
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed as rootView.
        return rootLayout;
    }
}
