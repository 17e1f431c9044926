/*
 * Abstract data-binding base for the web URL switch layout. The constructor stores five edit texts
 * and two buttons. A bindable WebUrlSwitchActivity.ViewModel is read through getViewModel, while
 * setViewModel is left abstract.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import hik.business.os.convergence.component.dokit.WebUrlSwitchActivity;

public abstract class ActivityWebUrlSwitchBinding extends ViewDataBinding {

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final Button button1;

    @NonNull
    public final EditText editText4;

    @NonNull
    public final EditText editText5;

    @NonNull
    public final Button button2;

    @Bindable
    public WebUrlSwitchActivity.ViewModel mViewModel;

    public ActivityWebUrlSwitchBinding(Object _bindingComponent, View _root,
            EditText editText12, EditText editText22, EditText editText32, Button button1,
            EditText editText4, EditText editText5, Button button2) {
        // The 1 is the local field count passed to ViewDataBinding.
        super(_bindingComponent, _root, 1);
        // Parameters editText12, editText22 and editText32 are stored as editText1, editText2 and
        // editText3. All three are EditText, so their order is not type-checked.
        this.editText1 = editText12;
        this.editText2 = editText22;
        this.editText3 = editText32;
        this.button1 = button1;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.button2 = button2;
    }

    public abstract void setViewModel(@Nullable WebUrlSwitchActivity.ViewModel viewModel);

    @Nullable
    public WebUrlSwitchActivity.ViewModel getViewModel() {
        return mViewModel;
    }
}
