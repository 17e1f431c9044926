/*
 * Builds two file names once, at class load, from PermissionChecks.getName() encoded as URL-safe
 * Base64 without line breaks (flags 10 = URL_SAFE | NO_WRAP).
 */
package ezpm.session2;

import android.util.Base64;

import kotlin.text.StringsKt;

public abstract class SessionFileNames {
    public static final String dataFileName;
    public static final String settingsFileName;

    static {
        String encodeToString = Base64.encodeToString(StringsKt.encodeToByteArray(PermissionChecks.getName()), 10);
        dataFileName = "firebase_session_" + encodeToString + "_data";
        settingsFileName = "firebase_session_" + encodeToString + "_settings";
    }
}
