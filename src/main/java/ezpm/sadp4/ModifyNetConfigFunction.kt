/*
 * Changes a discovered device's IPv4 network settings through the SADP native SDK and reports the
 * result as an Observable. In mode 0 the work is handed to DiscoveryOnlyDeviceManager.runOperation
 * along with a mode-1 copy of this mapper. Any other mode fills JNA structures from the
 * SADPDeviceModel, waits out dispatcher conditions, and calls SADP_ModifyDeviceNetParam_V40 while
 * holding SadpServer.startLock. After failure codes 2002 and 2015 it makes one extra attempt each,
 * and the final failure becomes an APIException carrying retry and lock values read back from the
 * SDK.
 */
package ezpm.sadp4

import com.hikvision.sadp.Sadp
import common.os.sadp.HCSadpSDKByJNA
import common.os.sadp.HCSadpSDKJNAInstance
import ezpm.devices.DeviceModelRegistry
import ezpm.dispatch.ActionDispatcher
import app.log.Logger2
import io.reactivex.Observable
import app.functional.Mapper
import hik.common.os.devicecompatibilitylist.manager.DeviceCompatibilityManager
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.devicecompatibilitylist.model.DeviceMainType
import hik.common.os.devicecompatibilitylist.model.ProductionType
import hik.pm.business.hppfoundation.device.DeviceType
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * mode picks the path, and password is used twice: it is passed to runOperation and sent as the
 * admin password in the native call.
 */
