package ezpm.scan2

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentContainerView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.dalsabex.hui.huiwitch.HUISwitch
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.external.DetectorStatusActivity
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusActivity
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.callback6.ValueCallback2
import ezpm.callback6.ValueSupplier
import ezpm.dialog10.PositiveClickListener
import app.functional.Consumer1
import ezpm.linkage.ListResultCallback
import app.login2.DemoPageClickListener
import app.login2.ViewBinder
import app.navigation.EntryProvider
import ezpm.popup.StyleSelectListener
import app.linkage.presenter.LinkageRuleStepSetPresenter
import ezpm.recycler.OnItemClickListener
import ezpm.remoteconfig.ConfigFetchHolder
import ezpm.remoteconfig.DeviceSyncTask
import ezpm.remoteconfig.FetchResult
import ezpm.remoteconfig.FetchStatusStore
import ezpm.remoteconfig.RemoteConfigFetcher
import app.task.MetricsRecord
import app.task2.EventStore
import ezpm.tasks.Continuation2
import ezpm.tasks.SuccessContinuation
import ezpm.tasks.Task
import ezpm.tasks.Task2
import ezpm.transport.ExecutableCallback
import ezpm.util6.DeviceTypeUtils
import ezpm.utils.AppUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.ActivityDemo1V2Binding
import hik.business.os.convergence.databinding.ActivityDemo3Binding
import hik.business.os.convergence.databinding.ActivityDemoBinding
import hik.business.os.convergence.databinding.MessageListLayoutBinding
import hik.business.os.convergence.feature.account.login.DemoActivity
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment
import hik.business.os.convergence.feature.device.config.ui.axhybrid.AxHybridSwitchHotSpotFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2AutoFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig2Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.model.MessageListAdapter
import hik.business.os.convergence.model.bean.LinkageActionListBean
import hik.business.os.convergence.model.bean.RuleTriggerBean
import hik.business.os.ep2.fragment.Ep2FlutterFragment
import hik.common.os.commonwidget.dialog.xpop.InputStylePopup
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date

