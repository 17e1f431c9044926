/*
 * Implements about a dozen listener and callback interfaces in one class. An integer tag, fixed at
 * construction, picks which body runs, and two untyped slots, primary and secondary, carry the
 * objects that body needs. Only onConfirm, accept and bind read the tag; accept2 and both
 * onItemClick overloads ignore it. execute, invoke and both then overloads throw
 * IllegalStateException for every instance. Each body casts primary and secondary to the types its
 * branch expects, so a caller must pair a tag with matching objects, or ClassCastException
 * surfaces only when the callback fires.
 */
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
import androidx.media3.common.util.ListenerSet
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import com.chad.library.adapter.base.BaseQuickAdapter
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
import app.linkage.presenter.LinkageRuleStepSetPresenter
import ezpm.recycler.OnItemClickListener
import ezpm.tasks.Continuation2
import ezpm.tasks.SuccessContinuation
import ezpm.tasks.Task
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import ezpm.util6.DeviceTypeUtils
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
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

// Shared callback; the tag selects which of several listener bodies runs.
class TaggedCallback(
    val tag: Int,
    val primary: Any?,
    val secondary: Any?
) : PositiveClickListener, Consumer1<Any?>, SuccessContinuation, Continuation2, ViewBinder,
    ValueCallback2, MessageListAdapter.OnItemClickListener, CriticalSection<Any?>, OnItemClickListener,
    ListenerSet.Event<Any?> {

    /**
     * Runs when a dialog's positive action is confirmed; the dialog argument is never read, and
     * each branch ends by starting or adding one configuration screen. Tags 0, 10 to 13 and 15 are
     * matched explicitly. Every other tag, including unlisted values, falls into the last branch,
     * which expects a DeviceConfigActivity and a mutable HashMap.
     */
    override fun onConfirm(dialog: DialogInterface?) {
        when (tag) {
            0 -> {
                // Here primary is the scanning activity, read for its device type string, and
                // secondary is the model handed to the config screen; both casts throw
                // ClassCastException if the tag was paired with other objects.
                val deviceModel = this.primary as ScanAddDeviceActivity
                val addDeviceModel = this.secondary as AddDeviceModel
                val siteId = ScanAddDeviceActivity.storeId
                // The enter-network-config event is logged before the type check and before the
                // screen starts, so it is recorded regardless of what follows.
                FlurryReporter.logSingleEntry(FlurryAnalysisEnum.ADD_DEVICE_ENTER_NETWORK_CONFIG_TAG, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.YES)
                // Solar is tested before fall radar, so a type string matching both ends up as
                // SOLAR; when it matches neither, deviceType keeps whatever the model already
                // held.
                if (DeviceTypeUtils.isSolarDevice(deviceModel.deviceTypeStr)) {
                    addDeviceModel.deviceType = HCCDeviceType.SOLAR
                } else if (DeviceTypeUtils.isFallRadar(deviceModel.deviceTypeStr)) {
                    addDeviceModel.deviceType = HCCDeviceType.RADAR
                }
                // storeId is taken from the activity's storeId before start, so the config screen
                // receives it with the model.
                addDeviceModel.storeId = ScanAddDeviceActivity.storeId
                // The scanning activity itself is the first argument, followed by the model and
                // the static addMode and resultCallback of ScanAddDeviceActivity as they stand at
                // this moment; both true flags are passed unchanged.
                DeviceConfigActivity.start(deviceModel, true, addDeviceModel,
                    ScanAddDeviceActivity.addMode, ScanAddDeviceActivity.resultCallback, true)
            }
            // Tags 10 to 13 share one shape for four different wireless-config fragments. Each
            // reads the device serial from the SADP model and stores the fragment and serial in
            // ActivateDeviceFragment's static slots. It then adds a fresh ActivateDeviceFragment
            // into device_config_fragment_container as a child fragment tagged
            // "ActivateDeviceFragment".
            10 -> {
                val aPConfigStep2AutoFragment = this.primary as APConfigStep2AutoFragment
                val fragment = this.secondary as SADPDeviceModel
                val containerViewId: Int = R.id.device_config_fragment_container
                // serialNo!! throws NullPointerException on a null serial before either static is
                // written, so a failed call leaves deviceActivator and defaultPassword as they
                // were.
                val deviceSerial: String = fragment.serialNo!!
                // Both statics are set before the new fragment is created and added, so they
                // already hold this fragment and serial when it attaches; only one pair is kept,
                // so a later confirmation from any of these branches overwrites them.
                ActivateDeviceFragment.deviceActivator = aPConfigStep2AutoFragment
                // defaultPassword receives the serial number itself; for example, a device whose
                // serialNo is "ABC123" gets "ABC123" stored as defaultPassword.
                ActivateDeviceFragment.defaultPassword = deviceSerial
                // addChildFragment places the new screen in a container inside this same fragment,
                // and each confirmation creates a new ActivateDeviceFragment instance rather than
                // reusing one.
                aPConfigStep2AutoFragment.addChildFragment(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            // Same steps as tag 10, with an APConfigStep2Fragment as the activator and host.
            11 -> {
                val aPConfigStep2Fragment = this.primary as APConfigStep2Fragment
                val fragment = this.secondary as SADPDeviceModel
                val containerViewId: Int = R.id.device_config_fragment_container
                val deviceSerial: String = fragment.serialNo!!
                ActivateDeviceFragment.deviceActivator = aPConfigStep2Fragment
                ActivateDeviceFragment.defaultPassword = deviceSerial
                aPConfigStep2Fragment.addChildFragment(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            // Same steps, with a DoorbellConfig2Fragment as the activator and host.
            12 -> {
                val doorbellConfig2Fragment = this.primary as DoorbellConfig2Fragment
                val fragment = this.secondary as SADPDeviceModel
                val containerViewId: Int = R.id.device_config_fragment_container
                val deviceSerial: String = fragment.serialNo!!
                ActivateDeviceFragment.deviceActivator = doorbellConfig2Fragment
                ActivateDeviceFragment.defaultPassword = deviceSerial
                doorbellConfig2Fragment.addChildFragment(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            // Same steps, with a DoorbellConfigStep2AutoFragment as the activator and host.
            13 -> {
                val doorbellConfigStep2AutoFragment = this.primary as DoorbellConfigStep2AutoFragment
                val fragment = this.secondary as SADPDeviceModel
                val containerViewId: Int = R.id.device_config_fragment_container
                val deviceSerial: String = fragment.serialNo!!
                ActivateDeviceFragment.deviceActivator = doorbellConfigStep2AutoFragment
                ActivateDeviceFragment.defaultPassword = deviceSerial
                doorbellConfigStep2AutoFragment.addChildFragment(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            // Tag 15 is the activity-level variant: the activator is DeviceConfigActivity itself,
            // and the activation screen is pushed with addToBackStack instead of being added as a
            // child fragment.
            15 -> {
                val config = this.primary as DeviceConfigActivity
                val addDeviceModel2 = this.secondary as SADPDeviceModel
                val addDeviceModel = DeviceConfigActivity.deviceModel
                // The enter-device-activation event is logged before the serial is dereferenced,
                // so a null serialNo still leaves the event recorded but adds no screen.
                FlurryReporter.logSingleEntry(FlurryAnalysisEnum.ADD_DEVICE_ENTER_DEVICE_ACTIVATION_TAG, FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.YES)
                val containerViewId: Int = R.id.device_config_fragment_container
                val deviceSerial: String = addDeviceModel2.serialNo!!
                ActivateDeviceFragment.deviceActivator = config
                ActivateDeviceFragment.defaultPassword = deviceSerial
                // addToBackStack gets the same container id and tag string as the child-fragment
                // branches, so the activation screen carries the tag "ActivateDeviceFragment"
                // wherever it was opened from.
                config.addToBackStack(containerViewId, ActivateDeviceFragment(), "ActivateDeviceFragment")
            }
            else -> {
                // Fallback for any tag not matched above: it reports an AX hybrid selection,
                // reports connection time, then opens the hot-spot switch screen.
                val deviceConfigActivity = this.primary as DeviceConfigActivity
                // The map is the caller's own instance; the generic cast is unchecked at runtime
                // because of erasure, so only its being a HashMap is verified, and it is modified
                // in place.
                val map = this.secondary as HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>
                val addDeviceModel = DeviceConfigActivity.deviceModel
                // Writing INFO replaces any earlier value under that key, so the map afterwards
                // maps INFO to AX_HYBRID_PRO whatever the caller put there, and the caller sees
                // this change too.
                map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.AX_HYBRID_PRO
                FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, map)
                // Connection time is reported under AX_PRO, not a hybrid type, and only after the
                // selection event has been logged.
                DeviceConfigActivity.reportConnectNetworkTime(HCCDeviceType.AX_PRO)
                // deviceModel!! is evaluated only here, after the map write and both reports, so a
                // null static model throws NullPointerException with the analytics already sent
                // and no screen pushed; newInstance gets true as its second argument.
                deviceConfigActivity.addToBackStack(R.id.device_config_fragment_container,
                    AxHybridSwitchHotSpotFragment.newInstance(DeviceConfigActivity.deviceModel!!, true), "AxHybridSwitchHotSpotFragment")
            }
        }
    }

    /**
     * Forwards a loaded value to a static handler on LinkageRuleStepSetPresenter, passing the
     * presenter from primary explicitly. Tag 1 means obj is a trigger list and secondary a
     * ListResultCallback. Any other tag means obj is a LinkageActionListBean or null, and
     * secondary is the RuleTriggerBean those actions belong to.
     */
    override fun accept(obj: Any?) {
        when (tag) {
            // The list cast is nullable, so a null result is forwarded as null rather than dropped
            // here; element types are not checked at runtime because of erasure.
            1 -> LinkageRuleStepSetPresenter.deliverList(
                this.primary as LinkageRuleStepSetPresenter, this.secondary as ListResultCallback, obj as List<RuleTriggerBean>?)
            else -> LinkageRuleStepSetPresenter.onActionsLoaded(
                this.primary as LinkageRuleStepSetPresenter, this.secondary as RuleTriggerBean, obj as LinkageActionListBean?)
        }
    }

    /**
     * Checks that every view a demo layout needs is present under the given root, then builds the
     * binding and wires its widgets; the first absent view aborts with NullPointerException naming
     * that view's resource. Tag 8 hosts a Flutter page inside a container, and every other tag
     * fills the larger ActivityDemo3Binding layout.
     */
    override fun bind(view: View): ViewBinding {
        when (tag) {
            8 -> {
                // primary is an ItemFragment, whose child fragment manager will own the Flutter
                // fragment; secondary is the activity binding, used only to build the click
                // listener.
                val demoPresenter = this.primary as DemoActivity.ItemFragment
                val demoBinding = this.secondary as ActivityDemoBinding
                // (the shrunk form read DemoActivity's Compose `$stable` static here, a read the Compose compiler writes and Kotlin source cannot name)
                var id = R.id.container
                // The checks run in a fixed order and stop at the first null; before each test the
                // id variable is moved onto the view about to be checked, so the error path can
                // name it.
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
                                    // Only the root and the intro_action text are kept in the
                                    // binding; intro_content, intro_title and introduction are
                                    // checked for presence only. The root cast throws
                                    // ClassCastException if the layout's top view is not a
                                    // FrameLayout.
                                    val activityDemo1V2Binding = ActivityDemo1V2Binding(view as FrameLayout, textView)
                                    // A Flutter fragment for the route string "hpc_app_demo_page"
                                    // is created through the frame entry, with both optional
                                    // arguments null.
                                    val buildChannel: Ep2FlutterFragment = EntryProvider.getFrameEntry().createFlutterFragment("hpc_app_demo_page", null, null)
                                    val beginTransaction = demoPresenter.getChildFragmentManager().beginTransaction()
                                    // The fragment goes into the container verified above, with an
                                    // empty tag, in the ItemFragment's child manager. commit only
                                    // schedules the transaction, so the fragment is not yet
                                    // attached when bind returns.
                                    beginTransaction.add(id, buildChannel, "")
                                    beginTransaction.commit()
                                    // Taps on intro_action go to a DemoPageClickListener built
                                    // from the activity binding with the integer 2; the other
                                    // branch uses 4 and 5 for its own two widgets.
                                    textView.setOnClickListener(DemoPageClickListener(demoBinding, 2))
                                    return activityDemo1V2Binding
                                }
                            }
                        }
                    }
                    // Reached only when the container exists but a child check failed; childId
                    // already holds the failed child, so copying it into id makes the message name
                    // that child. Example: with container and intro_action present but
                    // intro_content absent, childId is intro_content and the message ends with
                    // intro_content's resource name. If the container itself is absent, this line
                    // is skipped and the message names container.
                    id = childId
                }
                // getResourceName returns the full package:type/entry form, so the message carries
                // the whole resource name rather than the bare integer id.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // primary must be a DemoActivity, used here only to read a string resource;
                // secondary is the activity binding for the two click listeners.
                val demoActivity = this.primary as DemoActivity
                val demoBinding = this.secondary as ActivityDemoBinding
                // (the shrunk form read DemoActivity's Compose `$stable` static here, a read the Compose compiler writes and Kotlin source cannot name)
                var id = R.id.account_back
                // The account_back image is kept for the binding and a click listener;
                // account_back, copy and exception are checked on the root before any child of
                // exception.
                val imageView = findChildViewById<ImageView>(view, id)
                if (imageView != null) {
                    id = R.id.copy
                    if (findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.exception
                        // exception is a nested layout: its 22 children are searched within view2,
                        // not the root, and a failure among them is reported through innerId
                        // instead of id.
                        val view2 = findChildViewById<View>(view, id)
                        if (view2 != null) {
                            // Each child check tests presence only; none of these views is kept
                            // once the check passes.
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
                                                                // deviceNamelayout differs from the deviceNameLayout
                                                                // checked just before it only in letter case, and
                                                                // the two are tested as separate ids.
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
                                                                                                                    // The exception view is cast to RelativeLayout only
                                                                                                                    // after all its children passed, so a wrong type for
                                                                                                                    // it shows as ClassCastException, not as the
                                                                                                                    // missing-view message.
                                                                                                                    val exceptionLayout = view2 as RelativeLayout
                                                                                                                    id = R.id.exceptionTotal
                                                                                                                    // Back on the root, exceptionTotal and intro_action
                                                                                                                    // are kept for the binding and the remaining root
                                                                                                                    // ids are presence checks; a failure here is
                                                                                                                    // reported through id at the throw below.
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
                                                                                                                                                                        // The binding is built from the root, which must be
                                                                                                                                                                        // a RelativeLayout, plus account_back,
                                                                                                                                                                        // exceptionTotal and intro_action, in that argument
                                                                                                                                                                        // order.
                                                                                                                                                                        val activityDemo3Binding = ActivityDemo3Binding(view as RelativeLayout, imageView, textView, textView2)
                                                                                                                                                                        val textViewExceptionTotal = textView
                                                                                                                                                                        // The total text is the resolved kOSCVGNotification
                                                                                                                                                                        // string followed by the literal ": 32"; for
                                                                                                                                                                        // example, a resolved string X makes the view show
                                                                                                                                                                        // "X: 32".
                                                                                                                                                                        val sb = StringBuilder()
                                                                                                                                                                        sb.append(demoActivity.getString(R.string.kOSCVGNotification))
                                                                                                                                                                        sb.append(": 32")
                                                                                                                                                                        textViewExceptionTotal.setText(sb.toString())
                                                                                                                                                                        // intro_action gets a listener built with 4 and
                                                                                                                                                                        // account_back one built with 5, both on the same
                                                                                                                                                                        // activity binding.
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
                                                                                                                                                                        // This return is the only normal exit of the branch;
                                                                                                                                                                        // every other path ends in one of the three throws
                                                                                                                                                                        // below.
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
                                                                                                                    // Reached when all children of exception passed but
                                                                                                                    // a later root view is absent. id then names that
                                                                                                                    // view, for example site_owner_email when everything
                                                                                                                    // up to site_invite_info was found.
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
                            // Reached when exception exists but one of its children is absent;
                            // innerId names the first such child, for example daysTv when
                            // channelExceptionIv and channelExceptionTv were found but daysTv was
                            // not.
                            val resourceName = view2.resources.getResourceName(innerId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                }
                // Reached when account_back, copy or exception is absent on the root; id holds
                // whichever of the three was tested last.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    // onStyleSelected (StyleSelectListener): body inline in InputStylePopup's soft-input listener (its private postLayoutAdjust); nothing builds this class as that listener

    override fun accept2(value: ValueSupplier?) {
        // accept2 ignores the tag and fans one value out to two callbacks held in primary and
        // secondary.
        val callback1 = this.primary as ValueCallback2
        val callback2 = this.secondary as ValueCallback2
        // primary is called first with the same value, null included; if it throws, secondary is
        // never called.
        callback1.accept2(value)
        callback2.accept2(value)
    }

    // tags 18 and the rest of execute(): transport-runtime's own event-store lambdas (the
    // SQLite event store's delete and drop records), merged here by R8; nothing in the program builds them
    override fun execute(): Any? = throw IllegalStateException("TaggedCallback tag $tag is no critical section")

    /**
     * Ignores the tag, the adapter and the clicked view. primary must be the list backing the
     * adapter, and secondary the activity that starts the status screen.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val list = this.primary as List<DeviceInfo>
        val activity = this.secondary as WiredExtDevActivity
        val defaultValue = WiredExtDevActivity.DEFAULT_VALUE
        // The position indexes primary directly, so it must lie in 0 until list.size or
        // list[position] throws IndexOutOfBoundsException; for example, position 2 on a three-item
        // list picks the third DeviceInfo.
        val deviceInfo = list[position]
        // Only typeEnum Detector opens DetectorStatusActivity; every other type, including null,
        // goes to ExtDeviceStatusActivity.
        if (deviceInfo.typeEnum == ExtDevType.Detector) {
            val intent = Intent(activity, DetectorStatusActivity::class.java)
            // Both screens receive the DeviceInfo under the same extra key
            // "intent_external_device_info", so either screen can read it the same way.
            intent.putExtra("intent_external_device_info", deviceInfo)
            activity.startActivity(intent)
        } else {
            val intent2 = Intent(activity, ExtDeviceStatusActivity::class.java)
            intent2.putExtra("intent_external_device_info", deviceInfo)
            activity.startActivity(intent2)
        }
    }

    // tags 21-28 and the rest of invoke(): media3's own analytics lambdas (DefaultAnalyticsCollector
    // events), merged here by R8; nothing in the program builds them
    override fun invoke(obj: Any) {
        // invoke throws whatever the tag, so an instance of this class must never be registered as
        // a ListenerSet event.
        throw IllegalStateException("TaggedCallback tag $tag is no analytics event")
    }

    /**
     * Ignores the tag and hands the position and selection state, together with the activity from
     * primary and the layout binding from secondary, to a static handler on MessageListActivity.
     */
    override fun onItemClick(position: Int, selected: Boolean) {
        MessageListActivity.onMessageItemClick(
            this.primary as MessageListActivity, this.secondary as MessageListLayoutBinding, position, selected)
    }

    // then(): Firebase Remote Config's own lambdas (the fetch holder's last task, tags 4 and 5's
    // fetch status and fetch-with-params, the realtime config stream's connection), merged here by R8;
    // nothing in the program builds them
    override fun then(obj: Any?): Task {
        // Throws IllegalStateException for every tag; no instance provides a success-continuation
        // body.
        throw IllegalStateException("TaggedCallback tag $tag is no success continuation")
    }

    /**
     * The task-taking then overload likewise throws for every tag, so instances must not be
     * chained as task continuations.
     */
    override fun then(task: Task): Any? {
        throw IllegalStateException("TaggedCallback tag $tag is no continuation")
    }
}
