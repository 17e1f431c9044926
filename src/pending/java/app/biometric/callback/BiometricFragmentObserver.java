/*
 * Lifecycle Observer that casts each emitted value to the type its id expects. It then hands the
 * value, along with the held fragment, to a static BiometricFragment method.
 */
package app.biometric.callback;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.internal.BiometricFragment;
import androidx.biometric.utils.BiometricErrorData;
import androidx.lifecycle.Observer;

public final class BiometricFragmentObserver implements Observer {
    public final int id;
    public final BiometricFragment must;

    public BiometricFragmentObserver(BiometricFragment must, int id) {
        this.id = id;
        this.must = must;
    }

    public final void onChanged(Object it) {
        // Id 0 expects an AuthenticationResult, id 1 a BiometricErrorData and id 2 a CharSequence;
        // ids 3 to 5 and any other id expect a Boolean. Observing data of another type throws
        // ClassCastException at the cast.
        switch(this.id) {
            case 0:
                BiometricFragment.U1(this.must, (BiometricPrompt.AuthenticationResult) it);
                break;
            case 1:
                BiometricFragment.V1(this.must, (BiometricErrorData) it);
                break;
            case 2:
                BiometricFragment.O1(this.must, (CharSequence) it);
                break;
            case 3:
                BiometricFragment.T1(this.must, (Boolean) it);
                break;
            case 4:
                BiometricFragment.R1(this.must, (Boolean) it);
                break;
            case 5:
                BiometricFragment.P1(this.must, (Boolean) it);
                break;
            default:
                BiometricFragment.L1(this.must, (Boolean) it);
        }

    }
}
