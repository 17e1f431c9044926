/*
 * Abstract data-binding base for the web-debug layout. It holds two buttons, three edit texts and
 * four switches from its constructor, plus a bindable WebDebugViewModel read through getViewModel.
 * Both inflate methods end in ViewDataBinding.inflateInternal with no parent and no attachment;
 * setViewModel is left to a subclass.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.dokit.WebDebugViewModel;

public abstract class ActivityWebDebugBinding extends ViewDataBinding {

    public static final int defaultValue = 0;

    @NonNull
    public final Button buttonSet;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final Button buttonOnsite;

    @NonNull
    public final EditText editTextOnsite;

    @NonNull
    public final SwitchCompat switch1;

    @NonNull
    public final SwitchCompat switch2;

    @NonNull
    public final SwitchCompat switch3;

    @NonNull
    public final SwitchCompat switch4;

    /**
     * Returned as is by getViewModel, and null until something assigns it.
     */
    @Bindable
    public WebDebugViewModel mViewModel;

    public ActivityWebDebugBinding(Object _bindingComponent, View _root, Button buttonSet,
            EditText editText1, EditText editText22, Button buttonOnsite, EditText editTextOnsite,
            SwitchCompat switch1, SwitchCompat switch2, SwitchCompat switch3, SwitchCompat switch4) {
        // The 1 is the local field count given to ViewDataBinding.
        super(_bindingComponent, _root, 1);
        this.buttonSet = buttonSet;
        this.editText1 = editText1;
        // The parameter editText22 is stored as editText2.
        this.editText2 = editText22;
        this.buttonOnsite = buttonOnsite;
        this.editTextOnsite = editTextOnsite;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.switch3 = switch3;
        this.switch4 = switch4;
    }

    public abstract void setViewModel(@Nullable WebDebugViewModel viewModel);

    @Nullable
    public WebDebugViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWebDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and no attachment, so the root gets no LayoutParams from a
        // container.
        return ViewDataBinding.<ActivityWebDebugBinding>inflateInternal(inflater,
                R.layout.activity_web_debug, null, false, component);
    }
}
