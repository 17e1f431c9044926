/*
 * Runnable that forwards the stored fragment, error code and message to one of two static
 * BiometricFragment methods, chosen by id.
 */
package app.biometric.callback;

import androidx.biometric.internal.BiometricFragment;

public final class BiometricFragmentMessageTask implements Runnable {
    public final int id;
    public final BiometricFragment must;
    public final int error;
    public final CharSequence message;

    public BiometricFragmentMessageTask(BiometricFragment must, int error, CharSequence message, int id) {
        this.id = id;
        this.must = must;
        this.error = error;
        this.message = message;
    }

    public final void run() {
        // Id 0 runs Q1 and any other id runs o1, both with the same three arguments.
        switch(this.id) {
            case 0:
                BiometricFragment.Q1(must, error, message);
                break;
            default:
                BiometricFragment.o1(must, error, message);
        }

    }
}