// Shared callback; the tag selects which of several listener bodies runs.
class TaggedCallback(
    val tag: Int,
    val primary: Any?,
    val secondary: Any?
) : PositiveClickListener, Consumer1<Any?>, SuccessContinuation, Continuation2, StyleSelectListener, ViewBinder,
    ValueCallback2, MessageListAdapter.OnItemClickListener, ExecutableCallback, OnItemClickListener,
    ListenerSet.Event<Any?> {

    override fun onConfirm(dialog: DialogInterface?) {
        when (tag) {
            0 -> {
                val deviceModel = this.primary as ScanAddDeviceActivity
                val addDeviceModel = this.secondary as AddDeviceModel
                val siteId = ScanAddDeviceActivity.siteId
                FlurryReporter.logSingleEntry(FlurryAnalysisEnum.ADD_DEVICE_ENTER_NETWORK_CONFIG_TAG, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.YES)
                // Solar is checked before fall radar, so a type string both checks accept becomes
                // SOLAR. Any other type leaves deviceType as it was.
                if (DeviceTypeUtils.isSolarDevice(deviceModel.deviceTypeStr)) {
                    addDeviceModel.deviceType = HCCDeviceType.SOLAR
                } else if (DeviceTypeUtils.isFallRadar(deviceModel.deviceTypeStr)) {
                    addDeviceModel.deviceType = HCCDeviceType.RADAR
                }
                // storeId is taken from the activity's siteId before start, so the config screen
                // receives it with the model.
                addDeviceModel.storeId = ScanAddDeviceActivity.siteId
                DeviceConfigActivity.start(deviceModel, true, addDeviceModel,
                    ScanAddDeviceActivity.sourceCode, ScanAddDeviceActivity.resultCallback, true)
            }
            // Tags 10 to 13 differ only in which fragment hosts the activation step. The static
            // deviceActivator and defaultPassword are assigned before the fragment is created and
            // added, and the device serial number becomes the default password. Because they are
            // static, they keep whatever the last confirm set.
            10 -> {
                val aPConfigStep2AutoFragment = this.primary as APConfigStep2AutoFragment
                val fragment = this.secondary as SADPDeviceModel
                val containerViewId: Int = R.id.device_config_fragment_container
                val deviceSerial: String = fragment.serialNo!!
                ActivateDeviceFragment.deviceActivator = aPConfigStep2AutoFragment
                ActivateDeviceFragment.defaultPassword = deviceSerial
                aPConfigStep2AutoFragment.addChildFragment(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            11 -> {
                val aPConfigStep2Fragment = this.primary as APConfigStep2Fragment
                val fragment = this.secondary as SADPDeviceModel
                val containerViewId: Int = R.id.device_config_fragment_container
                val deviceSerial: String = fragment.serialNo!!
                ActivateDeviceFragment.deviceActivator = aPConfigStep2Fragment
                ActivateDeviceFragment.defaultPassword = deviceSerial
                aPConfigStep2Fragment.addChildFragment(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            12 -> {
                val doorbellConfig2Fragment = this.primary as DoorbellConfig2Fragment
                val fragment = this.secondary as SADPDeviceModel
                val containerViewId: Int = R.id.device_config_fragment_container
                val deviceSerial: String = fragment.serialNo!!
                ActivateDeviceFragment.deviceActivator = doorbellConfig2Fragment
                ActivateDeviceFragment.defaultPassword = deviceSerial
                doorbellConfig2Fragment.addChildFragment(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            13 -> {
                val doorbellConfigStep2AutoFragment = this.primary as DoorbellConfigStep2AutoFragment
                val fragment = this.secondary as SADPDeviceModel
                val containerViewId: Int = R.id.device_config_fragment_container
                val deviceSerial: String = fragment.serialNo!!
                ActivateDeviceFragment.deviceActivator = doorbellConfigStep2AutoFragment
                ActivateDeviceFragment.defaultPassword = deviceSerial
                doorbellConfigStep2AutoFragment.addChildFragment(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            // Unlike tags 10 to 13, tag 15 logs the activation event. It also adds the fragment
            // through the activity's back stack instead of as a child fragment.
            15 -> {
                val config = this.primary as DeviceConfigActivity
                val addDeviceModel2 = this.secondary as SADPDeviceModel
                val addDeviceModel = DeviceConfigActivity.deviceModel
                FlurryReporter.logSingleEntry(FlurryAnalysisEnum.ADD_DEVICE_ENTER_DEVICE_ACTIVATION_TAG, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.YES)
                val containerViewId: Int = R.id.device_config_fragment_container
                val deviceSerial: String = addDeviceModel2.serialNo!!
                ActivateDeviceFragment.deviceActivator = config
                ActivateDeviceFragment.defaultPassword = deviceSerial
                config.addToBackStack(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            else -> {
                val deviceConfigActivity = this.primary as DeviceConfigActivity
                val map = this.secondary as HashMap<Any?, Any?>
                val addDeviceModel = DeviceConfigActivity.deviceModel
                map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.AX_HYBRID_PRO
                FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, map)
                // In this branch the connect-network time is reported under AX_PRO, while the
                // selection event carries AX_HYBRID_PRO.
                DeviceConfigActivity.reportConnectNetworkTime(HCCDeviceType.AX_PRO)
                deviceConfigActivity.addToBackStack(R.id.device_config_fragment_container,
                    AxHybridSwitchHotSpotFragment.newInstance(DeviceConfigActivity.deviceModel, true), "AxHybridSwitchHotSpotFragment")
            }
        }
    }

    /**
     * Tag 1 delivers a nullable list of triggers to the ListResultCallback in secondary. Any other
     * tag opens action selection for the trigger held in secondary. obj may be null in both cases.
     */
    override fun accept(obj: Any?) {
        when (tag) {
            1 -> LinkageRuleStepSetPresenter.deliverList(
                this.primary as LinkageRuleStepSetPresenter, this.secondary as ListResultCallback, obj as List<RuleTriggerBean>?)
            else -> LinkageRuleStepSetPresenter.showActionSelect(
                this.primary as LinkageRuleStepSetPresenter, this.secondary as RuleTriggerBean, obj as LinkageActionListBean?)
        }
    }

    /**
     * Tag 8 builds an ActivityDemo1V2Binding and any other tag builds an ActivityDemo3Binding.
     * Both throw NullPointerException naming the first required view that is missing.
     */
    override fun bind(view: View): ViewBinding {
        when (tag) {
            8 -> {
                val demoPresenter = this.primary as DemoActivity.ItemFragment
                val demoBinding = this.secondary as ActivityDemoBinding
                val currentFlurryTracker = DemoActivity.flurryTracker
                var id = R.id.container
                // Required views are checked in a fixed order, and the first missing one ends the
                // chain. The binding is built only when all of them are present.
                if (findChildViewById<FragmentContainerView>(view, id) != null) {
                    var childId = R.id.intro_action
                    val textView = findChildViewById<TextView>(view, childId)
                    if (textView != null) {
                        childId = R.id.intro_content
                        if (findChildViewById<TextView>(view, childId) != null) {
                            childId = R.id.intro_title
                            if (findChildViewById<TextView>(view, childId) != null) {
                                childId = R.id.introduction
                                if (findChildViewById<LinearLayout>(view, childId) != null) {
                                    // The root must be a FrameLayout or this cast throws
                                    // ClassCastException.
                                    val activityDemo1V2Binding = ActivityDemo1V2Binding(view as FrameLayout, textView)
                                    val buildChannel: Ep2FlutterFragment = EntryProvider.getFrameEntry().buildChannel("hpc_app_demo_page", null, null)
                                    // The Flutter entry is added to the container through the
                                    // child fragment manager with an empty tag. commit() schedules
                                    // the transaction rather than running it at once.
                                    val beginTransaction = demoPresenter.getChildFragmentManager().beginTransaction()
                                    beginTransaction.add(id, buildChannel, "")
                                    beginTransaction.commit()
                                    // Clicks on intro_action go to DemoPageClickListener with code
                                    // 2 on the shared demo binding.
                                    textView.setOnClickListener(DemoPageClickListener(demoBinding, 2))
                                    return activityDemo1V2Binding
                                }
                            }
                        }
                    }
                    // Once the container is found, the id of whichever child check failed is
                    // copied into id so the exception names that child. If the container itself is
                    // missing, id still holds R.id.container.
                    id = childId
                }
                // getResourceName turns the failing id into its full resource name, such as
                // "<package>:id/intro_title", for the exception message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val demoActivity = this.primary as DemoActivity
                val demoBinding = this.secondary as ActivityDemoBinding
                val currentFlurryTracker = DemoActivity.flurryTracker
                var id = R.id.account_back
                val imageView = findChildViewById<ImageView>(view, id)
                if (imageView != null) {
                    id = R.id.copy
                    if (findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.exception
                        val view2 = findChildViewById<View>(view, id)
                        if (view2 != null) {
                            // Children of the exception view are looked up under view2 and tracked
                            // in innerId, separate from id. A missing child is then reported
                            // through view2's resources rather than as one of the outer ids.
                            var innerId = R.id.channelExceptionIv
                            if (findChildViewById<ImageView>(view2, innerId) != null) {
                                innerId = R.id.channelExceptionTv
                                if (findChildViewById<TextView>(view2, innerId) != null) {
                                    innerId = R.id.daysTv
                                    if (findChildViewById<TextView>(view2, innerId) != null) {
                                        innerId = R.id.deviceAttentionIv
                                        if (findChildViewById<ImageView>(view2, innerId) != null) {
                                            innerId = R.id.deviceExceptionLayout
                                            if (findChildViewById<LinearLayout>(view2, innerId) != null) {
                                                innerId = R.id.deviceExceptionTv
                                                if (findChildViewById<TextView>(view2, innerId) != null) {
                                                    innerId = R.id.deviceImageLayout
                                                    if (findChildViewById<RelativeLayout>(view2, innerId) != null) {
                                                        innerId = R.id.deviceNameLayout
                                                        if (findChildViewById<RelativeLayout>(view2, innerId) != null) {
                                                            innerId = R.id.deviceNameTv
                                                            if (findChildViewById<TextView>(view2, innerId) != null) {
                                                                innerId = R.id.deviceNamelayout
                                                                if (findChildViewById<RelativeLayout>(view2, innerId) != null) {
                                                                    innerId = R.id.deviceTypeImage
                                                                    if (findChildViewById<AppCompatImageView>(view2, innerId) != null) {
                                                                        innerId = R.id.emailIv
                                                                        if (findChildViewById<ImageView>(view2, innerId) != null) {
                                                                            innerId = R.id.enableSwitch
                                                                            if (findChildViewById<HUISwitch>(view2, innerId) != null) {
                                                                                innerId = R.id.enableSwitch_masking
                                                                                if (findChildViewById<View>(view2, innerId) != null) {
                                                                                    innerId = R.id.exception_push_line
                                                                                    if (findChildViewById<View>(view2, innerId) != null) {
                                                                                        innerId = R.id.hcAppIv
                                                                                        if (findChildViewById<ImageView>(view2, innerId) != null) {
                                                                                            innerId = R.id.phoneIv
                                                                                            if (findChildViewById<ImageView>(view2, innerId) != null) {
                                                                                                innerId = R.id.receiveModeLayout
                                                                                                if (findChildViewById<LinearLayout>(view2, innerId) != null) {
                                                                                                    innerId = R.id.receiveTypeLayout
                                                                                                    if (findChildViewById<LinearLayout>(view2, innerId) != null) {
                                                                                                        innerId = R.id.receiverTv
                                                                                                        if (findChildViewById<TextView>(view2, innerId) != null) {
                                                                                                            innerId = R.id.timeTv
                                                                                                            if (findChildViewById<TextView>(view2, innerId) != null) {
                                                                                                                innerId = R.id.webIv
                                                                                                                if (findChildViewById<ImageView>(view2, innerId) != null) {
                                                                                                                    // view2 must be a RelativeLayout for this cast to
                                                                                                                    // hold.
                                                                                                                    val exceptionLayout = view2 as RelativeLayout
                                                                                                                    id = R.id.exceptionTotal
                                                                                                                    val textView = findChildViewById<TextView>(view, id)
                                                                                                                    if (textView != null) {
                                                                                                                        id = R.id.intro_action
                                                                                                                        val textView2 = findChildViewById<TextView>(view, id)
                                                                                                                        if (textView2 != null) {
                                                                                                                            id = R.id.intro_content
                                                                                                                            if (findChildViewById<TextView>(view, id) != null) {
                                                                                                                                id = R.id.intro_title
                                                                                                                                if (findChildViewById<TextView>(view, id) != null) {
                                                                                                                                    id = R.id.introduction
                                                                                                                                    if (findChildViewById<LinearLayout>(view, id) != null) {
                                                                                                                                        id = R.id.moreDetailTv
                                                                                                                                        if (findChildViewById<TextView>(view, id) != null) {
                                                                                                                                            id = R.id.notification_tab
                                                                                                                                            if (findChildViewById<RelativeLayout>(view, id) != null) {
                                                                                                                                                id = R.id.site_detail_title
                                                                                                                                                if (findChildViewById<LinearLayout>(view, id) != null) {
                                                                                                                                                    id = R.id.site_invite_info
                                                                                                                                                    if (findChildViewById<LinearLayout>(view, id) != null) {
                                                                                                                                                        id = R.id.site_owner_email
                                                                                                                                                        if (findChildViewById<TextView>(view, id) != null) {
                                                                                                                                                            id = R.id.site_owner_layout
                                                                                                                                                            if (findChildViewById<LinearLayout>(view, id) != null) {
                                                                                                                                                                id = R.id.site_title_tv
                                                                                                                                                                if (findChildViewById<TextView>(view, id) != null) {
                                                                                                                                                                    id = R.id.tab_layout
                                                                                                                                                                    if (findChildViewById<LinearLayout>(view, id) != null) {
                                                                                                                                                                        // The root must be a RelativeLayout. imageView is
                                                                                                                                                                        // account_back, textView is exceptionTotal and
                                                                                                                                                                        // textView2 is intro_action.
                                                                                                                                                                        val activityDemo3Binding = ActivityDemo3Binding(view as RelativeLayout, imageView, textView, textView2)
                                                                                                                                                                        val textViewExceptionTotal = textView
                                                                                                                                                                        val sb = StringBuilder()
                                                                                                                                                                        sb.append(demoActivity.getString(R.string.kOSCVGNotification))
                                                                                                                                                                        // The count shown is always 32, so a label L becomes
                                                                                                                                                                        // "L: 32".
                                                                                                                                                                        sb.append(": 32")
                                                                                                                                                                        textViewExceptionTotal.setText(sb.toString())
                                                                                                                                                                        // intro_action uses click code 4 and account_back
                                                                                                                                                                        // uses 5 on the same listener class.
                                                                                                                                                                        textView2.setOnClickListener(
                                                                                                                                                                            DemoPageClickListener(
                                                                                                                                                                                demoBinding,
                                                                                                                                                                                4
                                                                                                                                                                            )
                                                                                                                                                                        )
                                                                                                                                                                        imageView.setOnClickListener(
                                                                                                                                                                            DemoPageClickListener(
                                                                                                                                                                                demoBinding,
                                                                                                                                                                                5
                                                                                                                                                                            )
                                                                                                                                                                        )
                                                                                                                                                                        return activityDemo3Binding
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // id holds the outer view that failed, anywhere from
                                                                                                                    // exceptionTotal through tab_layout.
                                                                                                                    val resourceName = view.resources.getResourceName(id)
                                                                                                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // innerId names the missing child of the exception view, from
                            // channelExceptionIv through webIv.
                            val resourceName = view2.resources.getResourceName(innerId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                }
                // Reached when account_back, copy or exception is missing, and id names that view.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * The tag is not consulted, so primary and secondary must always be the LinearLayout and the
     * InputStylePopup.
     */
    override fun onStyleSelected(i: Int) {
        InputStylePopup.postLayoutAdjust(
            this.primary as LinearLayout, this.secondary as InputStylePopup, i)
    }

    /**
     * Both callbacks receive the same value in order, primary first. If the first throws, the
     * second is not called.
     */
    override fun accept2(value: ValueSupplier?) {
        val callback1 = this.primary as ValueCallback2
        val callback2 = this.secondary as ValueCallback2
        callback1.accept2(value)
        callback2.accept2(value)
    }

    override fun execute(): Any? {
        when (tag) {
            18 -> {
                val metricsRecord = this.primary as MetricsRecord
                val iterable = this.secondary as Iterable<*>
                val eventStore = metricsRecord.eventStore as EventStore
                // The iterable is walked twice, once here and again by buildIdList, so it must
                // allow more than one pass. With no ids, the writable database is not opened and
                // no DELETE runs.
                if (iterable.iterator().hasNext()) {
                    eventStore.writableDb().compileStatement(
                        "DELETE FROM events WHERE _id in " + EventStore.buildIdList(iterable)).execute()
                }
                return null
            }
            else -> {
                // Each entry is a String key mapped to an Int count. The count is widened to Long
                // and recorded with Reason.INVALID_PAYLOD. A non-Int value or non-String key
                // throws ClassCastException.
                val metricsRecord = this.primary as MetricsRecord
                val map = this.secondary as HashMap<*, *>
                for (entry in map.entries) {
                    (metricsRecord.database as EventStore).recordDrop((entry.value as Int).toLong(),
                        Reason.INVALID_PAYLOD, entry.key as String)
                }
                return null
            }
        }
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val list = this.primary as List<DeviceInfo>
        val activity = this.secondary as WiredExtDevActivity
        val defaultValue = WiredExtDevActivity.DEFAULT_VALUE
        // position must be a valid index into primary's list, otherwise list[position] throws
        // IndexOutOfBoundsException.
        val deviceInfo = list[position]
        // Detectors open DetectorStatusActivity and every other type opens
        // ExtDeviceStatusActivity. Both receive the device under the same extra key.
        if (deviceInfo.typeEnum == ExtDevType.Detector) {
            val intent = Intent(activity, DetectorStatusActivity::class.java)
            intent.putExtra("intent_external_device_info", deviceInfo)
            activity.startActivity(intent)
        } else {
            val intent2 = Intent(activity, ExtDeviceStatusActivity::class.java)
            intent2.putExtra("intent_external_device_info", deviceInfo)
            activity.startActivity(intent2)
        }
    }

    /**
     * Each tag pairs the event time in primary with a tag-specific payload in secondary and
     * forwards both, with the listener, to a static method on DefaultAnalyticsCollector. Payloads
     * and the listener are cast as nullable. The fallback payload type is written in full because
     * DeviceInfo in this file's imports is the axiom2 model.
     */
    override fun invoke(obj: Any) {
        when (tag) {
            21 -> DefaultAnalyticsCollector.H(
                this.primary as AnalyticsListener.EventTime,
                this.secondary as PlaybackParameters?, obj as AnalyticsListener?)
            22 -> DefaultAnalyticsCollector.a(
                this.primary as AnalyticsListener.EventTime,
                this.secondary as TrackSelectionParameters?, obj as AnalyticsListener?)
            23 -> DefaultAnalyticsCollector.c0(
                this.primary as AnalyticsListener.EventTime,
                this.secondary as Player.Commands?, obj as AnalyticsListener?)
            24 -> DefaultAnalyticsCollector.g(
                this.primary as AnalyticsListener.EventTime,
                this.secondary as AudioAttributes?, obj as AnalyticsListener?)
            25 -> DefaultAnalyticsCollector.D(
                this.primary as AnalyticsListener.EventTime,
                this.secondary as Metadata?, obj as AnalyticsListener?)
            26 -> DefaultAnalyticsCollector.w(
                this.primary as AnalyticsListener.EventTime,
                this.secondary as Tracks?, obj as AnalyticsListener?)
            27 -> DefaultAnalyticsCollector.e0(
                this.primary as AnalyticsListener.EventTime,
                this.secondary as KeyRequestInfo?, obj as AnalyticsListener?)
            28 -> DefaultAnalyticsCollector.L(
                this.primary as AnalyticsListener.EventTime,
                this.secondary as List<*>?, obj as AnalyticsListener?)
            else -> DefaultAnalyticsCollector.z(
                this.primary as AnalyticsListener.EventTime,
                this.secondary as androidx.media3.common.DeviceInfo?, obj as AnalyticsListener?)
        }
    }

    /**
     * The binding may be null and is passed through as it is.
     */
    override fun onItemClick(position: Int, selected: Boolean) {
        MessageListActivity.onItemClick(
            this.primary as MessageListActivity, this.secondary as MessageListLayoutBinding?, position, selected)
    }

    /**
     * lastTask and the returned value are two separate completed tasks carrying the same
     * fetchResult. lastTask is assigned under the holder's monitor, so readers of lastTask need
     * the same lock.
     */
    override fun then(obj: Any?): Task {
        val config = this.primary as ConfigFetchHolder
        val fetchResult = this.secondary as FetchResult?
        synchronized(config) {
            val maybeSetLastFetchStatus = AppUtils2.completedTask(fetchResult)
            config.lastTask = maybeSetLastFetchStatus
        }
        return AppUtils2.completedTask(fetchResult)
    }

    override fun then(task: Task): Any? {
        when (tag) {
            // Tag 4 records the outcome of a fetch in the status prefs. A complete task writes -1
            // plus the fetch time, a throttled fetch writes 2, and any other exception writes 1.
            // An incomplete task with no exception writes nothing. The task is returned unchanged
            // so the next step sees the same result.
            4 -> {
                val configContainer = this.primary as RemoteConfigFetcher
                val fetchTime = this.secondary as Date
                if (task.isComplete) {
                    // All writes hold statusStore.lock, so a status and its time are not
                    // interleaved with other writers using that lock. apply() queues the disk
                    // write without blocking the caller.
                    synchronized(configContainer.statusStore.lock) {
                        configContainer.statusStore.prefs.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        // Throttling is checked first and kept apart from other failures, stored
                        // as 2 instead of 1.
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            synchronized(configContainer.statusStore.lock) {
                                configContainer.statusStore.prefs.edit().putInt("last_fetch_status", 2)
                                    .apply()
                            }
                        } else {
                            synchronized(configContainer.statusStore.lock) {
                                configContainer.statusStore.prefs.edit().putInt("last_fetch_status", 1)
                                    .apply()
                            }
                        }
                    }
                }
                return task
            }
            5 -> {
                val configContainer = this.primary as RemoteConfigFetcher
                val map = this.secondary as HashMap<Any?, Any?>
                // Tag 5 hands the incoming task and the caller's map to fetchWithParams with 0L
                // and returns the task that call gives back.
                return configContainer.fetchWithParams(task, 0L, map)
            }
            else -> {
                val syncTask = this.primary as DeviceSyncTask
                val task2 = this.secondary as Task2
                var connection: HttpURLConnection? = null
                var responseCode: Int? = null

                try {
                    // An unfinished task is turned into an IOException so it takes the same path
                    // as a connection failure. responseCode stays null, and the finally block
                    // treats the outcome as retryable.
                    if (!task2.isComplete) {
                        throw IOException(task2.exception)
                    }
                    // syncing and status are written under the syncTask monitor, so other code
                    // touching them must lock the same object.
                    synchronized(syncTask) { syncTask.syncing = true }
                    connection = task2.result as HttpURLConnection
                    responseCode = connection.responseCode
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // On HTTP 200 the status is set to 8 under the monitor. After that the
                        // notifier records NO_BACKOFF with 0, and the body is read and flushed.
                        synchronized(syncTask) {
                            syncTask.status = 8
                        }
                        syncTask.notifier.record(FetchStatusStore.NO_BACKOFF, 0)
                        syncTask.readBody(connection).flush()
                    }
                } catch (e: IOException) {
                    // The failure is reported from the response code below.
                } finally {
                    // The connection is closed before syncing is cleared. Both happen on every
                    // path, including when the IOException was caught or the task never completed.
                    DeviceSyncTask.closeQuietly(connection)
                    synchronized(syncTask) { syncTask.syncing = false }
                    // A null response code means no response was read, either because the task
                    // failed or because the connection threw. That counts as retryable, so a fetch
                    // time is recorded for it, the same as for any code DeviceSyncTask.isRetryable
                    // accepts.
                    val retryable = responseCode == null || DeviceSyncTask.isRetryable(responseCode)
                    if (retryable) {
                        val currentTimeMillis = System.currentTimeMillis()
                        syncTask.recordFetch(Date(currentTimeMillis))
                    }
                    // Only a non-retryable code other than HTTP 200 reaches onFailure. The else
                    // branch covers 200 and every retryable outcome, including a missing response
                    // code. Because null counts as retryable, responseCode is never null inside
                    // the first branch, so the !! on responseCode below holds.
                    if (!retryable && responseCode != HttpURLConnection.HTTP_OK) {
                        // For example, a non-retryable code of 404 yields "... HTTP status code:
                        // 404".
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode)
                        // responseCode is assigned only after connection, so a non-null code means
                        // connection was set and its errorStream can be read. For 403 the server's
                        // error body replaces the formatted message.
                        val str: String = if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            DeviceSyncTask.readErrorBody(connection!!.errorStream)
                        } else {
                            message
                        }
                        FirebaseRemoteConfigServerException(responseCode!!, str,
                            FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR)
                        syncTask.onFailure()
                    } else {
                        syncTask.onSuccess()
                    }
                }
                // The returned task always completes with a null result. Success or failure is
                // signalled only through onSuccess or onFailure.
                return AppUtils2.completedTask(null)
            }
        }
    }
}
