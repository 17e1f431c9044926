package ezpm.startup.tasks;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper$permissionProcessing$2;

/**
 * Defers one context-bound call until run. Kinds 0 to 3 each select a call, and any other kind
 * runs the default.
 */
public final class StartupTask implements Runnable {
    // Selects which context task runs.
    public final int kind;

    public final Context context;

    public StartupTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    /**
     * The context is held until run, and nothing here checks it for null.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VoiceIntercomHelper$permissionProcessing$2.onAccept(this.context);
                return;
            case 1:
                AppCompatDelegate.a(this.context);
                return;
            case 2:
                AppCompatDelegate.b(this.context);
                return;
            case 3:
                ProfileInstallerInitializer.b(this.context);
                return;
            default:
                ProfileInstallerInitializer.a(this.context);
                return;
        }
    }
}
