/*
 * Collects the view model's home-arm support flow into the fragment, and skips it when either is
 * null.
 */
package hik.common.os.axalarmmodule.main.subsystem

/**
 * 是否支持在家布防
 */
internal suspend fun SubSystemFragment.collectSupportHomeArm() {
    alarmPopupViewModel?.supportHomeArm?.apply {
        collect(SupportArmCapCollector(this@collectSupportHomeArm))
    }
}
