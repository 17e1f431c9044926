/*
 * Resolves string resources through an Application that init must set first.
 */
package hik.common.os.arinfodisplay.util

import android.app.Application

object ResourceUtil {

    private lateinit var app: Application
    fun init(app: Application) {
        this.app = app;
    }

    /**
     * Before init, reading the lateinit app throws UninitializedPropertyAccessException.
     */
    fun getString(resId: Int): String {
        return app.getString(resId);
    }

}
