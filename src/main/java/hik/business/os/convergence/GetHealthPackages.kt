/*
 * Claims the free device health service trial for the devices in deviceList. It fetches
 * maintenance package capability for their serials, picks the serials that can be claimed, and
 * shows a confirm dialog that lists every device with the longest free period in days. Confirming
 * activates each picked serial and reports one combined result through isSuccessCallback. Errors
 * before the dialog is shown end in the catch, while the confirm lambda runs later, outside the
 * try.
 */
package hik.business.os.convergence

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ezpm.devicesite.SiteDeviceRepository
import ezpm.rxutil.RxSchedulers
import app.ui.DialogHelper
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.detail.DeviceConfirmDialog
import hik.common.os.appupdate.getFormatString
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.rx.awaitSingle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 领取设备健康服务体验权益
 * @param topActivity 顶层Activity
 */
suspend fun getHealthPackages(topActivity: Activity, deviceList: List<Map<String, String>>?, isSuccessCallback: (isSuccess: Boolean) -> Unit) {
    val selectSerialList = ArrayList<String>()
    val noAuthSerialList = ArrayList<String>()

    val hikLoading = DialogHelper(topActivity)
    hikLoading.showLoading()

    try {
        val deviceSerialList = ArrayList<String>()
        // A null deviceList throws here and ends in the catch, and entries without a deviceSerial
        // key are skipped.
        deviceList!!.forEach { s ->
            s["deviceSerial"]?.let {
                deviceSerialList.add(it)
            }
        }
        // The request runs on the IO scheduler and the call suspends until the single emits on the
        // main thread; an error resumes as an exception into the catch.
        val maintainDeviceCapabilityExts = RxSchedulers.ioToMainSingle(
            SiteDeviceRepository.getInstance().obtainMaintainPackageDevicesCapability(deviceSerialList)
        ).awaitSingle()
        hikLoading.dismissLoading()

        // Returning here also keeps maxOf below from running on an empty list.
        if (maintainDeviceCapabilityExts.isEmpty()) {
            isSuccessCallback.invoke(false)
            return
        }

        // A serial is added once for each capability entry that lists it with canClaim set and has
        // a freeTime above zero, so the same serial can be added more than once.
        maintainDeviceCapabilityExts.forEach { ext ->
            val serialMap = ext.deviceIsGetList?.associateBy { it.serial }.orEmpty()
            deviceSerialList.forEach { deviceSerial ->
                serialMap[deviceSerial]?.takeIf { it.canClaim && ext.freeTime > 0 }?.let {
                    selectSerialList.add(deviceSerial)
                }
            }
        }

        // This is the longest freeTime across all entries, whether or not that entry picked a
        // serial; entries of 7 and 30 give 30.
        val days = maintainDeviceCapabilityExts.maxOf { it.freeTime }

        // 获取xx天免费体验权益
        val tips = topActivity.getFormatString(R.string.hpp_health_service_trial_expired_with_days_msg, days)
        val desc = topActivity.getString(
            if (LoginServer.getInstance().hasAbility17())
                R.string.hpp_get_maintenance_pro_service_tip_msg
            else
                R.string.kOSCVGGetMaintainServiceDeatilTip
        )
        val content = StringBuilder()
        content.append(tips)
        content.append("\n")
        content.append(desc)
        // Every entry of deviceList is listed and numbered from 1, including ones not picked, and
        // a missing key prints as null.
        deviceList.forEachIndexed { index, s ->
            content.append("\n")
            content.append(index + 1)
            content.append(".")
            content.append(s["deviceName"].toString())
            content.append("(")
            content.append(s["deviceSerial"].toString())
            content.append(")")
        }

        val devicePackageConfirmDialog = DeviceConfirmDialog()
        devicePackageConfirmDialog.message = content
        // activateList is a set taken before addAll, so a duplicate serial is activated once, and
        // the callback runs once after every request has finished.
        devicePackageConfirmDialog.onConfirmCallback = {
            hikLoading.showLoading()
            val activateList = selectSerialList.toSet()
            deviceSerialList.addAll(noAuthSerialList)
            val remaining = AtomicInteger(activateList.size)
            val allSucceeded = AtomicBoolean(true)
            if (activateList.isEmpty()) {
                hikLoading.dismissLoading()
                isSuccessCallback.invoke(false)
            }
            activateList.forEach {
                SiteDeviceRepository.getInstance().activateHealth(it)
                    .subscribe({
                        // The last request to finish reports the result: three serials count down
                        // 3, 2, 1, and the one that reaches 0 calls back.
                        if (remaining.decrementAndGet() == 0) {
                            hikLoading.dismissLoading()
                            isSuccessCallback.invoke(allSucceeded.get())
                        }
                    }, {
                        (it as Throwable).printStackTrace()
                        // One failure makes the result false even when a later success is the last
                        // to finish.
                        allSucceeded.set(false)
                        if (remaining.decrementAndGet() == 0) {
                            hikLoading.dismissLoading()
                            isSuccessCallback.invoke(false)
                        }
                    })
            }
        }
        devicePackageConfirmDialog.show((topActivity as FragmentActivity).supportFragmentManager, "")
    } catch (e: Exception) {
        isSuccessCallback.invoke(false)
        hikLoading.dismissLoading()
        CommonUtils2.showErrorToast(topActivity, ErrorMapper.toErrorInfo(e).errorMessage!!)
    }
}
