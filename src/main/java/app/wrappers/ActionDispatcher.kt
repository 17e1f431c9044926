package app.wrappers

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import com.hikvision.hikconnect.audioprocess.R as AudioR
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity
import hik.business.os.aichatviewmodel.viewmodel.custom.logicalResourceSearchResult.BaseLogicalResourceSearchResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.normalPersonSearchResult.BaseNormalPersonSearchResultViewModel
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.component.mvx.IDViewModelFactory
import hik.business.os.convergence.component.widget.OpenNotificationPop
import hik.business.os.convergence.component.widget.dialog.RemoteMaintenanceProPop
import hik.business.os.convergence.databinding.DialogArcPermissioinsCheckBinding
import hik.business.os.convergence.databinding.IncludeBottomAllCheckBinding
import hik.business.os.convergence.feature.device.arming.ArmingOperationRecordActivity
import hik.business.os.convergence.feature.device.arming.EditGroupActivity
import hik.business.os.convergence.feature.device.detail.DeviceNameEditActivity
import hik.business.os.convergence.feature.device.detail.contract.DeviceNameParam
import hik.common.os.axalarmmodule.setting.user.card.EditCardPresenter
import java.io.File
import app.util4.CommonUtils3
import chat.DefaultChatMessageState
import chat.ChatMessageMarker
import hik.business.os.convergence.feature.site.invite.permission.ui.CheckState
import app.chat.state.NoopCallback
import app.chat.state.EmptyCallback
import app.audio.manage.CustomPopupWindow
import app.log.StringFormatter
import unnamed.CommonUtils2

/**
 * Zero-argument function that runs one of several actions on [target],
 * chosen by [caseIndex].
 */
