package galnerio;

import com.tekartik.galnerio.GalnerioPlugin;

import io.flutter.plugin.common.MethodChannel;

/**
 * Runs GalnerioPlugin.a for the database under the GalnerioPlugin.f monitor, then answers the call
 * with success and null.
 */
public final class CloseDatabaseTask implements Runnable {
    public final GalnerioPlugin plugin;
    public final ScanState database;
    public final MethodChannel.Result result;

    public CloseDatabaseTask(GalnerioPlugin plugin, ScanState database, MethodChannel.Result result) {
        this.plugin = plugin;
        this.database = database;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (GalnerioPlugin.f) {
            GalnerioPlugin.a(this.plugin, this.database);
        }
        this.result.success(null);
    }
}
