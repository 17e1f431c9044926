package hik.business.os.convergence.feature.functiondocs.lifecyclemanager

/**
 * App-wide state of the function-docs floating pages: whether a floating pop window is showing
 * now (ViewControllerImpl sets it when it shows the window and clears it when the window goes).
 */
object FloatLifecycleManager {

    @JvmField
    var hasShownPopWindow = false
}
