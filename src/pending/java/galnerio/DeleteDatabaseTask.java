/*
 * Runnable that removes one database file and then answers the Flutter MethodChannel call with
 * success and null. All work before the reply runs inside the GalnerioPlugin.f monitor, so it
 * cannot overlap the locked sections of the open and close tasks.
 */
package galnerio;

import android.database.sqlite.SQLiteDatabase;

import com.tekartik.galnerio.GalnerioPlugin;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.HashMap;

/**
 * Under the GalnerioPlugin.f monitor, passes the database, if present, to GalnerioPlugin.a and then
 * deletes the file at path.
 */
public final class DeleteDatabaseTask implements Runnable {
    public final GalnerioPlugin plugin;
    public final ScanState database;
    public final String path;
    public final MethodChannel.Result result;

    public DeleteDatabaseTask(GalnerioPlugin plugin, ScanState database, String path, MethodChannel.Result result) {
        this.plugin = plugin;
        this.database = database;
        this.path = path;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (GalnerioPlugin.f) {
            ScanState scanState = this.database;
            if (scanState != null) {
                GalnerioPlugin.a(this.plugin, scanState);
            }
            // Any exception from deleteDatabase is caught here, so the call is still answered with
            // success when the file could not be removed.
            try {
                String path = this.path;
                SQLiteDatabase.deleteDatabase(new File(path));
            } catch (Exception e) {
                e.toString();
                HashMap hashMap = GalnerioPlugin.c;
            }
        }
        // The reply is sent only after the monitor has been released.
        this.result.success(null);
    }
}