class ModifyNetConfigFunction(
    val sdk: SadpServer,
    val password: String,
    val mode: Int // 0: 通过操作封装执行，其他值：直接修改设备网络参数
): Mapper<Any?, Any?> {

    /**
     * Both branches cast model to SADPDeviceModel. Mode 0 returns whatever runOperation returns,
     * and other modes return an Observable<Boolean>.
     */
    override fun apply(model: Any?): Any {

        return when(mode) {

            // Uses the fixed user name "admin" and the operation name "modifyNetConfig". The
            // nested instance has mode 1, so applying that mapper takes the direct branch and does
            // not come back here.
            0->DiscoveryOnlyDeviceManager.runOperation(model as SADPDeviceModel, "admin", password, "modifyNetConfig", sdk.host,
                ModifyNetConfigFunction(sdk, password, 1))

            else-> run {
                val model = model as SADPDeviceModel;
                val single:Observable<Boolean>
                // Everything up to the native call and its retries runs under startLock, including
                // every Thread.sleep. Code synchronizing on the same lock waits through those
                // pauses. Kotlin's synchronized releases the lock even when a return leaves apply
                // from inside the block.
                synchronized( SadpServer.startLock ) {
                    //构建设备网络参数
                    val lpDeviceNetParam = HCSadpSDKByJNA.SADP_DEV_NET_PARAM()
                    // Copies at most the buffer's size, so an address longer than szIPv4Address is
                    // cut off. The !! throws if the model has no IPv4 address. The mask and
                    // gateway copies below follow the same rule.
                    System.arraycopy(model.iPV4Address!!.toByteArray(),
                        0,
                        lpDeviceNetParam.szIPv4Address,
                        0,
                        Math.min(
                            lpDeviceNetParam.szIPv4Address.size,
                            model.iPV4Address!!.toByteArray().size))
                    System.arraycopy(model.iPV4SubnetMask!!.toByteArray(),
                        0,
                        lpDeviceNetParam.szIPv4SubNetMask,
                        0,
                        Math.min(
                            lpDeviceNetParam.szIPv4SubNetMask.size,
                            model.iPV4SubnetMask!!.toByteArray().size))
                    System.arraycopy(model.iPV4GateWay!!.toByteArray(),
                        0,
                        lpDeviceNetParam.szIPv4Gateway,
                        0,
                        Math.min(
                            lpDeviceNetParam.szIPv4Gateway.size,
                            model.iPV4GateWay!!.toByteArray().size))
                    // The IPv6 address and gateway are always set to "::" rather than taken from
                    // the model.
                    System.arraycopy("::".toByteArray(),
                        0,
                        lpDeviceNetParam.szIPv6Address,
                        0,
                        "::".toByteArray().size)
                    System.arraycopy("::".toByteArray(),
                        0,
                        lpDeviceNetParam.szIPv6Gateway,
                        0,
                        "::".toByteArray().size)
                    // toShort keeps the low 16 bits, so a port above 32767 becomes a negative
                    // short with the same bit pattern; for example, 65535 becomes -1.
                    lpDeviceNetParam.wPort = model.port.toShort()
                    lpDeviceNetParam.wHttpPort = model.httpPort.toShort()
                    lpDeviceNetParam.byDhcpEnable = model.dHCPEnable.toByte()
                    lpDeviceNetParam.dwSDKOverTLSPort = model.dwSDKOverTLSPort
                    // write() copies the Java fields into the structure's native memory, which is
                    // what the SDK reads through getPointer().
                    lpDeviceNetParam.write()

                    //构建设备MAC地址
                    val mac = model.macAddress!!
                    // Sized one byte longer than the MAC text, which leaves a final byte after the
                    // copied characters.
                    val lpDeviceSerial = HCSadpSDKByJNA.BYTE_ARRAY(mac.length + 1)
                    System.arraycopy(mac.toByteArray(),
                        0,
                        lpDeviceSerial.byValue,
                        0,
                        mac.length)
                    lpDeviceSerial.write()

                    //构建设备管理员密码数组
                    val lpModifyParamAdmin = HCSadpSDKByJNA.BYTE_ARRAY(password.toByteArray().size +1)
                    // The buffer is sized from the encoded byte length, not the character count,
                    // and has one spare byte after the password.
                    System.arraycopy(password.toByteArray(),
                        0,
                        lpModifyParamAdmin.byValue,
                        0,
                        password.toByteArray().size
                    )
                    lpModifyParamAdmin.write();

                    //构建返回的数据
                    val lpDeviceRetNetParam = HCSadpSDKByJNA.SADP_DEV_RET_NET_PARAM();


                    //修改设备网络
                    val dispatcher = ActionDispatcher
                    // 如果有延迟任务，延迟修改
                    if (dispatcher.isExistDelayTask) {
                        Logger2.debug("SADPImprove", "modifyDeviceNet isExistDelayTask true")
                        // Each of the three checks here can add 3000 ms before the first call, and
                        // the waits add up.
                        Thread.sleep(3000);
                    }

                    //如果刚刚进行过查询，延时一下
                    if (dispatcher.isInquiryMomentAgo) {
                        Logger2.debug("SADPImprove", "modifyDeviceNet isInquiryMomentAgo true")
                        Thread.sleep(3000);
                    }
                    //如果是NVR/DVR，并且不是首次网络配置的时候，延时一下
                    val isNvrOrDVR = if (DeviceCompatibilityManager.productType == ProductionType.ProductType_HPP) {
                        // On HPP products the type string is classified by DeviceRuleUtils.
                        // Otherwise dwDeviceType and the type string go through
                        // DeviceModelRegistry, and the result is compared with the DVR and NVR
                        // codes.
                        DeviceMainType.NVRorDVR == DeviceRuleUtils.getDeviceModel(model.deviceType).mainType
                    } else {
                        val resolveDeviceType =
                            DeviceModelRegistry.resolveDeviceType(model.dwDeviceType, model.deviceType)
                        DeviceType.DVR.type == resolveDeviceType || DeviceType.NVR.type == resolveDeviceType
                    }
                    if (isNvrOrDVR) {
                        val serialNo = model.serialNo
                        val firstConfigNetWork = ActionDispatcher.firstConfigNetWork[serialNo]
                        // A missing entry counts as a first configuration and skips the wait. Only
                        // a stored false leads to setDelay(0) and the 3000 ms sleep.
                        if (firstConfigNetWork != null && !firstConfigNetWork) {
                            Logger2.debug("SADPImprove", "modifyDeviceNet !isFirstConfigNetWork true")
                            dispatcher.setDelay(0)
                            Thread.sleep(3000)
                        }
                    }
                    Logger2.debug(
                        "SADPImprove",
                        "modifyDeviceNet start: " + Thread.currentThread() + " ,IP: " + model.iPV4Address
                    )
                    // An attempt counts as a success only when the call returns 1. Every attempt
                    // passes the same buffers and the same final argument, 128.
                    single = if (HCSadpSDKJNAInstance.getInstance().SADP_ModifyDeviceNetParam_V40(
                            lpDeviceSerial.getPointer(),
                            lpModifyParamAdmin.getPointer(),
                            lpDeviceNetParam.getPointer(),
                            lpDeviceRetNetParam.getPointer(),
                            128
                        ) == 1
                    ) {
                        //更新首次网络配置标记
                        if (isNvrOrDVR) {
                            val serialNo = model.serialNo
                            // After a success the serial is stored as false, so later changes to
                            // the same NVR/DVR go through the wait above.
                            ActionDispatcher.firstConfigNetWork.put(serialNo, false)
                        }
                          //修改成功更新设备信息
                        Logger2.error("SADPImprove", "modifyNetConfig success")
                        // The model passed to updateDevice holds the values that were just sent.
                        sdk.updateDevice(model)
                        Observable.just(true)
                    } else {
                        //拿错误码
                        var error = Sadp.getInstance().SADP_GetLastError()

                        // On 2002 the server is flagged as not started and restarted with its
                        // current listener. After a 3000 ms pause, the same buffers are sent once
                        // more.
                        if (error == 2002) {
                            // 重启sadp服务
                            Logger2.error("SADPImprove", "modifyNetConfig error 2002")
                            SadpServer.started = false
                            sdk.start( sdk.deviceListener, 0)
                            Thread.sleep(3000);

                            //修改
                            if (HCSadpSDKJNAInstance.getInstance()
                                    .SADP_ModifyDeviceNetParam_V40(
                                        lpDeviceSerial.getPointer(),
                                        lpModifyParamAdmin.getPointer(),
                                        lpDeviceNetParam.getPointer(),
                                        lpDeviceRetNetParam.getPointer(),
                                        128
                                    ) == 1
                            ) {
                                //修改成功更新设备信息
                                Logger2.error("SADPImprove", "modifyNetConfig error 2002 retry success")
                                sdk.updateDevice(model)
                                // This return leaves apply itself, so the code after the when is
                                // skipped.
                                return Observable.just(true);
                            }
                            // The refreshed code can be 2015, in which case the next branch also
                            // runs, so one call can make up to three attempts.
                            error = Sadp.getInstance().SADP_GetLastError();
                        }

                        //处理特殊错误码
                        if (error == 2015) {
                            Logger2.error("SADPImprove", "sadp modifyNetConfig error 2015")
                            // The subscription returned by discoverAll is not kept, and a 5000 ms
                            // pause comes before one more attempt.
                            sdk.discoverAll().subscribe();
                            Thread.sleep(5000);
                            //修改
                            if (HCSadpSDKJNAInstance.getInstance()
                                    .SADP_ModifyDeviceNetParam_V40(
                                        lpDeviceSerial.getPointer(),
                                        lpModifyParamAdmin.getPointer(),
                                        lpDeviceNetParam.getPointer(),
                                        lpDeviceRetNetParam.getPointer(),
                                        128
                                    ) == 1
                            ) {
                                //修改成功更新设备信息
                                sdk.updateDevice(model)

                                return Observable.just(true);
                            }
                            error = Sadp.getInstance().SADP_GetLastError();
                        }
                        // read() pulls the values the SDK wrote into the structure, so the retry
                        // and lock fields reflect the last failed call.
                        lpDeviceRetNetParam.read();
                        var byRetryModifyTime = lpDeviceRetNetParam.byRetryModifyTime
                        val bySurplusLockTime: Int = lpDeviceRetNetParam.bySurplusLockTime.toInt()
                        if (error == 2018) {
                            // For 2018 the retry count is forced to 0, while the lock time is
                            // kept.
                            byRetryModifyTime = 0;
                        }
                        val m = HashMap<String, Any>()
                        // The map gets one entry: the key is the retry count as text and the value
                        // is the lock time. For example, 3 retries and lock 0 give {"3": 0}, and
                        // 2018 with lock 20 gives {"0": 20}. If both values are zero and the code
                        // is not 2018, the map stays empty.
                        if (bySurplusLockTime > 0 || byRetryModifyTime > 0 || error == 2018) {
                            m.put(byRetryModifyTime.toString(),  bySurplusLockTime)
                        }
                        Logger2.error("SADPImprove", "onsitesadp modifyNetConfig error: $error, ip:${model.iPV4Address}")
                        // Queries Sadp for the last error again at logging time and logs it next
                        // to the value held in error.
                        Logger2.error("SADPImprove", "onsitesadp modifyNetConfig real error: ${Sadp.getInstance().SADP_GetLastError()}")
                        // The failure is delivered as an Observable error rather than thrown.
                        return Observable.error<Boolean>(APIException(error, ErrorType.SADP, m));
                    }
                }
                // Reached only when the first attempt succeeds, because every failure path returns
                // earlier, so single is Observable.just(true) here.
                single
            }
        }

    }

}
