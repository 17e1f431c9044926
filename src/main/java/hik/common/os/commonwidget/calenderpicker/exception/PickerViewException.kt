/*
 * Exception that carries an integer tag beside its message; the companion lists tag codes 0 to 2.
 */
package hik.common.os.commonwidget.calenderpicker.exception

class PickerViewException(val tag: Int, msg: String) : Exception(msg) {
    companion object {
        const val EndTimeEarlyStartTime = 0x00
        const val SpanMoreThanSetting = 0x01
        const val NotInit = 0x02
    }
}
