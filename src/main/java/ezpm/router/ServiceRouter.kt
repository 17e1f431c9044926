package ezpm.router

/**
 * The router to the native service that CommonServiceImpl.releaseResources and dispatchArguments hand
 * on to, written from those two call sites (nothing calls either member through
 * CommonService, and no file shows what the native service does with them).
 */
object ServiceRouter {

    @JvmStatic
    fun nativeService(): NativeService = NativeService

    object NativeService {

        // Its effect is in no file: does nothing.
        fun releaseResources() {
        }

        // Its effect is in no file: does nothing.
        fun handleArguments(arguments: Map<String, Any?>) {
        }
    }
}
