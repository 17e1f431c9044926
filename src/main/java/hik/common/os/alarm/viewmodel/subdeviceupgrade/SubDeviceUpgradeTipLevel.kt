/*
 * Decodes prompt-level codes 0, 30, 40 and 50; any other code, such as 10, decodes to None.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

enum class SubDeviceUpgradeTipLevel(val code: Int) {
    None(0),
    Recommend(30),
    Suggest(40),
    Urgent(50);

    companion object {
        fun fromCode(code: Int): SubDeviceUpgradeTipLevel =
            entries.firstOrNull { it.code == code } ?: None
    }
}
