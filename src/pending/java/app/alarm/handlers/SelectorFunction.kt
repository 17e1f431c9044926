/*
 * Dispatches one untyped argument to one of many fixed operations, chosen by the integer selector
 * fixed at construction. invoke casts p1 to the type the chosen branch expects, so an argument of
 * the wrong type throws ClassCastException. The branch's value comes back as Any?. Selectors 15 to
 * 19 have no branch of their own, so they fall to the else branch, as do negative values and
 * values above 28.
 */
package app.alarm.handlers

import androidx.compose.foundation.content.internal.a
import app.base3.BusinessDomainSwitchState
import io.reactivex.disposables.Disposable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.serial.model.AbstractModel
import app.serialization.core.DelegateSerialDescriptor
import ezpm.serial2.JsonCharTable
import hik.business.os.aichatviewmodel.viewmodel.custom.businessDomainSwitch.BusinessDomainSwitchStatus
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.common.os.axalarmmodule.main.device.DeviceFragment
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.device.NexAXEcoExtDeviceManger
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo

/** 根据 selector 对参数执行不同逻辑。 */
class SelectorFunction(val selector: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Each call reads only selector and p1, so one instance can be invoked repeatedly. A null p1
     * throws on every branch because every cast targets a non-null type.
     */
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                DeviceFragment.extractSerialNumber(p1 as MultiExtDeviceItemInfo)
            }
            1 -> {
                ExtDeviceRenderHelper.mapDeviceInfo(p1 as ExtDeviceInfo)
            }
            2 -> {
                ExtDeviceRenderHelper.mapDeviceDetail(p1 as ExtDeviceInfo)
            }
            3 -> {
                // Selectors 3, 4, 5 and 7 all take a Disposable but forward it to different
                // NexAXEcoExtDeviceManger methods, so renumbering them changes which callback
                // runs.
                NexAXEcoExtDeviceManger.onSubscribeList(p1 as Disposable)
            }
            4 -> {
                NexAXEcoExtDeviceManger.onSubscribeStatus(p1 as Disposable)
            }
            5 -> {
                NexAXEcoExtDeviceManger.onSubscribeConfig(p1 as Disposable)
            }
            6 -> {
                NexAXEcoExtDeviceManger.onError(p1 as Throwable)
            }
            7 -> {
                NexAXEcoExtDeviceManger.onSubscribe(p1 as Disposable)
            }
            8 -> {
                // The result is the value copy() returns, with status set to Switching and the
                // other fields as copy() keeps them.
                val domainStatus = p1 as BusinessDomainSwitchState
                domainStatus.copy(status = BusinessDomainSwitchStatus.Switching)
            }
            9 -> {
                // Selectors 9 and 10 both accept a BaseObjectBean of any type argument and differ
                // only in which BaseObjectBeanUtil method receives it.
                val payload = p1 as BaseObjectBean<*>
                BaseObjectBeanUtil.unwrap(payload)
            }
            10 -> {
                val payload = p1 as BaseObjectBean<*>
                BaseObjectBeanUtil.unwrapAsOptional(payload)
            }
            11 -> {
                val req = p1 as androidx.camera.core.UseCase
                androidx.camera.core.impl.utils.UseCaseUtil.a(req)
            }
            12 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Five elements are added in this order, each backed by a DescriptorBuilder with
                // selector 10 to 14.
                builder.element("JsonPrimitive", DelegateSerialDescriptor(DescriptorBuilder(10)))
                builder.element("JsonNull", DelegateSerialDescriptor(DescriptorBuilder(11)))
                builder.element("JsonLiteral", DelegateSerialDescriptor(DescriptorBuilder(12)))
                builder.element("JsonObject", DelegateSerialDescriptor(DescriptorBuilder(13)))
                builder.element("JsonArray", DelegateSerialDescriptor(DescriptorBuilder(14)))
                // The branch yields Unit because its work is the side effect of adding elements to
                // the builder it was given.
                Unit
            }
            13 -> {
                val e = p1 as Map.Entry<*, *>
                // A key that is not a String fails this cast, and a null value fails the non-null
                // cast below. For an entry "id" to a model m, the result is whatever appendTo
                // writes for "id", then ':', then m.toString().
                val k = e.key as String
                val v = e.value as AbstractModel
                val sb = StringBuilder()
                JsonCharTable.appendTo(k, sb)
                sb.append(':').append(v)
                sb.toString()
            }
            14 -> {
                a(p1 as androidx.compose.ui.draganddrop.DragAndDropEvent)
            }
            // Kinds 15-18: xmlutil's own DOM serializer descriptor lambdas (dom2 ElementSerializer / NodeSerializer), merged here by R8; nothing in the program builds them.
            // Kind 19: its body stands inline in MultiSelectResourcesActivity.initView (the onMultiSelect { data -> resultCallback?.invoke(data) } lambda); nothing builds it.
            20 -> {
                // Selectors 20 to 22 expect an SQLiteStatement, while 23 and above expect an
                // SQLiteConnection, so passing one where the other is expected throws
                // ClassCastException.
                val builder = p1 as androidx.sqlite.SQLiteStatement
                androidx.room.RoomRawQuery.a(builder)
            }
            21 -> {
                val statement = p1 as androidx.sqlite.SQLiteStatement
                androidx.room.a(statement)
            }
            22 -> {
                val builder = p1 as androidx.sqlite.SQLiteStatement
                androidx.room.TriggerBasedInvalidationTracker.c(builder)
            }
            23 -> {
                val builder = p1 as androidx.sqlite.SQLiteConnection
                androidx.work.impl.model.SystemIdInfoDao_Impl.c(builder)
            }
            24 -> {
                val builder = p1 as androidx.sqlite.SQLiteConnection
                androidx.work.impl.model.WorkProgressDao_Impl.c(builder)
            }
            25 -> {
                val builder = p1 as androidx.sqlite.SQLiteConnection
                androidx.work.impl.model.WorkSpecDao_Impl.x(builder)
            }
            26 -> {
                val builder = p1 as androidx.sqlite.SQLiteConnection
                androidx.work.impl.model.WorkSpecDao_Impl.c(builder)
            }
            27 -> {
                val builder = p1 as androidx.sqlite.SQLiteConnection
                androidx.work.impl.model.WorkSpecDao_Impl.H(builder)
            }
            28 -> {
                val builder = p1 as androidx.sqlite.SQLiteConnection
                androidx.work.impl.model.WorkSpecDao_Impl.E(builder)
            }
            else -> {
                // Every selector not matched above reaches this line, including 15 to 19. All of
                // them call WorkSpecDao_Impl.a, and any argument that is not an SQLiteConnection
                // throws here.
                val builder = p1 as androidx.sqlite.SQLiteConnection
                androidx.work.impl.model.WorkSpecDao_Impl.a(builder)
            }
        }
    }
}
