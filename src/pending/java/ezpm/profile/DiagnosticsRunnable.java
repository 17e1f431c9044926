/*
 * Captures a diagnostics callback, a result code and a data object, so that a later run passes
 * them to a ProfileInstaller static method: operation 0 selects a, any other value selects b.
 */
package ezpm.profile;

import androidx.profileinstaller.ProfileInstaller;

public final class DiagnosticsRunnable implements Runnable {
    public final int code;
    public final Object data;
    public final ProfileInstaller.DiagnosticsCallback arg;
    public final int operation;

    public DiagnosticsRunnable(ProfileInstaller.DiagnosticsCallback callback, int resultCode, Object data, int operation) {
        this.operation = operation;
        this.arg = callback;
        this.code = resultCode;
        this.data = data;
    }

    @Override
    public final void run(){
        switch (this.operation) {
            case 0:
                ProfileInstaller.a(this.arg, this.code, this.data);
                break;
            default:
                ProfileInstaller.b(this.arg, this.code, this.data);
                break;
        }
    }
}
