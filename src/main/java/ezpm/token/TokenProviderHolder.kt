package ezpm.token

import ezpm.utils.AppUtils2
import ezpm.utils.ConvergenceApp

/**
 * Where the application registers its token provider at start. The provider is kept in
 * AppUtils2.convergenceApp, which the platform modules read.
 */
object TokenProviderHolder {
    @JvmStatic
    var provider: ConvergenceApp?
        get() = AppUtils2.convergenceApp
        set(value) {
            AppUtils2.convergenceApp = value
        }
}
