package app.callbacks2

import android.content.Context
import androidx.sqlite.SQLiteConnection
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.WeekInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailFragment
import ezpm.aichat2.LambdaThunk
import ezpm.arc.click.ArcActivateDeviceViewHolder
import app.callback6.AccountPrefs
import app.device.account.DeviceCredential
import ezpm.devicesite.HcbDeviceAdder
import io.reactivex.disposables.Disposable
import ezpm.util3.MiscUtils
import ezpm.util6.ActivityResultHelper
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.ImageLoadUtils
import hik.business.os.convergence.component.serverfiles.entity.PersistentSource
import hik.business.os.convergence.databinding.ActivityArcServiceConfigBinding
import hik.business.os.convergence.databinding.CompanyTypeDialogBinding
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import hik.business.os.convergence.feature.device.remoteconfig.arouter.PersistentResponse
import hik.business.os.convergence.feature.main.model.CompanyModel
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult
import hik.business.os.convergence.model.db.ResponseDao_Impl
import hik.business.os.convergence.model.db.SourceDao_Impl
import hik.common.os.deviceaccess.base.union.getFormatStringSafely
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import io.flutter.plugin.common.MethodChannel
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.function.Consumer
import kotlin.jvm.internal.Ref

/**
 * Function that runs one of several callback bodies, selected by [kind],
 * on the captured [receiver] and [context] values.
 */
