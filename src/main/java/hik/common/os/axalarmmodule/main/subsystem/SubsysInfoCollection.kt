/*
 * Feeds the view model's subsystem list flow to the fragment. It is skipped if the view model or
 * the flow is null.
 */
package hik.common.os.axalarmmodule.main.subsystem

/**
 * 分区列表收集
 */
internal suspend fun SubSystemFragment.collectSubsysInfo() {
    alarmPopupViewModel?.subSystemInfo?.apply {
        collect(SubsysListCollector(this@collectSubsysInfo))
    }
}
