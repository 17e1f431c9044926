/*
 * Receives the result of a remote-log request made by RemoteLogCollectionPresenter and updates
 * RemoteLogCollectionActivity through the presenter's view. The constructor's type picks the
 * branch. Type 0 handles a Boolean result for turning collection off. Type 1 turns a raw response
 * into authorization details for the screen. Any other value handles a Boolean result for turning
 * collection on. Every branch dismisses the waiting dialog. On success, the on/off branches report
 * a button event, send the new switch state to the Flutter device-setting channel, and close the
 * activity with that state as its result.
 */
package ezpm.remotelog

import android.content.Intent

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionPresenter

import app.router.RouterFacade
import ezpm.subscriber.BaseISAPISubscriber
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

/**
 * presenter.view is cast to BaseActivity and RemoteLogCollectionActivity, so it must be that
 * activity; any other view makes the cast throw ClassCastException.
 */
class RemoteLogPermissionObserver(
    private val presenter: RemoteLogCollectionPresenter,
    view: StatsCallback?,
    private val type: Int
) : BaseISAPISubscriber<Any?>(view) {
    override fun onError(e: Throwable) {
        when (type) {
            0 -> {
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            // For the authorization query, a failure still calls applyLogInfo, passing null, so
            // the screen is updated even when the request fails.
            1 -> {
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
                (presenter.view as RemoteLogCollectionActivity).applyLogInfo(null)
            }
            else -> {
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
        }
    }

    override fun onNext(any: Any) {
        when (type) {
            0 -> {
                // The off path expects the stream to emit a Boolean; any other type makes this
                // cast throw ClassCastException.
                val booleanValue = any as Boolean
                val view = presenter.view
                (view as BaseActivity).dismissWaitingDialog()
                if (booleanValue) {
                    view.showToast(R.string.saas_detail_permission_successed)
                    val activity = view as RemoteLogCollectionActivity
                    RouterFacade.getInstance()
                    (RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service).onBtnEvent(140029)
                    val map = LinkedHashMap<String, Any>()
                    // A null serial becomes an empty string, because the map holds only non-null
                    // values.
                    val deviceSerial = activity.deviceSerial ?: ""
                    map.put("deviceSerial", deviceSerial)
                    map.put("switchStatus", false)
                    RouterFacade.getInstance()
                    // If no AlarmModuleService is registered, the Flutter call is skipped, but the
                    // activity still sets its result and finishes.
                    val alarmModule = RouterFacade.findProvider(AlarmModuleService::class.java) as AlarmModuleService?
                    if (alarmModule != null) {
                        alarmModule.invokeFlutterMethod(
                            "hc_device_setting_method_channel",
                            "switchRemoteLog",
                            map
                        )
                    }
                    val intent = Intent()
                    intent.putExtra("key_remote_log_open", false)
                    // -1 is Activity.RESULT_OK, so the caller receives key_remote_log_open as
                    // false.
                    activity.setResult(-1, intent)
                    activity.finish()
                } else {
                    // A false result only shows a failure toast; the activity stays open.
                    view.showToast(R.string.hc_public_operational_fail)
                }
            }
            1 -> {
                val view = presenter.view
                (view as BaseActivity).dismissWaitingDialog()
                RouterFacade.getInstance()
                // getAuthorizationDetails converts the untyped response, and its result goes
                // straight to applyLogInfo.
                val authorizationDetails = (RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service).getAuthorizationDetails(any)
                (view as RemoteLogCollectionActivity).applyLogInfo(authorizationDetails)
            }
            else -> {
                // Same flow as type 0, but switchStatus and the result extra are true;
                // RemoteLogSwitchListener uses type 2 for this path after saveMandateLog.
                val booleanValue = any as Boolean
                val view = presenter.view
                (view as BaseActivity).dismissWaitingDialog()
                if (booleanValue) {
                    view.showToast(R.string.saas_detail_permission_successed)
                    val activity = view as RemoteLogCollectionActivity
                    RouterFacade.getInstance()
                    (RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service).onBtnEvent(140028)
                    val map = LinkedHashMap<String, Any>()
                    val deviceSerial = activity.deviceSerial ?: ""
                    map.put("deviceSerial", deviceSerial)
                    map.put("switchStatus", true)
                    RouterFacade.getInstance()
                    val alarmModule = RouterFacade.findProvider(AlarmModuleService::class.java) as AlarmModuleService?
                    if (alarmModule != null) {
                        alarmModule.invokeFlutterMethod(
                            "hc_device_setting_method_channel",
                            "switchRemoteLog",
                            map
                        )
                    }
                    val intent = Intent()
                    intent.putExtra("key_remote_log_open", true)
                    activity.setResult(-1, intent)
                    activity.finish()
                } else {
                    view.showToast(R.string.hc_public_operational_fail)
                }
            }
        }
    }
}