class ActionDispatcher(val target: Any, val caseIndex: Int) : () -> Any? {
    /**
     * caseIndex picks both the action and the type target is cast to, so a mismatched target
     * throws ClassCastException. An index with no action throws IllegalStateException.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0x00 -> openNotification(target as OpenNotificationPop)
        // 0x01 (with decodeWithJustBounds): coil's BitmapFactory decoder step; 0x15, 0x16: Compose material's ripple node lambdas;
        // those libraries' own code, merged here by R8; nothing in the program builds them.
        // 0x02, 0x04-0x07, 0x0d, 0x10, 0x19-0x1c and the former else: their bodies stand inline in the `by lazy` blocks of AlarmMainKmpDependencies.subsystemNameResolver,
        // MapAbility.values, AbsPlayCtrlWrapper's zoom controller, DevFileUploader.service, PlayWindowGroup.placeHolderPaint, WizardSignalTestFragmentDialog.deviceId,
        // OSVPPtzControl.multiWindowPlayPage, NotificationDetailTypeSettingActivity.deviceId, UserDetailPresenter / UserPushItemAdapter.dataManager,
        // WizardExitTipFragmentDialog.deviceId and OblatixDeviceDatabase.oblatixDeviceDao; nothing builds them.
        // 0x03: one of WizardLinkageSubSysPresenter's lazy initializers (dataManager / extDeviceInfo), whose bodies stand inline there; nothing builds this kind.
        0x08 -> sendLogicalResourceEvent(target as BaseLogicalResourceSearchResultViewModel)
        0x09 -> splashAutoLogin(target as SplashActivity)
        0x0a -> resolveDeviceNameParam(target as DeviceNameEditActivity)
        // 0x0b (a radio-button drawable for SelectProcessResultPop) was written against another version of that pop; the current one loads its mark in its successDrawable lazy; nothing builds it.
        0x0c -> EditCardPresenter.resolveDataManager(target as EditCardPresenter)
        0x0e -> audioPopup(target as CustomAudioManageFragment)
        0x0f -> cropAreaDirectory(target as CropActivity)
        // 0x11 (the read-channel step of ezpm.content.ModelPayload, Ktor's OutgoingContent.ReadChannelContent copy): Ktor's own lambda, merged here by R8; nothing in the program builds it.
        0x12 -> sendNormalPersonEvent(target as BaseNormalPersonSearchResultViewModel)
        0x13 -> allCheckSetter((target as DialogArcPermissioinsCheckBinding).allCheckBottom)
        0x14 -> openErrorPdf(target as RemoteMaintenanceProPop)
        0x17 -> armingViewModelFactory(target as ArmingOperationRecordActivity)
        0x18 -> resolveGroupId(target as EditGroupActivity)
        else -> throw IllegalStateException("ActionDispatcher: no action for case $caseIndex")
    }

    companion object {
        /**
         * Falls back from per-app notification settings to app details, then to general settings,
         * as each launch throws.
         */
        private fun openNotification(pop: OpenNotificationPop) {
            val activity = pop.activity
            try {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity.applicationInfo.uid)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    activity.startActivity(Intent("android.settings.SETTINGS"))
                }
            }
        }

        private fun sendLogicalResourceEvent(viewModel: BaseLogicalResourceSearchResultViewModel) {
            // The view model's intent and event types (BaseLogicalResourceSearchResultViewModel).
            ChatMessageMarker()
            viewModel.sendEvent(DefaultChatMessageState.INSTANCE)
        }

        private fun sendNormalPersonEvent(viewModel: BaseNormalPersonSearchResultViewModel) {
            // The view model's intent and event types (BaseNormalPersonSearchResultViewModel).
            EmptyCallback()
            viewModel.sendEvent(NoopCallback.INSTANCE)
        }

        /**
         * Regular auto-login runs only when the biometric path reports it did not start.
         */
        private fun splashAutoLogin(activity: SplashActivity) {
            if (!activity.startBiometricAutoLogin()) {
                activity.startAutoLogin(false)
            }
        }

        /**
         * A missing extra yields a parameter of four empty strings.
         */
        private fun resolveDeviceNameParam(activity: DeviceNameEditActivity): DeviceNameParam =
            activity.intent.getParcelableExtra<DeviceNameParam>("DEVICE_NAME_PARAM") ?: DeviceNameParam("", "", "", "")

        /**
         * Builds a path two levels below the app-specific pictures directory.
         */
        private fun cropAreaDirectory(activity: CropActivity): String {
            val externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val separator = File.separator
            return "$externalFilesDir${separator}AX Pro${separator}Area"
        }

        private fun armingViewModelFactory(activity: ArmingOperationRecordActivity): IDViewModelFactory {
            val application = activity.application
            val id = activity.id
            return IDViewModelFactory(application, id)
        }

        /**
         * The starting intent must carry "id_key", or this throws NullPointerException.
         */
        private fun resolveGroupId(activity: EditGroupActivity): String =
            activity.intent.getStringExtra("id_key")!!

        /**
         * The document path is resolved against the cache URL base and opened by any VIEW handler.
         */
        private fun openErrorPdf(fragment: RemoteMaintenanceProPop) {
            val uri = Uri.parse(
                CommonUtils2.concat(
                    CloudRetrofitClient.getInstance().getCacheUrl(),
                    "installer/independent_resource/doc/Update 2.0 HPP Remote Maintenance Pro Package - Adjustments and Enhanced Offerings, Sep 2023.pdf",
                )
            )
            fragment.startActivity(Intent("android.intent.action.VIEW", uri))
        }

        /**
         * The root layout tag must hold a () -> CheckState, or the cast throws. The enable
         * callback tag is optional, and the button is only updated when it is present.
         */
        private fun allCheckSetter(binding: IncludeBottomAllCheckBinding) {
            val rootLayout = binding.root
            val stateProvider = rootLayout.getTag(R.id.all_checker_state_provider)
                as () -> CheckState
            val checkState = stateProvider()
            binding.checker.setImageResource(checkState.resId)
            StringFormatter.setFormattedText(binding.selectedCount, R.string.kOSCVGSelectedNumber, checkState.count())
            val disableIfDataNotChanged = rootLayout.getTag(R.id.disable_if_data_not_changed)
                as? () -> Boolean
            if (disableIfDataNotChanged != null) {
                binding.ok.isEnabled = disableIfDataNotChanged()
            }
        }

        /**
         * The popup width is fixed at 160dp converted to pixels, and -2 is WRAP_CONTENT for the
         * height. Inflating with a null root is needed because the popup supplies no parent.
         */
        private fun audioPopup(fragment: CustomAudioManageFragment): CustomPopupWindow {
            val context = fragment.requireContext()
            val widthPx = CommonUtils3.dpToPx(fragment.context, 160.0f)
            val contentView = LayoutInflater.from(context)
                .inflate(AudioR.layout.custom_audio_popwindow_layout, null)
            return CustomPopupWindow(contentView, widthPx, -2, true)
        }
    }
}
