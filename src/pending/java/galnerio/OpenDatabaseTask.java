/*
 * Runnable that opens one database for a Flutter MethodChannel call, records it under its id, and
 * replies with GalnerioPlugin.c(id, false, false). Each failure replies once and returns before
 * anything is recorded.
 */
package galnerio;

import android.database.sqlite.SQLiteDatabase;

import com.tekartik.galnerio.GalnerioPlugin;

import ezpm.operation.MethodCallOperation;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;

public final class OpenDatabaseTask implements Runnable {
    public final boolean inMemory;
    public final String path;
    public final MethodChannel.Result result;
    public final Boolean openNew;
    public final ScanState database;
    public final MethodCall call;
    public final boolean cacheByPath;
    public final int databaseId;

    public OpenDatabaseTask(boolean inMemory, String path, MethodChannel.Result result, Boolean openNew, ScanState database, MethodCall call, boolean cacheByPath, int databaseId) {
        this.inMemory = inMemory;
        this.path = path;
        this.result = result;
        this.openNew = openNew;
        this.database = database;
        this.call = call;
        this.cacheByPath = cacheByPath;
        this.databaseId = databaseId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean inMemory = this.inMemory;
        String path = this.path;
        MethodChannel.Result result = this.result;
        Boolean openNew = this.openNew;
        ScanState database = this.database;
        MethodCall call = this.call;
        boolean cacheByPath = this.cacheByPath;
        int id = this.databaseId;
        // Holds the GalnerioPlugin.f monitor, which CloseDatabaseTask and DeleteDatabaseTask also
        // hold, so these tasks never run their work at the same time.
        synchronized (GalnerioPlugin.f) {
            // In-memory databases skip the directory step; for any other path, the parent
            // directory must exist or be creatable.
            if (!inMemory) {
                File file = new File(path);
                File parentFile = new File(file.getParent());
                // exists is checked again after a failed mkdirs, so a directory made by another
                // caller in the meantime still passes. Only when all three checks fail is
                // sqlite_error sent, with "open_failed " plus the path.
                if (!parentFile.exists() && !parentFile.mkdirs() && !parentFile.exists()) {
                    result.error("sqlite_error", "open_failed " + path, null);
                    return;
                }
            }
            try {
                // Only an explicit TRUE uses SQLiteDatabase.openDatabase on database.path; both
                // null and FALSE go to database.open().
                if (Boolean.TRUE.equals(openNew)) {
                    // flag 1 opens the database read-only
                    database.database = SQLiteDatabase.openDatabase(database.path, null, 1, new OpenErrorHandler());
                } else {
                    database.open();
                }
            } catch (Exception e) {
                // An open failure goes to handleError, with call and result wrapped in a
                // MethodCallOperation; returning here skips registration and the success reply.
                database.handleError(e, new MethodCallOperation(call, result));
                return;
            }
            // Both maps are filled inside the nested GalnerioPlugin.e block.
            synchronized (GalnerioPlugin.e) {
                // The path entry is written only when cacheByPath is set, and a repeated path then
                // maps to the newest id; the id entry is always written.
                if (cacheByPath) {
                    GalnerioPlugin.c.put(path, id);
                }
                GalnerioPlugin.d.put(id, database);
            }
            if (database.refCount >= 1) {
                database.notifyWaiters();
            }
        }
        // Sent after the monitor is released; failure paths have already answered and never reach
        // this line.
        result.success(GalnerioPlugin.c(id, false, false));
    }
}
