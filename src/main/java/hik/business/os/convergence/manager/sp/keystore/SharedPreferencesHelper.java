/*
 * Opens the private preferences file K_STORE_SETTING once and exposes it as preferences, where the
 * keystore helper keeps its wrapped AES key and IV.
 */
package hik.business.os.convergence.manager.sp.keystore;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    public final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        this.preferences = context.getSharedPreferences(
                "K_STORE_SETTING", Context.MODE_PRIVATE);
    }
}
