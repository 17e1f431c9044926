package ezpm.builder

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteStatement
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable
import ezpm.bytes.PacketBuffer
import ezpm.bytes.PacketSink
import ezpm.client.ClientLambda
import kotlinx.coroutines.cancel
import ezpm.engine.RefCountedEngine
import ezpm.holder.ValueHolder
import ezpm.packets.PacketIo
import ezpm.plugins.ClientPlugin
import ezpm.plugins.Plugins
import ezpm.serial2.TreeBuilder
import ezpm.subscription.SubscriptionHandle
import ezpm.tls.CipherSuite
import ezpm.tls2.HashSignPair
import ezpm.tls2.PointFormats
import ezpm.tls2.SignatureSchemes
import ezpm.tls2.SupportedCurves
import ezpm.tree.TreeNode
import ezpm.util.AttributeMap
import hik.business.os.convergence.feature.alarmhost.languagelist.LanguageListActivity
import hik.business.os.convergence.feature.alarmhost.projectmaintain.model.PinCodeCheckTypeEnum
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.feature.device.arc.ArcListActivity
import hik.business.os.convergence.feature.device.play.add.ui.LogicalResourceFragmentV2
import hik.business.os.convergence.feature.device.play.add.ui.OSCVResourceSelectPortDialog
import hik.business.os.convergence.feature.me.servicer.vm.BindDppViewModel
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.setting.subsystem.linkeddev.LinkedDevicePresenter
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestMultiPresenter
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestPresenter
import hik.common.os.deviceaccess.base.activate.ActivateActivity
import hik.common.os.deviceaccess.base.activate.ActivateEvent
import hik.common.os.deviceaccess.base.activate.ActivateViewModel
import hik.common.os.deviceaccess.base.activate.BaseActivateUseCase
import hik.common.os.deviceaccess.base.activate.SadpActivateUseCase
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiViewModel
import hik.common.os.deviceaccess.netconnect.reconfig.fragment.ReconfigNetworkMainEvent
import hik.common.os.deviceaccess.netconnect.reconfig.fragment.ReconfigNetworkMainViewModel
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.RemoteSearchWorker
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLayoutManager
import hik.common.os.videoplayer.view.tools.alarmoutput.OSVPAlarmOutputEditableButton
import io.ktor.network.tls.TLSVersion
import io.ktor.network.tls.extensions.NamedCurve
import io.ktor.network.tls.extensions.PointFormat
import io.ktor.network.tls.extensions.TLSExtensionType
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Single-argument callback whose behaviour is chosen by [kind], acting on the captured [target].
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each kind casts target and argument to its own types. A target or argument that does not
     * match the kind throws ClassCastException. Any kind outside 0 to 28 falls to the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> RoomSQLiteQuery.a(target as RoomSQLiteQuery, argument as SQLiteStatement)
            1 -> {
                val model = target as BindDppViewModel
                val error = argument as Throwable
                // Loading is cleared before the failure is posted, so observers of bindResult
                // already see loading as false.
                model.loading.value = false
                model.bindResult.value = Result.failure(error)
                Unit
            }
            2 -> LinkedDevicePresenter.onLoadResult(target as LinkedDevicePresenter, argument as LoadResultEnum)
            3 -> ActivateActivity.onActivateResult(target as ActivateActivity, argument as Boolean)
            4 -> ActivateViewModel.handleEvent(target as ActivateViewModel, argument as ActivateEvent)
            5 -> BaseActivateUseCase.onSubscribe(target as BaseActivateUseCase, argument as SubscriptionHandle)
            6 -> SadpActivateUseCase.onActivateResult(target as SadpActivateUseCase, argument as Boolean)
            7 -> ReconfigNetworkMainViewModel.handleEvent(
                target as ReconfigNetworkMainViewModel,
                argument as ReconfigNetworkMainEvent
            )
            8 -> OSVPVideoWallLayoutManager.onIndexChanged(target as OSVPVideoWallLayoutManager, argument as Int)
            9 -> OSVPAlarmOutputEditableButton.onStateChanged(target as OSVPAlarmOutputEditableButton, argument as Boolean)
            10 -> {
                val engine = target as io.ktor.client.engine.HttpClientEngine
                val cause = argument as Throwable?
                if (engine is RefCountedEngine) {
                    // Shared engines are only shut down when the last user releases them
                    if (RefCountedEngine.refCountUpdater.decrementAndGet(engine) > 0) {
                        return Unit
                    }
                }
                // A null cause means normal completion, and the engine is closed. Any other cause
                // cancels the engine's scope instead.
                if (cause == null) {
                    engine.close()
                } else {
                    // A CancellationException is passed on unchanged. Other errors are wrapped, so
                    // the scope still gets a cancellation that carries the original cause.
                    val cancellation = cause as? CancellationException
                    engine.cancel(
                        cancellation ?: kotlinx.coroutines.CancellationException("Client scope is canceled", cause)
                    )
                }
                Unit
            }
            11 -> {
                val plugin = target as ClientPlugin
                val scope = argument as io.ktor.client.a
                // The installed-plugins map is read from the scope's attributes, with
                // ClientLambda(0) passed alongside the key.
                val installed = scope.j.a(Plugins.INSTALLED_PLUGINS, ClientLambda(0)) as AttributeMap
                // Throws NullPointerException if no configuration was registered under this
                // plugin's key.
                val config = scope.l.b[plugin.key]!!
                val pluginData = plugin.prepare(config as Function1<Any?, Unit>)
                plugin.install(pluginData, scope)
                // The plugin is recorded only after install returns, so one whose install throws
                // is not listed as installed.
                installed.put(plugin.key, pluginData)
                Unit
            }
            12 -> {
                (target as io.ktor.network.sockets.c).t()
                Unit
            }
            13 -> {
                val builder = target as TreeBuilder
                val node = argument as TreeNode
                // The node is stored under the last tag in the list. An empty tag list throws
                // NoSuchElementException.
                builder.putElement(builder.tags.last() as String, node)
                Unit
            }
            14 -> androidx.compose.foundation.contextmenu.a(target as ContextMenuState, argument as Offset)
            15 -> {
                ArcListActivity.onTextResult(target as ArcListActivity, argument as String)
                // This branch returns null rather than Unit.
                null
            }
            16 -> LogicalResourceFragmentV2.onResourcesLoaded(target as LogicalResourceFragmentV2, argument as List<*>)
            17 -> OSCVResourceSelectPortDialog.onPortsLoaded(target as OSCVResourceSelectPortDialog, argument as List<*>)
            18 -> StatusRunnable.f(target as UUID, argument as WorkDatabase)
            19 -> StatusRunnable.c(target as WorkQuery, argument as WorkDatabase)
            20 -> WizardDeviceTestMultiPresenter.onSubscribe(
                target as WizardDeviceTestMultiPresenter,
                argument as SubscriptionHandle
            )
            21 -> WizardDeviceTestPresenter.onSubscribe(target as WizardDeviceTestPresenter, argument as SubscriptionHandle)
            22 -> NewApConnectDeviceWifiViewModel.handleEvent(
                target as NewApConnectDeviceWifiViewModel,
                argument as NewApConnectDeviceWifiEvent
            )
            23 -> RemoteSearchWorker.onProgress(target as RemoteSearchWorker, argument as Int)
            24 -> {
                // Writes a client hello: version, random, session id, cipher suites, compression and extensions
                val session = target as io.ktor.network.tls.c
                val sink = argument as PacketSink
                val version = TLSVersion.TLS12
                val settings = session.a_3
                val suites = settings.cipherSuites as List<CipherSuite>
                val random = session.e_2
                val sessionId = ByteArray(32)
                val serverName = settings.serverName as String?
                sink.writeShort(version.code.toShort())
                PacketIo.writeBytes(sink, random)
                // The session id length byte must match the number of bytes written after it, here
                // 32.
                sink.writeByte(32)
                PacketIo.writeBytes(sink, sessionId, 0, 32)
                // The list length is in bytes, two per suite code: 3 suites give 6.
                sink.writeShort((suites.size * 2).toShort())
                for (suite in suites) {
                    sink.writeShort(suite.code)
                }
                // This writes one compression method, with value 0.
                sink.writeByte(1)
                sink.writeByte(0)
                val extensions = ArrayList<PacketBuffer>()

                val signatureSchemes = SignatureSchemes.SUPPORTED as List<HashSignPair>
                val signatures = PacketBuffer()
                signatures.writeShort(TLSExtensionType.SIGNATURE_ALGORITHMS.code)
                // Each hash/sign pair takes two bytes. The extension length also counts the 2-byte
                // list length field: 4 pairs give a list length of 8 and an extension length of
                // 10.
                val signaturesSize = signatureSchemes.size * 2
                signatures.writeShort((signaturesSize + 2).toShort())
                signatures.writeShort(signaturesSize.toShort())
                for (scheme in signatureSchemes) {
                    signatures.writeByte(scheme.hash.code)
                    signatures.writeByte(scheme.sign.code)
                }
                extensions.add(signatures)

                val curves = SupportedCurves.SUPPORTED as List<NamedCurve>
                val curvesExtension = PacketBuffer()
                // The extension length, curves * 2 + 2, must fit in a signed short: 16382 curves
                // give 32766.
                if (curves.size > 16382) {
                    throw IllegalArgumentException("Too many named curves provided: at most 16382 could be provided")
                }
                curvesExtension.writeShort(TLSExtensionType.ELLIPTIC_CURVES.code)
                val curvesSize = curves.size * 2
                curvesExtension.writeShort((curvesSize + 2).toShort())
                curvesExtension.writeShort(curvesSize.toShort())
                for (curve in curves) {
                    curvesExtension.writeShort(curve.code)
                }
                extensions.add(curvesExtension)

                val formats = PointFormats.SUPPORTED as List<PointFormat>
                val formatsExtension = PacketBuffer()
                formatsExtension.writeShort(TLSExtensionType.EC_POINT_FORMAT.code)
                val formatCount = formats.size
                // One extra byte is added for the count itself: 2 formats give an extension length
                // of 3.
                formatsExtension.writeShort((formatCount + 1).toShort())
                formatsExtension.writeByte(formatCount.toByte())
                for (format in formats) {
                    formatsExtension.writeByte(format.code)
                }
                extensions.add(formatsExtension)

                if (serverName != null) {
                    val serverNameExtension = PacketBuffer()
                    // The extension length, name length + 5, must fit in a signed short: the
                    // longest allowed name, 32761 characters, gives 32766.
                    if (serverName.length >= 32762) {
                        throw IllegalArgumentException("Server name length limit exceeded: at most 32762 characters allowed")
                    }
                    serverNameExtension.writeShort(TLSExtensionType.SERVER_NAME.code)
                    // The extension length adds the list length (2), the name type (1) and the
                    // name length (2) to the name. The list length leaves out its own 2 bytes. An
                    // 11-character name gives 16 and 14.
                    serverNameExtension.writeShort((serverName.length + 5).toShort())
                    serverNameExtension.writeShort((serverName.length + 3).toShort())
                    serverNameExtension.writeByte(0)
                    serverNameExtension.writeShort(serverName.length.toShort())
                    PacketIo.writeText(serverNameExtension, serverName, 0, 14)
                    extensions.add(serverNameExtension)
                }

                // Each extension is built in its own buffer so the total can be written before
                // them. The sum counts every byte, including each extension's type and length
                // fields.
                var extensionsLength = 0
                for (extension in extensions) {
                    extensionsLength += PacketIo.remaining(extension).toInt()
                }
                sink.writeShort(extensionsLength.toShort())
                for (extension in extensions) {
                    PacketIo.writePacket(sink, extension)
                }
                Unit
            }
            25 -> {
                (target as io.ktor.network.tls.d).b_2.close()
                Unit
            }
            26 -> CacheDrawScopeDragShadowCallback.b(target as CacheDrawScopeDragShadowCallback, argument as ContentDrawScope)
            27 -> {
                val activity: ComponentActivity = target as LanguageListActivity
                val stable = LanguageListActivity.stable
                val starter = ApplyPinCodeActivity.starter
                // The check type is reset before the activity starts.
                ApplyPinCodeActivity.checkType = PinCodeCheckTypeEnum.UNKNOWN.type
                val intent = Intent(activity, ApplyPinCodeActivity::class.java)
                intent.putExtra("isLanguageUpgrade", true)
                // The result comes back to this activity under request code 201.
                activity.startActivityForResult(intent, 201)
                Unit
            }
            28 -> {
                val holder = target as ValueHolder
                // Returns the held value and ignores the argument. A value that is not a Boolean
                // throws ClassCastException.
                holder.value as Boolean
            }
            else -> {
                // Compares two firmware query infos: they are equal only when both the serial and
                // the option match.
                val info = target as DeviceFirmwareQueryInfo
                val other = argument as DeviceFirmwareQueryInfo
                other.deviceSerial == info.deviceSerial && other.option == info.option
            }
        }
    }
}
