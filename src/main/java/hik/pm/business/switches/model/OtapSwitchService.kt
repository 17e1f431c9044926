/*
 * Declares Retrofit calls to a switch through a single OTAP action endpoint. Every method PUTs to
 * the same path; the fixed domainIdentifier and actionIdentifier headers choose the operation, and
 * the deviceSerial header chooses the device. Search calls send a SearchParam body and get back a
 * SearchResult typed by the kind of record, while reboots and panel and PoE reads use RxJava
 * Completable or Single instead of suspending.
 */
package hik.pm.business.switches.model

import hik.pm.business.switches.model.entity.otap.GetSwitchSumInfo
import hik.pm.business.switches.model.entity.otap.PortRebootParam
import hik.pm.business.switches.model.entity.otap.PortRemoteTrans
import hik.pm.business.switches.model.entity.otap.SearchParam
import hik.pm.business.switches.model.entity.otap.SearchPortPoeInfoResult
import hik.pm.business.switches.model.entity.otap.SearchPortStatisticsResult
import hik.pm.business.switches.model.entity.otap.SearchPortStatusResult
import hik.pm.business.switches.model.entity.otap.SearchResult
import hik.pm.business.switches.model.entity.otap.SearchSwitchPortInfoResult
import hik.pm.business.switches.model.entity.otap.SlotPanelStatusResult
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT

interface OtapSwitchService {

    /**
     * Asks the device which capability domains it supports, returned as a map from a string key to
     * a list of strings.
     */
    @Headers("domainIdentifier:DynamicCapability", "actionIdentifier:GetDomains")
    @PUT("api/v3/device/otap/action")
    suspend fun getDomain(@Header("deviceSerial") deviceSerial: String): Map<String, List<String>>

    /**
     * Shares the PortMgr domain with the port searches below, with only the action header telling
     * the operations apart.
     */
    @Headers("domainIdentifier:PortMgr", "actionIdentifier:GetSwitchSumInfo")
    @PUT("api/v3/device/otap/action")
    suspend fun getDeviceStateInfo(@Header("deviceSerial") deviceSerial: String): GetSwitchSumInfo

    /**
     * The SearchParam body sets which ports are searched; results arrive as
     * SearchSwitchPortInfoResult records inside SearchResult.
     */
    @Headers("domainIdentifier:PortMgr", "actionIdentifier:SearchSwitchPortInfo")
    @PUT("api/v3/device/otap/action")
    suspend fun getSwitchPortInfo(@Header("deviceSerial") deviceSerial: String,
                                  @Body param: SearchParam): SearchResult<SearchSwitchPortInfoResult>

    @Headers("domainIdentifier:PortMgr", "actionIdentifier:SearchPortStatus")
    @PUT("api/v3/device/otap/action")
    suspend fun getSwitchPortStatus(@Header("deviceSerial") deviceSerial: String,
                                    @Body param: SearchParam): SearchResult<SearchPortStatusResult>

    @Headers("domainIdentifier:PortMgr", "actionIdentifier:SearchPortStatistics")
    @PUT("api/v3/device/otap/action")
    suspend fun getSwitchPortStatistics(@Header("deviceSerial") deviceSerial: String,
                                        @Body param: SearchParam): SearchResult<SearchPortStatisticsResult>

    /**
     * Returns Single, so the request runs on subscription and the result or error arrives through
     * the Rx chain rather than a coroutine.
     */
    @Headers("domainIdentifier:PortMgr", "actionIdentifier:SearchSlotPanelStatus")
    @PUT("api/v3/device/otap/action")
    fun getSwitchPanels(@Header("deviceSerial") deviceSerial: String, @Body param: SearchParam): Single<SearchResult<SlotPanelStatusResult>>

    /**
     * The PortRebootParam body names the ports to restart; the Completable only signals success or
     * failure.
     */
    @Headers("domainIdentifier:PortMgr", "actionIdentifier:RestartPort")
    @PUT("api/v3/device/otap/action")
    fun rebootPort(
        @Header("deviceSerial") deviceSerial: String,
        @Body portRebootParam: PortRebootParam
    ): Completable

    /**
     * The SystemMaintenance domain with the SystemReboot action restarts the whole device, and no
     * body is sent.
     */
    @Headers("domainIdentifier:SystemMaintenance", "actionIdentifier:SystemReboot")
    @PUT("api/v3/device/otap/action")
    fun rebootDevice(@Header("deviceSerial") deviceSerial: String): Completable

    /**
     * Reads the current PortRemoteTrans records that setPortRemoteTrans writes back in modified
     * form.
     */
    @Headers("domainIdentifier:PortRemoteTrans", "actionIdentifier:SearchPortRemoteTrans")
    @PUT("api/v3/device/otap/action")
    suspend fun getPortRemoteTrans(@Header("deviceSerial") deviceSerial: String,
                                   @Body param: SearchParam): SearchResult<PortRemoteTrans>

    /**
     * Sends the full list of PortRemoteTrans entries in one request and declares no return value.
     */
    @Headers("domainIdentifier:PortRemoteTrans", "actionIdentifier:ModifyPortRemoteTrans")
    @PUT("api/v3/device/otap/action")
    suspend fun setPortRemoteTrans(@Header("deviceSerial") deviceSerial: String,
                                   @Body trans: List<PortRemoteTrans>)

    /**
     * Uses the POE domain rather than PortMgr, and returns a Single of PoE records selected by the
     * SearchParam body.
     */
    @Headers("domainIdentifier:POE", "actionIdentifier:SearchPortPoeInfo")
    @PUT("api/v3/device/otap/action")
    fun getSwitchPortPoeInfo(
        @Header("deviceSerial") deviceSerial: String,
        @Body param: SearchParam
    ): Single<SearchResult<SearchPortPoeInfoResult>>
}
