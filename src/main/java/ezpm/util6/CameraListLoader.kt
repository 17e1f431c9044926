/*
 * Loads a device's camera channel list through the device SDK and keeps recent results in a
 * short-lived in-memory cache. getDeviceCameraList is the entry point. It can return a cached
 * list; otherwise it fetches through ListLoadTask (SADP devices with two network types up) or
 * through fetchDeviceCameras, and then stores non-empty results with cacheChannelList.
 * fetchDeviceCameras logs in, reads analog channels and then digital channels in groups of 64, and
 * builds one CameraSimpleInfo per listed channel. It then logs out and sorts the list. The cache
 * map, the main-thread handler and the lock are shared by all callers.
 */
package ezpm.util6

import android.os.Handler
import android.os.Looper
import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_IPPARACFG_V40
import com.hikvision.netsdk.NET_DVR_PICCFG_V30
import ezpm.alarm.NativeCallDispatcher
import ezpm.encoding.EncodedStringUtils
import app.log.Logger2
import app.strings.logPair
import hik.business.os.convergence.feature.device.batchconfig.model.HCNetSDKServer
import hik.business.os.convergence.feature.device.batchconfig.model.LocalDevice
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.common.os.networkswitch.utils.NetworkUtil
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object CameraListLoader {

    /**
     * Keyed by deviceIp_port_serial_username_password. It is a concurrent map because
     * getDeviceCameraList may run on any thread, while cacheChannelList posts its delayed task to
     * the main thread.
     */
    val tempChannelCache = ConcurrentHashMap<String, ArrayList<CameraSimpleInfo>>()

    /**
     * Main-looper handler that runs the delayed task cacheChannelList posts for each new cache
     * entry.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    fun cacheChannelList(deviceIp: String?, port: Int, serial: String?, username: String?, passWord: String?, list: ArrayList<CameraSimpleInfo>) {

        // Copies the list so that later changes to the caller's list do not change the cached
        // entry; an empty copy is not cached and schedules nothing.
        val strings: ArrayList<CameraSimpleInfo> = ArrayList(list)

        if(strings.isEmpty()){
            return
        }

        // A null field is appended as the text null, so a null serial still yields a key.
        // getDeviceCameraList builds the same key, so the two formats must stay identical.
        val key: String = StringBuilder().append(deviceIp).append("_").append(port).append("_").append(serial).append("_").append(username).append("_").append(passWord).toString()

        logPair("cacheTempChannelList add ", deviceIp.toString(), "getDeviceInfo")

        // A repeat call with the same key replaces the entry and posts another delayed task.
        tempChannelCache[key]=strings

        // the cached entry is dropped again after one minute
        mainHandler.postDelayed(NativeCallDispatcher(key, 4), TimeUnit.SECONDS.toMillis(60))

    }


    /**
     * Throws APIException with the SDK's last error code when the login handle is negative.
     * username and passWord must not be null, because the !! checks throw NullPointerException
     * before login. Each call returns a new list, sorted with CameraSortComparator(1).
     */
    @Throws(APIException::class)
    @JvmStatic
    fun fetchDeviceCameras(deviceIp: String, port: Int, serial: String, username: String?, isSDKOverTLS: Boolean,
                                   passWord: String?, iSadpSDKOverTLSPort: Int
    ): ArrayList<CameraSimpleInfo> {

        val list = ArrayList<CameraSimpleInfo>()

        val deviceInfo = HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40()

        val localDevice=LocalDevice()
        localDevice.ip=deviceIp
        localDevice.port=port
        localDevice.userName=username!!
        localDevice.password=passWord!!


        // A handle of zero or more means success; it is used for every config query below and for
        // the logout.
        val loginByV40: Int = HCNetSDKServer.loginByV40(localDevice, deviceInfo, isSDKOverTLS, iSadpSDKOverTLSPort)


        if (loginByV40 >= 0) {

            // JNA's read copies the native memory that login filled into the Java fields; without
            // it the fields below would not hold the device's values.
            deviceInfo.read()

            deviceInfo.struDeviceV30.read()

            // toUByte().toInt() reads the byte as unsigned, so a stored -1 becomes 255; the counts
            // and start numbers below are read the same way.
            val charEncodeType = deviceInfo.byCharEncodeType.toUByte().toInt()
            logPair("byCharEncodeType: ", charEncodeType.toString(), "deviceInfoV40")
            /* 模拟通道*/
            //获取的通道没数
            val byChanNum = deviceInfo.struDeviceV30.byChanNum.toUByte().toInt()
            val byStartChan = deviceInfo.struDeviceV30.byStartChan.toUByte().toInt()

            var groupNum = 0
            // Channels are queried in groups of 64. For example, 70 analog channels give remainder
            // 6 and two groups, the second holding 6 channels.
            val groupNum3 = byChanNum % 64
            when (groupNum3) {
                0 -> {
                    groupNum = byChanNum / 64
                }
                else -> {
                    groupNum = byChanNum / 64 + 1
                }
            }
            if (byChanNum > 0) {

                for (index in 0 until groupNum) {

                    val ipParaCfgV40 = NET_DVR_IPPARACFG_V40()
                    // res drives the filter below: when this query fails, every channel in the
                    // group is kept.
                    val res = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(loginByV40, HCNetSDK.NET_DVR_GET_IPPARACFG_V40, index, ipParaCfgV40)

                    var size = 64
                    // Only the last group is shorter, and only when the count is not a multiple of
                    // 64; 128 channels give two full groups of 64.
                    if (groupNum3!=0 && index == groupNum - 1) {
                        size = groupNum3
                    }

                    for (chanNo in 0 until size) {

                        when (res) {
                            true -> {

                                // A zero enable flag skips the channel, but only when the group
                                // query succeeded.
                                when (ipParaCfgV40.byAnalogChanEnable[chanNo].toInt()) {

                                    0 -> {
                                        continue
                                    }

                                }
                            }
                            else -> {}
                        }

                        // Example: byStartChan 1, group 1 and chanNo 5 give channel 69 and
                        // cameraNo 70.
                        val channel = chanNo + index * 64

                        val cameraNo = channel + byStartChan

                        val struPicCfg = NET_DVR_PICCFG_V30()

                        HCNetSDK.getInstance().NET_DVR_GetDVRConfig(loginByV40, HCNetSDK.NET_DVR_GET_PICCFG_V30, cameraNo, struPicCfg)

                        val cameraSimpleInfo = CameraSimpleInfo()

                        cameraSimpleInfo.channelType = 0

                        // The name is the bytes up to the first zero byte, or the whole array if
                        // there is none; bytes 65 66 0 67 give len 2. Those bytes are decoded per
                        // charEncodeType.
                        var len = 0
                        val sChanName2: ByteArray = struPicCfg.sChanName
                        for (index2 in struPicCfg.sChanName.indices) {
                            if (sChanName2[index2].toInt() == 0) {
                                break
                            }
                            len++
                        }
                        val myGBK = ByteArray(len)
                        System.arraycopy(sChanName2, 0, myGBK, 0, len)

                        cameraSimpleInfo.setCameraName(EncodedStringUtils.decodeBytes(charEncodeType, myGBK), 0, cameraNo)

                        cameraSimpleInfo.cameraNo = cameraNo
                        cameraSimpleInfo.setISAPICameraNo(cameraNo)
                        cameraSimpleInfo.deviceSerial = serial
                        // Every analog channel that passes the filter is marked enabled, with
                        // channelType 0.
                        cameraSimpleInfo.setEnable(true)
                        list.add(cameraSimpleInfo)

                    }
                }

            }

            /* 数字通道*/
            // 数字通道个数
            val deviceInfo35 = deviceInfo.struDeviceV30

            var byHighDChanNum = deviceInfo35.byHighDChanNum.toUByte().toInt()

            var iDChanNum = deviceInfo35.byIPChanNum.toUByte().toInt()

            // A high byte of 1 and a low byte of 4 give 260 digital channels, which makes 5
            // groups, the last holding 4.
            val dChannelNum = byHighDChanNum * 256 + iDChanNum

            var dGroupNum = 0
            val dChannelNum2 = dChannelNum % 64
            when (dChannelNum2) {
                0 -> {
                    dGroupNum = dChannelNum / 64
                }
                else -> {
                    dGroupNum = dChannelNum / 64 + 1
                }
            }

            Logger2.d("getDeviceInfo", "局域网方式 数字 dGroupCount size: $dGroupNum")

            Logger2.d("getDeviceInfo", "局域网方式 数字 dChannelNum size: $dChannelNum")


            if (dChannelNum > 0) {

                for (dGroup in 0 until dGroupNum) {

                    //数字通道信息
                    val dStruIPParaCfgV40 = NET_DVR_IPPARACFG_V40()

                    //获取IP接入配置参数
                    HCNetSDK.getInstance().NET_DVR_GetDVRConfig(loginByV40, HCNetSDK.NET_DVR_GET_IPPARACFG_V40, dGroup, dStruIPParaCfgV40)

                    var dChanInsideNo = dChannelNum2

                    // Same group sizing as the analog loop: 64 per group, and the remainder for
                    // the last group when it is not zero.
                    if (dChannelNum2!=0&&dGroup == dGroupNum - 1) {
                        dChanInsideNo = dChannelNum2
                    } else {
                        dChanInsideNo = 64
                    }

                    logPair("局域网方式 数字 dChanNum size: ", dChanInsideNo.toString(), "getDeviceInfo")


                    for (dChanNo in 0 until dChanInsideNo) {

                        // Entries with byChannel zero are skipped, so only configured IP channels
                        // are listed.
                        if (dStruIPParaCfgV40.struIPChanInfo[dChanNo].byChannel.toInt() == 0) {
                            continue
                        }

                        //摄像头通道号
                        var dCameraNo = dChanNo + dGroup * 64 + deviceInfo35.byStartDChan.toUByte().toInt()

                        // Same value as dCameraNo. It is the SDK channel number used for the
                        // picture query and stored as cameraNo; for example, byStartDChan 33,
                        // group 0 and entry 2 give 35.
                        val iPreviewResWindowNo = deviceInfo35.byStartDChan.toUByte().toInt() + dChanNo + dGroup * 64

                        val struPicCfg = NET_DVR_PICCFG_V30()

                        HCNetSDK.getInstance().NET_DVR_GetDVRConfig(loginByV40, HCNetSDK.NET_DVR_GET_PICCFG_V30, iPreviewResWindowNo, struPicCfg)

                        val cameraSimpleInfo = CameraSimpleInfo()
                        cameraSimpleInfo.channelType = 2

                        var len = 0
                        val sChanName2: ByteArray = struPicCfg.sChanName
                        for (index2 in struPicCfg.sChanName.indices) {
                            if (sChanName2[index2].toInt() == 0) {
                                break
                            }
                            len++
                        }
                        val myGBK = ByteArray(len)

                        // Converts the SDK channel number to its ISAPI number; a result of -1
                        // falls back to the SDK number.
                        val isapi_chanNo = HCNetSDKJNAInstance.getInstance().NET_DVR_SDKChannelToISAPI(loginByV40, dCameraNo, true)

                        var nReturnCameraNo = isapi_chanNo
                        if (nReturnCameraNo==-1) {
                            nReturnCameraNo = iPreviewResWindowNo
                        }

                        System.arraycopy(struPicCfg.sChanName, 0, myGBK, 0, len)

                        cameraSimpleInfo.setCameraName(EncodedStringUtils.decodeBytes(charEncodeType, myGBK), 2, nReturnCameraNo)


                        cameraSimpleInfo.cameraNo = iPreviewResWindowNo
                        // cameraNo keeps the SDK number, while the converted number goes to
                        // setISAPICameraNo and to the name.
                        cameraSimpleInfo.setISAPICameraNo(nReturnCameraNo)

                        cameraSimpleInfo.deviceSerial = serial
                        // Unlike analog channels, the enabled state follows the channel's byEnable
                        // flag.
                        cameraSimpleInfo.setEnable(dStruIPParaCfgV40.struIPChanInfo[dChanNo].byEnable.toInt() != 0)


                        when (dStruIPParaCfgV40.struIPChanInfo[dChanNo].byChannel.toInt()) {

                            0 -> {

                            }

                            else -> {
                                Logger2.d("getDeviceInfo", "cameraSimpleInfo: ${cameraSimpleInfo.deviceSerial}")

                                list.add(cameraSimpleInfo)


                            }

                        }

                    }

                }

            }

        } else {

            val errorCode: Int = HCNetSDK.getInstance().NET_DVR_GetLastError()

            throw APIException(errorCode, ErrorType.NETSDK)
        }


        // Logout is reached only after both channel loops complete; the login handle is not used
        // after this.
        HCNetSDK.getInstance().NET_DVR_Logout_V30(loginByV40)

        Collections.sort(list, CameraSortComparator(1))

        return list

    }

    /**
     * Returns the cached list when allowed and present. Otherwise it loads the list and caches a
     * non-empty result. For SADP devices with at least two network types up, loading goes through
     * ListLoadTask.
     */
    @Throws(APIException::class)
    @Suppress("WeakerAccess")
    @JvmStatic
    fun getDeviceCameraList(
        deviceIp: String, port: Int, serial: String, username: String,
        passWord: String, isSADPDevice: Boolean, isNeedCache: Boolean, isSDKOverTLS: Boolean,
        iSadpSDKOverTLSPort: Int ): List<CameraSimpleInfo?> {


        Logger2.d("getDeviceInfo", "start getDeviceCameraList")


        Logger2.d("SadpPreviewTLS", "HiPlayerUtils.getDeviceCameraList enter ip=$deviceIp, playPort=$port, serial=$serial, isSADPDevice=$isSADPDevice, useCache=$isNeedCache, useSdkOverTLS=$isSDKOverTLS, sdkOverTLSPort=${iSadpSDKOverTLSPort}, userEmpty=${username.isEmpty()}, passwordEmpty=${passWord.isEmpty()}")


        var list = ArrayList<CameraSimpleInfo>()



        if (isNeedCache) {
            // Must match cacheChannelList's key format exactly, or lookups never hit.
            val key: String = StringBuilder().append(deviceIp).append("_").append(port).append("_").append(serial).append("_").append(username).append("_").append(passWord).toString()
            val cacheList = tempChannelCache[key]
            if (!cacheList.isNullOrEmpty()) {
                Logger2.d("getDeviceInfo", "getTempChannelListCache")
                // Returns the cached list itself, not a copy, so all callers share that instance
                // while the entry stays in the map.
                return cacheList
            }

        }

        if (isSADPDevice) {

            val util = NetworkUtil

            val wifi: Boolean = util.isWifiConnected
            val ethernet: Boolean = util.isEthernetConnected
            val cellular: Boolean = util.isCellularConnected

            // At least two of wifi, ethernet and cellular must be up; with one or none, SADP
            // devices take the direct fetch below.
            if (wifi and cellular || ethernet and cellular || wifi && ethernet) {

                // The action fills the list passed in. If it is still empty afterwards, this
                // thread waits on lock until the action has finished.
                val actionx = ListLoadTask(list,deviceIp,port,serial,username,passWord,isSDKOverTLS,iSadpSDKOverTLSPort)

                actionx.invoke()

                // wait until the action has filled the list
                if (list.isEmpty()) {
                    // An interrupted wait keeps the thread's interrupt status and returns the list
                    // as it stands without caching it. An empty list is not cached.
                    try {
                        synchronized(lock) {
                            // The loop rechecks finished after each wake-up, so a spurious wake or
                            // an early notify does not end the wait.
                            while (!actionx.finished) {
                                (this@CameraListLoader.lock as Object).wait()
                            }
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return list
                    } catch (e: Exception) {
                        // Any other exception is printed, and the list is still cached and
                        // returned as it stands.
                        e.printStackTrace()
                    }
                }

                cacheChannelList(deviceIp, port, serial, username, passWord, list)

                return list

            }
        }

        // This is the direct path for non-SADP devices, single-network SADP devices and cache
        // misses; an APIException from login passes to the caller.
        list = fetchDeviceCameras(deviceIp, port, serial, username, isSDKOverTLS, passWord, iSadpSDKOverTLSPort)

        cacheChannelList(deviceIp, port, serial, username, passWord, list)

        return list

    }

    /**
     * Monitor for the wait in getDeviceCameraList. Whatever ends that wait must set finished and
     * call notify or notifyAll on this same object.
     */
    @JvmField
    val lock = Any()

}
