/*
 * Holds the app-wide factory for UI helpers. Reads of creator fall back to a default until
 * setBaseCreator replaces it.
 */
package hik.common.os.frameworkbase.util

import hik.common.os.frameworkbase.DefaultCreator
import hik.common.os.frameworkbase.IBaseCreator

object FrameworkBaseUtils {
    internal val defaultCreator = DefaultCreator()
    internal var creator: IBaseCreator? = null
        get() = field ?: defaultCreator

    fun setBaseCreator(creator: IBaseCreator) {
        this.creator = creator
    }
}
