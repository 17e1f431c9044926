/*
 * Routes callbacks from RxJava and list adapters to a target object, choosing the target's type by
 * the integer kind given at construction. The single-argument accept and apply switch on kind,
 * cast target to the function type that kind expects, and forward the argument. The target's type
 * and the kind must agree, or the cast throws ClassCastException. The list listeners read target
 * as a fixed type instead: onItemChildClick toggles linked-device checkboxes in an
 * Axiom2LinkedMoreActivity, and onItemClick reports a choice from an IntercomSounderSelectDialog.
 * The two-argument apply forwards both values to a ComposeActionFunction2.
 */
package ezpm.devicesite

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.linkedmore.Axiom2LinkedMoreActivity
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import ezpm.alarm.DispatchLambda
import ezpm.dispatch.DispatchFunction
import ezpm.dialog9.IntercomSounderSelectDialog
import ezpm.callbacks.ComposeActionFunction2
import ezpm.callbacks.IntArgFunction1
import ezpm.config.QueryFunction
import app.util.callbacks.FunctionDispatcher as HttpResultHelper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.callbacks2.StringSwitchFunction
import app.callbacks2.SwitchFunction2

class FunctionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int): Consumer<Any?>, Function<Any, Any?>, BiFunction<Any, Any, Any>, OnItemChildClickListener, OnItemClickListener {
    override fun accept(t: Any?) {
        // A kind with no branch here, such as 1 or 3, matches nothing, so the value is silently
        // dropped.
        when(kind){
            0 -> {(target as DispatchFunction).invoke(t)}
            4 -> {(target as StringSwitchFunction).invoke(t)}
            5 -> {(target as StringSwitchFunction).invoke(t)}
            9 -> {(target as StringSwitchFunction).invoke(t)}
            10 -> {
                (target as DiscoveryDeviceFunction).invoke(t)
            }
            13 -> {
                (target as SwitchFunction2).invoke(t)
            }
            // kinds 14-17: the Rx consumer adapters of HCBTimeZoneManager's subscribe lambdas (getTimeZone / cacheAndLoadTranslations results and errors), which stand inline there; nothing builds them
            // kinds 18-21: the Rx consumer adapters of UserManager's getUserPermissionCapNew / getUserPermissionCap / getUserList / getUserListNew results, which UserManager now subscribes inline (UserPermissionCapNewSubscriber, UserPermissionCapSubscriber, GetUserListSubscriber, GetUserListNewSubscriber); nothing builds them
            // kinds 24, 25, 27, 28 and the former else: the compiler's function-reference adapters around Kotlin function values (ezpm.location.PresenterCallback); nothing builds them
            26 -> {(target as DispatchLambda).invoke(t)}
        }
    }

    override fun apply(t: Any): Any? {
        // Any kind not listed falls to the else branch, which reads target as IntArgFunction1;
        // SiteOblatixInfoProvider's kind 12 takes this path.
        return when(kind){
            1 -> {(target as StringSwitchFunction).invoke(t)}
            3 -> { (target as QueryFunction).invoke(t)}
            6 -> { (target as HttpResultHelper).invoke(t)}
            8 -> { (target as SwitchFunction).invoke(t)}
            7 -> { (target as SwitchFunction).invoke(t)}
            11 -> { (target as SwitchFunction).invoke(t)}
            else -> {(target as IntArgFunction1).invoke(t)}
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as Axiom2LinkedMoreActivity
        // The safe cast leaves info null when the row at position is not a LinkExtDeviceInfo, and
        // every later step then skips its change.
        val info = adapter.getItem(position) as? LinkExtDeviceInfo

        if (view.id == R.id.select_cb) {
            if (info != null) {
                info.enabledFlag = !info.enabledFlag
            }

            //防区模块(主防区1，分防区1，分防区2)跟随的主设备联动更多的id相同
            if (info != null && info.relatedAccessModuleId == null && !info.enabledFlag) {
                //取消勾选联动更多主设备，将会自动取消分防区
                val relatedPartGroupLocalIdDeviceInfos: MutableList<LinkExtDeviceInfo> = mutableListOf()
                // When a main device, one with no relatedAccessModuleId, has just been unchecked,
                // the rows right after it that carry a relatedAccessModuleId are gathered so they
                // can be unchecked too.
                var relatedPartGroupDeviceInfo: LinkExtDeviceInfo? = null
                var index = position

                // The first pass adds nothing because the holder starts null; each pass then reads
                // the next index, and the loop stops at the first item that is not a
                // LinkExtDeviceInfo or has a null relatedAccessModuleId. For example, unchecking
                // row 2 while rows 3 and 4 are related and row 5 is not collects rows 3 and 4.
                do {
                    relatedPartGroupDeviceInfo?.also {
                        relatedPartGroupLocalIdDeviceInfos.add(it)
                    }
                    index++
                    relatedPartGroupDeviceInfo = adapter.getItem(index) as? LinkExtDeviceInfo
                } while (relatedPartGroupDeviceInfo?.relatedAccessModuleId != null)

                if (relatedPartGroupLocalIdDeviceInfos.isNotEmpty()) {
                    for (localIdDeviceInfo in relatedPartGroupLocalIdDeviceInfos) {
                        localIdDeviceInfo.enabledFlag = false
                    }
                    // The list is refreshed only when follower rows were actually cleared.
                    adapter.notifyDataSetChanged()
                    return
                }
            } else if (info?.relatedAccessModuleId != null && info.enabledFlag) {
                //防区设备单独勾选，将会找回配置用的对象默认进行选中
                val partGroupDeviceType: ExtDevType? = when {
                    // Only these two module types map to a device type; for any other type the
                    // value is null, and the search below then matches only devices whose devType
                    // is also null.
                    info.accessModuleType == AccessModuleTypeEnum.MULTI_TRANSMITTER.type -> {
                        ExtDevType.Transmitter
                    }
                    info.accessModuleType == AccessModuleTypeEnum.INPUT_MAIN_ZONE.type -> {
                        ExtDevType.Detector
                    }
                    else -> {null}
                }
                // Checking a related row also re-checks its owning device: the entry in deviceList
                // whose deviceId equals the row's relatedAccessModuleId and whose type matches.
                // The list is redrawn only if that flag actually changed.
                activity.deviceList.find { it.deviceId == info.relatedAccessModuleId && partGroupDeviceType == it.devType }?.also {
                    if (!it.enabledFlag) {
                        it.enabledFlag = true
                        adapter.notifyDataSetChanged()
                    }
                }
                return
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val selectDialog = target as IntercomSounderSelectDialog
        (selectDialog.items.get(position))?.also {
            selectDialog.onSelectCallback.invoke(it)
        }
        selectDialog.dismiss()
    }

    override fun apply(t: Any, u: Any): Any {
        // BiFunction needs a non-null result, so a null from the target throws
        // NullPointerException here.
        return (target as ComposeActionFunction2).invoke(t, u)!!
    }
}
