package app.anim.wrap


import ezpm.aichat2.AiChatTopBarUiState
import kotlinx.serialization.json.JsonBuilder

import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * The mode is fixed at construction. Each branch casts its input to one type, so a mismatched
 * input throws ClassCastException instead of returning null.
 */
class ConverterFunction(val mode: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (mode) {
        // Modes 0-14: Compose animation converters, text selection and snapshot internals, merged here by R8; nothing in the program builds them.
        15 -> {
            val bean = o as CompanyAbility2Bean
            // This is true only when type equals 241 and value is exactly the string "1".
            bean.type == 241 && bean.value == "1"
        }
        16 -> {
            val serialNo: String = (o as SADPDeviceModel).serialNo!!
            serialNo
        }
        // The output has the form <serial,isOBLATIXDevice,isActivated>. For example, serial SN1
        // gives "<SN1,true,false>".
        17 -> {
            val model = o as SADPDeviceModel
            "<${model.serialNo},${model.isOBLATIXDevice},${model.isActivated}>"
        }
        // This mode and modes 26 and 27 return the input unchanged and act purely as type checks.
        18 -> o as String
        19 -> {
            // The passed builder is mutated in place. The result of this branch is always Unit.
            val builder = o as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }
        // Modes 20-24 stand inline in the doOnSubscribe lambdas of LowPowerExcuteTaskUtil, ModifyChildUtil and
        // UserPermissionListUtilPro (each adds the disposable to its compositeDisposable).
        // Mode 25 stands inline in langupdate Downloader.setTimeout's subscribe error lambda.
        26 -> o as Pair<*, *>
        27 -> o as AiChatTopBarUiState
        28 -> {
            // Mode 28 and the default branch only check the type and discard the value.
            o as Boolean
            Unit
        }
        else -> {
            o as String
            Unit
        }
    }
}
