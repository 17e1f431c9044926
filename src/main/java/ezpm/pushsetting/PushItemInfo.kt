/*
 * Describes one push-setting row: its push type, checked and option state, visibility, nested
 * important items, an update registry and a condition it depends on.
 */
package ezpm.pushsetting

import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import ezpm.updater.UpdaterRegistry
import app.common.observable.Condition
import app.common.observable.Conditions

/**
 * temp and tempOption default to the constructor values of checked and optionValue. They start as
 * copies, and later changes to checked or optionValue do not update them.
 */
data class PushItemInfo(
    val pushType: PushItemTypeEnum? = null,
    var checked: Boolean = false,
    var temp: Boolean = checked,
    val isImportant: Boolean = false,
    var isShow: Boolean = true,
    var important:ArrayList<PushItemInfo>? = null,
    val isShowEmptyView: Boolean = false,
    val optionDesc: Int?=null,
    var optionValue: Int?=null,
    var tempOption: Int? = optionValue,
    var enabled: Boolean = true,
    var contract: UpdaterRegistry? = null,
    var dependency:Condition = Conditions.FALSE,
    var layoutType:Int = 1
)
