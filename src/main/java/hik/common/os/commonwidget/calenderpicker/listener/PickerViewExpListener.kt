/*
 * Callback that receives a PickerViewException through process.
 */
package hik.common.os.commonwidget.calenderpicker.listener

import hik.common.os.commonwidget.calenderpicker.exception.PickerViewException

interface PickerViewExpListener {

    fun process(e: PickerViewException);

}
