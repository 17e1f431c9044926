package app.alarm.handlers

import androidx.compose.foundation.content.internal.a
import app.base3.BusinessDomainSwitchState
import io.reactivex.disposables.Disposable
import app.serial.descriptor.EnumKind
import app.serial.descriptor.SerialDescriptor
import app.serial.descriptor.SerialDescriptorBuilder
import app.serial.document.AttributeSerializers
import app.serial.document.ElementSerializers
import app.serial.model.AbstractModel
import app.serialization.core.DelegateSerialDescriptor
import ezpm.serial2.JsonCharTable
import app.serialization.core.NamespacesSerializer
import kotlinx.serialization.builtins.serializer
import ezpm.serializer.SerializerFactory
import ezpm.util.AppContext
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
     * The selector passed at construction decides how p1 is cast and what runs. An unmatched
     * selector, including a negative one, takes the else branch and expects an SQLiteConnection.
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
                val domainStatus = p1 as BusinessDomainSwitchState
                BusinessDomainSwitchState.copyWithStatus(domainStatus, BusinessDomainSwitchStatus.Switching, false, 3839)
            }
            9 -> {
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
                val builder = p1 as SerialDescriptorBuilder
                // Five elements are added in this order, each backed by a DescriptorBuilder with
                // selector 10 to 14. All pass 12 as the last argument.
                SerialDescriptorBuilder.addElement(builder, "JsonPrimitive", DelegateSerialDescriptor(DescriptorBuilder(10)), 12)
                SerialDescriptorBuilder.addElement(builder, "JsonNull", DelegateSerialDescriptor(DescriptorBuilder(11)), 12)
                SerialDescriptorBuilder.addElement(builder, "JsonLiteral", DelegateSerialDescriptor(DescriptorBuilder(12)), 12)
                SerialDescriptorBuilder.addElement(builder, "JsonObject", DelegateSerialDescriptor(DescriptorBuilder(13)), 12)
                SerialDescriptorBuilder.addElement(builder, "JsonArray", DelegateSerialDescriptor(DescriptorBuilder(14)), 12)
                // Builder branches return Unit, so this object can serve as the builder lambda of
                // a descriptor.
                Unit
            }
            13 -> {
                val e = p1 as Map.Entry<*, *>
                val k = e.key as String
                val v = e.value as AbstractModel
                val sb = StringBuilder()
                // The key goes through JsonCharTable before the colon. The value is appended
                // through its toString, so key k and value v give k in JsonCharTable form, then
                // ':', then v's text.
                JsonCharTable.appendTo(k, sb)
                sb.append(':').append(v)
                sb.toString()
            }
            14 -> {
                a(p1 as androidx.compose.ui.draganddrop.DragAndDropEvent)
            }
            15 -> {
                val builder = p1 as SerialDescriptorBuilder
                val stringDescriptor = String.serializer().descriptor
                // The last argument is 4 for namespace and attributes and 12 for localname. Keep
                // each element's value as it stands.
                SerialDescriptorBuilder.addElement(builder, "namespace", stringDescriptor, 4)
                SerialDescriptorBuilder.addElement(builder, "localname", stringDescriptor, 12)
                SerialDescriptorBuilder.addElement(builder, "attributes", AttributeSerializers.serializer.descriptor, 4)
                SerialDescriptorBuilder.addElement(
                    builder,
                    "content",
                    SerializerFactory.create(ElementSerializers.serializer).descriptor as NamespacesSerializer,
                    4
                )
                Unit
            }
            16 -> {
                val builder = p1 as SerialDescriptorBuilder
                val stringSerializer = String.serializer()
                SerialDescriptorBuilder.addElement(builder, "text", String.serializer().descriptor, 12)
                SerialDescriptorBuilder.addElement(
                    builder,
                    "element",
                    AppContext.buildSerialDescriptor("element", EnumKind.ENUM, emptyArray<SerialDescriptor>(), SelectorFunction(18)),
                    12
                )
                Unit
            }
            17 -> {
                val builder = p1 as SerialDescriptorBuilder
                SerialDescriptorBuilder.addElement(builder, "type", String.serializer().descriptor, 12)
                SerialDescriptorBuilder.addElement(builder, "value", ElementSerializers.descriptor, 12)
                Unit
            }
            18 -> {
                val builder = p1 as SerialDescriptorBuilder
                // This branch adds nothing to the builder and returns Unit.
                Unit
            }
            19 -> {
                val c = p1 as List<*>
                // The list's element types are not checked here.
                hik.business.os.convergence.feature.device.play.add.MultiSelectResourcesActivity.dispatchSelectedResources(c)
            }
            20 -> {
                // The SQLite branches pass the statement or connection on unchanged. Results and
                // exceptions go straight back to the caller.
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
                val builder = p1 as androidx.sqlite.SQLiteConnection
                androidx.work.impl.model.WorkSpecDao_Impl.a(builder)
            }
        }
    }
}
