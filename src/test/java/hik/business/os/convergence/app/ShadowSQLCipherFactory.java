// A device has SQLCipher's native library (libsqlcipher) under the encrypted database; the JVM lacks it, so here the database runs on the framework's SQLite, unencrypted.
package hik.business.os.convergence.app;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SQLCipher's open-helper factory hands the same configuration (name, schema callback) on to the
 * framework's SQLite (android.database.sqlite, which Robolectric runs natively). Tests that use
 * it also instrument DatabaseManager, which makes its System.loadLibrary("sqlcipher") a no-op.
 */
@Implements(SupportOpenHelperFactory.class)
public class ShadowSQLCipherFactory {

    @Implementation
    protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
