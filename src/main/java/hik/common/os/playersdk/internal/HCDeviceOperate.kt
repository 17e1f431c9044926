/*
 * Serves device and channel details from the local cache only, and converts between Calendar
 * values and the compact cas time string such as 20151106T145051Z. Both lookup overrides delegate
 * to the base class cache readers, so a missing entry surfaces as PlayerSDKException OSCVG000099.
 * The time helpers are independent of the lookups and share one formatter.
 */
package hik.common.os.playersdk.internal

import android.text.TextUtils
import androidx.annotation.WorkerThread
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.error.PlayerSDKException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

internal object HCDeviceOperate : DeviceOperate() {
    private const val TAG = "HCDeviceOperate"
    /**
     * The pattern has no letters where T and Z belong, so '!' and '@' are written literally and
     * swapped afterwards in convertCasTime; since this instance is shared, each use holds the
     * object lock.
     */
    private val format = SimpleDateFormat("yyyyMMdd!HHmmss@", Locale.US)

    /**
     * casTime转Calendar
     *
     * Time String：20151106T145051Z
     */
    fun casTimeToCalendar(casTime: String): Calendar? {
        val calender: Calendar?
        if (!TextUtils.isEmpty(casTime) && casTime.length == 16) {
            val strYear = casTime.substring(0, 4)
            val strMonth = casTime.substring(4, 6)
            val strDay = casTime.substring(6, 8)
            val strHour = casTime.substring(9, 11)
            val strMinute = casTime.substring(11, 13)
            val strSecond = casTime.substring(13, 15)
            try {
                // Month is reduced by one because Calendar months start at zero: 20151106T145051Z
                // gives year 2015, month index 10 (November), day 6, 14:50:51.
                calender = GregorianCalendar(
                        Integer.parseInt(strYear),
                        Integer.parseInt(strMonth) - 1,
                        Integer.parseInt(strDay),
                        Integer.parseInt(strHour),
                        Integer.parseInt(strMinute),
                        Integer.parseInt(strSecond)
                )
                return calender
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return null
            }
        }

        return null
    }


    /**
     * Convert time to cas time
     * '!' is replaced with 'T' and '@' with 'Z'
     *
     * Time format：yyyyMMdd'T'HHmmss'Z'
     * Time String：20151106T145051Z
     */
    @Synchronized
    fun convertCasTime(calender: Calendar): String {
        val timeStr = format.format(calender.time)
        return timeStr.replace("!", "T").replace("@", "Z")
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun getDeviceCameraDetail(deviceSerial: String, channelNo: Int,
                                       accountInfo: AccountInfo?,
                                       shouldOnLine: Boolean, isPreview: Boolean, forceChannelOnline: Boolean): Pair<DeviceInfo,
            CameraInfo> {
        // isPreview is passed on, but shouldOnLine and forceChannelOnline are not used by this
        // cache-only lookup.
        return getDeviceCameraFromLocal(deviceSerial, channelNo, accountInfo, isPreview)
    }

    @Throws(PlayerSDKException::class)
    override fun getDeviceDetail(deviceSerial: String,
                                 accountInfo: AccountInfo?,
                                 shouldOnLine: Boolean): DeviceInfo {
        return getDeviceFromLocal(deviceSerial, accountInfo)
    }
}
