/*
 * Receives alarm host status pushes over a WebSocket and republishes them on the EventBus.
 * onMessage parses the outer JSON envelope and keeps only device-status messages for the device
 * currently held in DeviceConfigCache. It then decodes the nested status by its attribute into a
 * partial AlarmHostStatus and posts it as an AlarmHostInfo. The remaining callbacks only write log
 * lines.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemResp

import app.util4.DeviceConfigCache
import ezpm.alarm2.ZoneStatusConverter
import ezpm.device7.AlarmHostInfo
import ezpm.hub.ActionHelper
import app.log.Logger2
import org.greenrobot.eventbus.EventBus
import ezpm.router.BannerUtils
import ezpm.status.SubSystemStatusListToken
import ezpm.status.ZoneStatusListToken
import ezpm.util6.GsonUtils

import hik.business.os.convergence.feature.alarmhost.statussync.otapmodel.HostStatus
import hik.business.os.convergence.feature.alarmhost.statussync.otapmodel.SubSystemStatus
import hik.business.os.convergence.feature.alarmhost.statussync.otapmodel.ZoneStatus
import hik.common.os.commonwebsocket.WebSocketListener

import java.nio.ByteBuffer

import org.json.JSONException
import org.json.JSONObject

class Axiom2WebSocketListener : WebSocketListener {

    /**
     * Malformed JSON, a missing topic, content or attribute, or unparsable content throws a
     * JSONException out to the caller.
     */
    @Throws(JSONException::class)
    override fun onMessage(message: String) {
        Logger2.debug("websocket...", "Axiom2ServiceImpl$message")
        val jsonObject = JSONObject(message)
        if (jsonObject.get("topic") == "hpc_alarm_device_status") {
            val content = jsonObject.optString("content")
            // content holds a JSON document encoded as a string, so it is parsed a second time.
            val contentJson = JSONObject(content)
            val deviceSerial = contentJson.optString("deviceSerial")
            // Pushes for any other device are dropped without posting.
            if (deviceSerial == DeviceConfigCache.getInstance().currentKeyOrEmpty) {
                // toString keeps statusValue as JSON text whether it is an array or an object, so
                // Gson can parse it next.
                val statusValue = contentJson.get("statusValue").toString()
                // The attribute picks the decoder; any other attribute gives a null status, and
                // the event is still posted.
                val status: AlarmHostStatusResp.AlarmHostStatus? = when (contentJson.getString("attribute")) {
                    "SubSystemStatus" -> {
                        val subSystemStatusList = GsonUtils.GSON.fromJson<List<SubSystemStatus>>(
                                statusValue, SubSystemStatusListToken().type)
                        val converter = ActionHelper(1)
                        // Only the subsystem list slot is filled; every other part of the status
                        // stays null.
                        AlarmHostStatusResp.AlarmHostStatus(null, null, null, null,
                                subSystemStatusList.map {
                                        converter.convert(it) as SubSysResp
                                    }
                                    .toMutableList(), null, null, null, null)
                    }
                    "ZoneStatus" -> {
                        val zoneStatusList = GsonUtils.GSON.fromJson<List<ZoneStatus>>(
                                statusValue, ZoneStatusListToken().type)
                        val converter = ZoneStatusConverter()
                        // Zone items go in the third constructor slot, and all other slots stay
                        // null.
                        AlarmHostStatusResp.AlarmHostStatus(null, null, zoneStatusList.map {
                            converter.convert(it) as ZoneItemResp
                        }.toMutableList(), null, null, null, null, null, null)
                    }
                    "HostStatus" -> {
                        val hostStatus = GsonUtils.GSON.fromJson<HostStatus>(statusValue, HostStatus::class.java)

                        AlarmHostStatusResp.AlarmHostStatus(null,
                                AlarmHostStatusResp.HostStatus(null,
                                        BannerUtils.toBinaryStatus(hostStatus.powerSupplySource, "AC220V", "Battery"),
                                        null, null, null, hostStatus.networkType, null, null, null, null),
                                null, null, null, null, null, null, null)
                    }
                    else -> null
                }
                // 更新布撤防、防区
                EventBus.getDefault().post(AlarmHostInfo(deviceSerial, status))
            }
        }
    }

    override fun onOpen() {
        Logger2.debug("websocket...", "Axiom2ServiceImpl open")
    }

    override fun onMessage(bytes: ByteBuffer) {
        // Binary frames are only logged, never decoded.
        Logger2.debug("websocket...", "Axiom2ServiceImpl bytes")
    }

    override fun onClose() {
        Logger2.debug("websocket...", "Axiom2ServiceImpl close")
    }

    override fun onError(errorMessage: String?) {
        Logger2.error("websocket...", "Axiom2ServiceImpl error$errorMessage")
    }
}
