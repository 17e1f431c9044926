/*
 * Opens Realm instances from RealmComponent descriptions, caches one RealmConfiguration per
 * database name and keeps a throttled file backup of each database. getDbObject passes a component
 * to getRealm, which builds or reuses the configuration, opens the Realm and then triggers backup.
 * If opening fails, getRealm deletes the database file, restores it from the backup through
 * recover and tries again. backup and recover are synchronized on the manager, and both use the
 * file named after the database plus .bk in the app's private files directory.
 */
package com.dranevo.simple.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dranevo.simple.utils.IOUtils;
import com.dranevo.simple.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class RealmManager extends DbManager {

    private static String TAG = "RealmManager";
    /**
     * Minimum time between two backups of one database: 5 * 60 * 1000 = 300000 ms, that is five
     * minutes.
     */
    private static long BACKUP_INTERVAL = 5 * 60 * 1000;

    /**
     * Cached per database name, so the first component seen for a name fixes the settings used
     * from then on.
     */
    private Map<String, RealmConfiguration> mRealmConfigurations = new HashMap<>();
    /**
     * Holds a module only for names whose component supplied one.
     */
    private Map<String, Object> mRealmModules = new HashMap<>();

    public RealmManager() {
    }

    /**
     * The timestamp is stored before the copy starts, so calls within the interval return at once
     * even while a copy is still running. With a backup stamped at minute 0, a call at minute 4
     * returns and a call at minute 6 starts a new copy. The copy runs on its own thread, which
     * opens and closes its own Realm instance because Realm instances are bound to the thread that
     * opened them.
     */
    private synchronized void backup(final String realmName) {
        long lastBackupAt = PreferencesUtils.getDbBackupTime(getContext(), realmName);
        if (System.currentTimeMillis() - lastBackupAt <= BACKUP_INTERVAL) return;
        PreferencesUtils.putDbBackupTime(getContext(), realmName, System.currentTimeMillis());
        final RealmConfiguration config = mRealmConfigurations.get(realmName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = null;
                try {
                    // The backup goes into the app's files directory, which is where Realm
                    // places the file when no directory is configured. Realm writes the copy
                    // itself, so it is consistent even while the realm is open.
                    File backupFile = new File(getContext().getFilesDir(), realmName + ".bk");
                    if (backupFile.exists()) backupFile.delete();
                    realm = Realm.getInstance(config);
                    // The copy is encrypted with the database's own key, so once recover copies it
                    // back, the same configuration can still open it.
                    byte[] key = config.getEncryptionKey();
                    if (key != null) {
                        realm.writeEncryptedCopyTo(backupFile, key);
                    } else {
                        realm.writeCopyTo(backupFile);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (realm != null) realm.close();
                }
            }
        }).start();
    }

    private Realm getRealm(RealmComponent realmComponent) {

        RealmConfiguration realmConfiguration = mRealmConfigurations.get(realmComponent.dbName());
        Object realmModule = mRealmModules.get(realmComponent.dbName());

        if (realmConfiguration == null) {

            // deleteRealmIfMigrationNeeded makes a schema change wipe the stored data instead of
            // failing. When no module is supplied, Realm's default module is used.
            RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                    .name(realmComponent.dbName())
                    .modules(realmComponent.realmModule() != null ? realmComponent.realmModule() : Realm.getDefaultModule())
                    .deleteRealmIfMigrationNeeded();

            // The bytes of the key string are truncated or zero-padded to the 64 bytes Realm
            // requires. For example, a 10-byte key becomes those 10 bytes followed by 54 zero
            // bytes.
            if (!TextUtils.isEmpty(realmComponent.encryptionKey())) {
                builder.encryptionKey(Arrays.copyOf(realmComponent.encryptionKey().getBytes(), 64));
            }

            realmConfiguration = builder.build();
            mRealmConfigurations.put(realmComponent.dbName(), realmConfiguration);

            if (realmComponent.realmModule() != null) {
                mRealmModules.put(realmComponent.dbName(), realmComponent.realmModule());
            }
        } else if (realmModule == null && realmComponent.realmModule() != null) {
            // a cached configuration is reused even if the module changed
        } else if (realmModule != null && realmComponent.realmModule() == null) {
        } else if (realmModule != null && realmComponent.realmModule() != null) {
        }

        // Opening runs in up to three attempts. First it opens normally and schedules a backup. On
        // failure it deletes the database file, copies the backup over it and retries. If that
        // also fails, it deletes the file again and opens an empty database, and any error from
        // this last attempt propagates.
        try {
            Realm realm = Realm.getInstance(realmConfiguration);
            backup(realmComponent.dbName());
            return realm;
        } catch (Throwable ex) {
            ex.printStackTrace();

            getContext().deleteFile(realmComponent.dbName());
            recover(realmComponent.dbName());
            try {
                return Realm.getInstance(realmConfiguration);
            } catch (Throwable e2) {
                e2.printStackTrace();
                getContext().deleteFile(realmComponent.dbName());
                return Realm.getInstance(realmConfiguration);
            }
        }
    }

    /**
     * Copies the .bk file over the database file in the private files directory. When no backup
     * exists, opening the input fails, the error is printed and nothing is written, so the next
     * open starts from an empty database.
     */
    private synchronized void recover(final String realmName) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = getContext().openFileInput(realmName + ".bk");
            fos = getContext().openFileOutput(realmName, Context.MODE_PRIVATE);
            IOUtils.copy(fis, fos);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fos);
            IOUtils.closeQuietly(fis);
        }
    }

    @Override
    public Object getDbObject(@NonNull DbComponent dbComponent) {
        // Only RealmComponent descriptions are accepted; any other component gets
        // IllegalArgumentException.
        if (dbComponent instanceof RealmComponent) {
            return getRealm((RealmComponent) dbComponent);
        }

        throw new IllegalArgumentException("must use RealmComponent");
    }
}
