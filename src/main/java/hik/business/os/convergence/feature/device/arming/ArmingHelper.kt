package hik.business.os.convergence.feature.device.arming

/**
 * 布撤防辅助: written from its call site (ArmingOperationRecordActivity's retry).
 */
object ArmingHelper {

    // Placeholder: the maximum number of devices one operation may select is in no file; this value
    // lets every selection through.
    private const val MAX_SELECT_COUNT = Int.MAX_VALUE

    /** Whether [count] selected devices go over the maximum one operation takes. */
    fun reachMaxSelectCount(count: Int): Boolean = count > MAX_SELECT_COUNT
}
