/*
 * Runnable that calls a static BiometricFragment method on the held fragment with no other
 * arguments: y1 for id 0 and S1 for any other id.
 */
package app.biometric.callback;

import androidx.biometric.internal.BiometricFragment;

public final class BiometricFragmentTask implements Runnable {
    public final int id;
    public final BiometricFragment must;

    public BiometricFragmentTask(BiometricFragment must, int id) {
        this.id = id;
        this.must = must;
    }

    public final void run() {
        switch(this.id) {
            case 0:
                BiometricFragment.y1(this.must);
                break;
            default:
                BiometricFragment.S1(this.must);
        }

    }
}