class SwitchFunction2(
    val kind: Int,
    val receiver: Any?,
    val context: Any?
) : Function1<Any?, Any?> {

    /**
     * Each branch casts receiver, context and param to the types it expects, so a value of the
     * wrong type throws ClassCastException. The kind is fixed at construction and picks one branch
     * for every call.
     */
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    override fun invoke(param: Any?): Any? {
        // A kind without its own branch throws.
        when (kind) {
            // Kinds 0 (WorkManager's WorkTagDao_Impl), 5, 16, 17 (Compose's context menu, bring-into-view and
            // animation state), 6, 7 (xmlutil's root decoding, with its (format, deserializer, reader)
            // constructor, and format cache), 10 (CameraX's stream specs),
            // 13 (Room's auto-closing database), 28 and the former else (Ktor's failure event and header
            // building): those libraries' own lambdas, merged here by R8; nothing in the program builds them.
            1 -> {
                val prefs = receiver as AccountPrefs
                val op = context as Consumer<Any?>
                val tag = param as DeviceCredential
                ActivityResultHelper.execute(LambdaThunk(prefs, 6, op, tag))
            }
            2 -> { // answer the Flutter result with the first map value for the key
                val key = receiver as Ref.ObjectRef<Any>
                val result = context as MethodChannel.Result
                val discoveredMaps = param as List<Map<Any?, Any?>>
                var found: Map<Any?, Any?>? = null
                // Takes the first map in list order whose value for the key is non-null. Maps that
                // hold the key with a null value are skipped.
                for (map in discoveredMaps) {
                    if (map[key.element] != null) {
                        found = map
                        break
                    }
                }
                // found is only set to a map with a non-null value for the key, so getValue finds
                // an entry. No match, or an empty list, leaves found null.
                val value: Any? = found?.getValue(key.element)
                // The Flutter caller always gets a reply, and an empty string stands in when no
                // map matched.
                result.success(value ?: "")
            }
            3 -> { // week selection
                val fragment = receiver as Axiom2SubSystemDetailFragment
                val context = context as Context
                val list = param as List<PopViewModel<String>>
                val selectList: MutableList<String?> = MiscUtils.newArrayList("selectList", list) as MutableList<String?>
                for (model in list) {
                    selectList.add(model.data)
                }
                
                // With an empty selection the formatted prompt is shown with 1 as its argument,
                // and nothing is submitted.
                if (selectList.isEmpty()) {
                    fragment.showToast(
                        context.getFormatStringSafely(
                            R.string.ax_alarm_select_least_format,
                            1
                        )
                    )
                } else {
                    // Without a presenter, or when the presenter has no timeInfo, the selection is
                    // dropped without any message.
                    fragment.presenter?.let { presenter ->
                        // Build the week config from the selection
                        val timeListDest = ArrayList<WeekInfo>()
                        selectList.forEach { weekName ->
                            timeListDest.add(WeekInfo(weekName))
                        }

                        presenter.timeInfo?.let { mTimeInfo ->
                            val config = ConfigSubSysTimeInfo()
                            val sysTimeCopy = mTimeInfo.copy()
                            config.SubSysTime = sysTimeCopy
                            sysTimeCopy.WeekCfg = timeListDest
                            
                            // mode is set before submitTimeConfig, so any read of it during the
                            // submit sees the new value.
                            presenter.mode = 16
                            presenter.submitTimeConfig(config)
                        }
                    }
                }
            }
            4 -> { // single channel read
                val totalRead = receiver as Ref.IntRef
                val channel = context as ReadableByteChannel
                val dst = param as ByteBuffer
                // Stores only this call's read count and overwrites the earlier value. By the
                // ReadableByteChannel contract, -1 means end of stream and 0 means no bytes were
                // read.
                totalRead.element = channel.read(dst)
            }
            8 -> { // device logo
                val activity = receiver as ArcDeviceDetailActivity
                val binding = context as ActivityArcServiceConfigBinding
                val iconPath = param as String
                
                // The query type is built from device type, virtual model and category. Both icon
                // branches below use it.
                val id: String = DeviceTypeUtils.getDeviceImageQueryType(
                    activity.deviceInfo.getDeviceType(),
                    activity.deviceInfo.getVirtualModel(),
                    activity.deviceInfo.deviceCategory
                )
                
                // An empty icon path, or an asset that is missing or cannot be decoded, falls back
                // to the category's default icon resource.
                val bitmap = if (iconPath.isNotEmpty()) DeviceTypeUtils.loadFlutterBitmap(
                    activity.binding.rootLayout.getContext(),
                    iconPath
                ) else null
                if (bitmap != null) {
                    binding.logoIv.setImageBitmap(bitmap)
                    ImageLoadUtils.showDeviceIconWithDefault(
                        bitmap,
                        binding.logoIv,
                        id
                    )
                } else {
                    val defaultId = DeviceTypeUtils.getCategoryIcon40(
                        activity.deviceInfo.deviceCategory,
                        activity.deviceInfo.deviceSubType
                    )
                    binding.logoIv.setImageResource(defaultId)
                    ImageLoadUtils.showDeviceIcon(defaultId, binding.logoIv, id)
                }
            }
            // kind 9: its body stands inline in SadpWorker.sadpCallBack (the main-thread subscriber that reports a match); nothing builds it.
            11 -> { // ArcActivateDeviceViewHolder iconLoad
                val activateDeviceModel = receiver as ArcActivateDeviceViewHolder
                val deviceItem = context as ArcActivateDeviceModel
                val iconUrl = param as String
                val id = DeviceTypeUtils.getDeviceImageQueryType(
                    deviceItem.getDeviceType(),
                    deviceItem.getVirtualModel(),
                    deviceItem.deviceCategory
                )
                
                // An empty URL, or an asset that is missing or cannot be decoded, falls back to the
                // category's default icon.
                val iconBitmap = if (iconUrl.isNotEmpty()) DeviceTypeUtils.loadFlutterBitmap(
                    activateDeviceModel.adapter.getContext(),
                    iconUrl
                ) else null
                if (iconBitmap != null) {
                    activateDeviceModel.logoView.setImageBitmap(iconBitmap)
                    ImageLoadUtils.showDeviceIconWithDefault(iconBitmap, activateDeviceModel.logoView, id)
                } else {
                    val iconResId = DeviceTypeUtils.getCategoryIcon40(deviceItem.deviceCategory, deviceItem.deviceSubType)
                    activateDeviceModel.logoView.setImageResource(iconResId)
                    ImageLoadUtils.showDeviceIcon(iconResId, activateDeviceModel.logoView, id)
                }
                return null
            }
            12 -> { // company type selected
                val selectedCompany = receiver as Ref.ObjectRef<CompanyModel>
                val dialogBinding = context as CompanyTypeDialogBinding
                val data = param as CompanyModel
                // The selection is kept in the shared ref, and confirm is enabled only once an
                // item has been picked.
                selectedCompany.element = data
                dialogBinding.confirmButton.setEnabled(true)
            }
            14 -> { // insertResponse
                return ResponseDao_Impl.insertResponseOnConnection(
                    receiver as ResponseDao_Impl,
                    context as PersistentResponse,
                    param as SQLiteConnection
                )
            }
            15 -> { // insertOrReplaceSource
                return SourceDao_Impl.insertOrReplaceSourceOnConnection(
                    receiver as SourceDao_Impl,
                    context as PersistentSource,
                    param as SQLiteConnection
                )
            }
            18 -> { // add device result polling
                val timer = receiver as Ref.ObjectRef<Disposable>
                val callback = context as SwitchFunction2
                val it16 = param as HCBAddDeviceResult
                val taskId = it16.taskId
                // The result is only acted on when it has a non-empty task id and its query
                // succeeded. Other results leave the timer running.
                if (taskId != null && taskId.isNotEmpty() && it16.querySuccess()) {
                    val td = timer.element
                    // A null timer counts as finished. The result is therefore forwarded only
                    // while a timer exists and is not yet disposed, and that timer is disposed
                    // first.
                    val isDone = if (td != null) td.isDisposed() else true
                    if (!isDone) {
                        timer.element?.dispose()
                        callback.invoke(it16)
                    }
                }
            }
            19 -> { // Resolve added device
                val cb = receiver as Function1<Any?, Unit>
                val model = context as AddDeviceModel
                val call = param as HCBAddDeviceResult
                cb.invoke(HcbDeviceAdder.resolveAddDeviceResult(model, call))
            }
            20 -> { // countdown tick
                val disposable = receiver as Ref.ObjectRef<Disposable?>
                val consumer = context as Function1<Long, Unit>
                val seconds = param as Long
                // A tick of 1 or less stops the countdown and reports 0, while larger values pass
                // through. For example, 5 reports 5, 1 disposes and reports 0, and 0 or -3 also
                // dispose and report 0.
                val cl = if (seconds <= 1) {
                    // With no disposable in the ref, the countdown still reports 0 and nothing is
                    // disposed.
                    disposable.element?.dispose()
                    0L
                } else seconds
                consumer.invoke(cl)
            }
            // kind 21: its body stands inline in HCBTimeZoneManager (the getContentBySet subscriber that calls applyTranslations); nothing builds it.
            // kind 22: its body stands inline in RepositoryManager.startCountTime (the poll callback that calls putCountTimeValue); nothing builds it.
            // kind 23: its body stands inline in AlarmApp (the remembered NavGraphBuilder block); nothing builds it.
            // kind 24: its body stands inline in PortInfoPopup (the device-name validator lambda); nothing builds it.
            // kind 25: its body stands inline in EventStatisticsUpdateManager.requestVersionTag (the httpRequest callback); nothing builds it.
            // kinds 26, 27: their bodies stand inline in OSVPPlaybackDownloadEditableButton / OSVPSmartEventDownloadButton.onButtonOperationClick (the checkRuntimePermission blocks); nothing builds them.
            else -> throw IllegalStateException("SwitchFunction2 kind " + kind)
        }
        // Branches that do not return their own result give Unit, so their callers get no value
        // back.
        return Unit
    }
}
