/*
 * Dispatches clicks on the oblatix network settings screen by the action code given at
 * construction, reading and writing state held on the activity. Code 0 fills an action sheet with
 * selectable network types and shows it; code 1 copies the screen's current values into the
 * presenter's network bean and sends them to the device; code 2 reloads the settings; code 3 opens
 * a duration picker at the current polling rate; any other code flips polling on or off. The
 * action sheet and the picker are each built once and cached on the activity, so later clicks
 * reuse them rather than rebuilding.
 */
package ezpm.oblatixNetwork

import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.model.OblatixNetworkTypeEnum

import app.timepicker.ShareFileHelper
import ezpm.handlers.ScanExecutor
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.extdev.MultiCallback2

class NetworkClickListener(
    val activity: OblatixNetworkActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val network = activity.items
                // The option list is filled only while no dialog exists, so the list built on the
                // first click stays in use; clearing it first keeps entries from doubling if it is
                // ever rebuilt.
                if (activity.waitingDialog == null) {
                    network.clear()
                    val networkTypeList: List<String>? = activity.networkTypeList
                    // Types reported by the device take priority; when that list is null or empty,
                    // every enum value is offered instead, subject to the mobile check below.
                    if (!networkTypeList.isNullOrEmpty()) {
                        for (networkType in networkTypeList) {
                            val networkTypeEnum = OblatixNetworkTypeEnum.Companion.findByKeyString(networkType)
                            val oblatixNetworkModel = if (networkTypeEnum != null)
                                activity.getNetworkTypeLabel(networkTypeEnum)
                            else null
                            // A key string the enum does not recognise still yields an entry, with
                            // a null label and the text "null" as its value.
                            val oblatixNetworkTypeEntity = OblatixNetworkTypeEnum.Companion.findByKeyString(
                                networkType
                            )?.key.toString()
                            val oblatixNetworkKey  = NamedValue(oblatixNetworkModel, oblatixNetworkTypeEntity)
                            network.add(oblatixNetworkKey)
                        }
                    } else {
                        val networkTypes = OblatixNetworkTypeEnum.values()
                        val count = networkTypes.size
                        for (index in 0 until count) {
                            val netcapInfo = networkTypes[index]
                            // The mobile type is only offered when the host supports phone messaging
                            if (netcapInfo === OblatixNetworkTypeEnum.mobile) {
                                val hostConfigCap: HostConfigCapResp? = activity.hostConfigCap
                                val mobile = (hostConfigCap != null) && (hostConfigCap.HostConfigCap != null) && (
                                        hostConfigCap.HostConfigCap!!.MsgSend != null) && hostConfigCap.HostConfigCap!!.MsgSend!!.isSptPhone
                                // The mobile entry is skipped when any capability level is missing
                                // or when neither isSptPhoneAnvanced nor isSptPhone is true; for
                                // example, isSptPhone false with isSptPhoneAnvanced true keeps it.
                                if ((hostConfigCap == null) || (hostConfigCap.HostConfigCap == null) || (
                                            hostConfigCap.HostConfigCap!!.MsgSend == null) || (!hostConfigCap.HostConfigCap!!.MsgSend!!.isSptPhoneAnvanced && !mobile)) {
                                    continue
                                }
                            }
                            val model = activity.getNetworkTypeLabel(netcapInfo)
                            val entity = netcapInfo.key.toString()
                            val key = NamedValue(model, entity)
                            network.add(key)
                        }
                    }
                    activity.waitingDialog = ActionSheetListDialog2(
                        activity, network, MultiCallback2(activity, 9)
                    )
                }
                activity.waitingDialog?.setTitle(R.string.ax2_common_mode)
                activity.waitingDialog?.setCancelText(
                    activity.networkType.key.toString()
                )
                activity.waitingDialog?.show()
            }

            1 -> {
                // Returns without showing the waiting dialog or sending anything when the serial
                // or the presenter's bean is missing.
                val serial = activity.deviceSerial ?: return
                val presenter = activity.presenter
                val type = activity.networkType
                val pollingEnabled = activity.pollingEnabled
                // A rate is sent only while polling is on; a null or false flag sends a null rate.
                val pollingRate = if (pollingEnabled == true) activity.pollingRate else null
                val accountNumber = activity.networkTypeText
                val axiomView = presenter.view
                val networkBean = presenter.networkBean ?: return

                (axiomView as BaseActivity).showWaitingDialog()
                networkBean.netWork = type.key.toString()
                networkBean.periodicTestEnabled = pollingEnabled
                networkBean.periodicTestTime = pollingRate
                networkBean.accountNumber = accountNumber
                val resp = Axiom2HttpUtil.setOblatixNetwork(serial, networkBean)
                // The request result is handled asynchronously by ResponseObserver, which is given
                // both the presenter and the view.
                presenter.subscribeAsync(resp, ResponseObserver(presenter, axiomView))
            }

            2 -> {
                activity.loadOblatixNetworkSettings()
            }

            3 -> {
                if (activity.optionsPicker == null) {
                    val builder = ShareFileHelper(10)
                    builder.initPickerOptions(activity)
                    val oblatixNetworkCap = activity.oblatixNetworkCap
                    // Upper bound for the hour options, falling back to 864000 when the capability
                    // or its periodicTestTime range is absent.
                    val maxDuration = (oblatixNetworkCap?.periodicTestTime?.max ?: 864000)
                    builder.buildHourOptions(maxDuration)
                    builder.disableCyclic()
                    builder.setOptionsSelectListener(
                        ScanExecutor(activity,10)
                    )
                    activity.dialogHelper = builder
                    builder.setTitle(activity.getString(R.string.ax2_periodic_test_time))
                    activity.optionsPicker = activity.dialogHelper?.buildPicker()
                }
                // pollingRate is in seconds and is split across hour, minute and second wheels;
                // 3725 gives 1, 2, 5, and an unset rate defaults to 10, giving 0, 0, 10.
                val duration = activity.pollingRate ?: 10
                val hours: Int = duration / 3600
                val minutes: Int = (duration % 3600) / 60
                val seconds: Int = duration % 60
                activity.optionsPicker?.setSelectOptions(hours, minutes, seconds)
                activity.optionsPicker?.show()
            }

            else -> {
                val enabled = activity.pollingEnabled
                val newState: Boolean
                // A null state counts as off, so the first toggle on a screen whose settings have
                // not loaded turns polling on.
                if (enabled == true) {
                    activity.binding.d.setImageResource(R.drawable.autologin_off)
                    newState = false
                } else {
                    activity.binding.d.setImageResource(R.drawable.autologin_on)
                    newState = true
                }
                activity.pollingEnabled = newState
                // binding.h is visible only while polling is on, matching how NetworkSubscriber
                // sets it after loading.
                if (newState) {
                    activity.binding.h.setVisibility(View.VISIBLE)
                } else {
                    activity.binding.h.setVisibility(View.GONE)
                }
            }
        }
    }
}
