package app.device

import android.content.Intent
import app.deviceupgrade2.DeviceUpgradePresenter2
import app.ui.BasePresenter2
import callback.registry.LanFirmwareSerialFunction
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity
import ezpm.common.KeyValueStore
import ezpm.deviceaccess.presenter.AddDevicePresenter2
import ezpm.dialog10.ActionCallback2
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.mb0.ConvergenceStore
import ezpm.password.ModifyPasswordPresenter
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.presenter.AddDeviceSuccessPresenter
import hik.business.os.convergence.feature.device.config.ui.wired.BelleNorFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment
import hik.business.os.convergence.feature.me.modifypassword.ModifyPassWordActivity
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.StorageBoxTrailCapability
import hik.business.os.convergence.model.bean.device.DeviceUpgradeReleaseNoteBean
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The callbacks and holders that screens and presenters hand out, one object per (target, kind);
 * kind picks the body, target is what the body works on (and, for the holders, what the reader
 * takes back out of [target]).
 *
 * 0: the push module's string store (App, InitPushWorker). 2: DeviceConfigPresenter's add error.
 * 3: EventVideoSettingActivity's channel sheet. 5: ezpm.account.DeviceDetailPresenter's query
 * error. 9: AddDeviceSuccessPresenter's storage-box capability. 20: BelleNorFragment's Wi-Fi
 * settings button. 21: DeviceUpgradePresenter2's release note. 24: LanFirmwareSerialFunction's
 * fallback to the device serial. 25: ModifyPasswordPresenter's result. 27: RemoteCtrlSettingActivity's
 * user sheet. 29: APConfigStep1Fragment's location settings button. 30: the add-device result of
 * HPPDeviceAccessAddService (built with the model). 19 and 28 only hold their screen for the
 * adapters that read it back.
 */
class TaskDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) : KeyValueStore(null),
    Consumer<Any?>, Function<Any?, Any?>, ActionCallback2, OnActionItemClickListener {

    constructor(kind: Int) : this(null, kind)

    constructor(model: AddDeviceModel) : this(model, 30)

    override fun getString(key: String): String? =
        ConvergenceStore.getConvergenceKv().decodeString(key, null)

    override fun writeString(key: String, value: String) {
        ConvergenceStore.getConvergenceKv().encode(key, value)
    }

    override fun accept(value: Any?) {
        when (kind) {
            2, 5 -> {
                val presenter = target as BasePresenter2<*>
                if (presenter.isViewAttached) {
                    val view = presenter.viewInstance
                    view.hideLoading()
                    view.onError(ErrorMapper.toErrorInfo(value as Throwable))
                }
            }

            9 -> {
                val view = (target as AddDeviceSuccessPresenter).view
                view?.hideLoading()
                view?.showStorageBoxCapability(value as StorageBoxTrailCapability)
            }

            21 -> DeviceUpgradePresenter2.onReleaseNoteLoaded(
                target as DeviceUpgradePresenter2,
                value as DeviceUpgradeReleaseNoteBean
            )

            25 -> {
                // A changed password ends the session: the user signs in again with it.
                val presenter = target as ModifyPasswordPresenter
                val bean = value as BaseObjectBean<*>
                if (presenter.isViewAttached) {
                    val activity = presenter.viewInstance as ModifyPassWordActivity
                    activity.hideLoading()
                    if ("0" == bean.errorCode) {
                        activity.logout()
                    } else {
                        activity.showSweetError(bean.errorMessage)
                    }
                }
            }

            30 -> AddDevicePresenter2.onAddSuccess(target as AddDeviceModel)

            else -> throw IllegalStateException("TaskDispatcher kind $kind is no consumer")
        }
    }

    /** Kind 24: a failed admin-account step still yields the device serial. */
    override fun apply(value: Any): Any? =
        (target as LanFirmwareSerialFunction).viewModel.deviceSerial

    override fun onClick() {
        when (kind) {
            20 -> (target as BelleNorFragment).startActivity(Intent("android.settings.WIFI_SETTINGS"))

            // The result comes back under request code 100, which re-runs the location check.
            else -> (target as APConfigStep1Fragment).startActivityForResult(
                Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 100
            )
        }
    }

    override fun onActionItemClick(position: Int) {
        when (kind) {
            3 -> (target as EventVideoSettingActivity).selectChannel(position)

            else -> {
                // The picked user is linked to the remote control and saved; the save's result
                // handler tells the user change by typeThree.
                val activity = target as RemoteCtrlSettingActivity
                val presenter = activity.presenter ?: return
                val item = presenter.userItems[position] as NamedValue
                val config = presenter.buildConfigInfo()
                config.RemoteCtrl.relatedNetUserName = item.subtitle
                presenter.retryCount = presenter.typeThree
                presenter.saveConfig(config)
            }
        }
    }
}
