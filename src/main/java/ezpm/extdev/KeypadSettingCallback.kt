/*
 * Receives a value picked on the keypad settings screen and submits it. Mode 0 expects an
 * OperationMode and any other mode expects an IntercomSirenInfo, so a value of the other type
 * fails the cast.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode
import ezpm.dialog9.IntercomSirenInfo
import app.helpers.CommonHelpers

class KeypadSettingCallback(private val activity: KeyPadSettingActivity, private val mode:Int):(Any?)->Unit {
    override fun invoke(obj: Any?) {
        when(mode){
            0->{
                val operationMode = (obj as OperationMode)
                val presenter = activity.presenter?:return
                val mode = operationMode.value
                // A fresh keypad info is built from the presenter, and only this one field is
                // changed before it is submitted with the keypad's id.
                val buildKeypadInfo = presenter.buildKeypadInfo()
                buildKeypadInfo.keypad?.operationMode = mode
                CommonHelpers.submitKeypadSetting(buildKeypadInfo.keypad?.id, presenter, buildKeypadInfo, 21)
            }
            else ->{
                val siren = (obj as IntercomSirenInfo)
                val presenter = activity.presenter?:return
                val sirenId = siren.sirenId
                val buildKeypadInfo = presenter.buildKeypadInfo()
                buildKeypadInfo.keypad?.intercomSirenId = sirenId
                CommonHelpers.submitKeypadSetting(buildKeypadInfo.keypad?.id, presenter, buildKeypadInfo, 32)
            }
        }
    }



}
