/*
 * Maps each external device type to what is needed to read or write its basic information. The
 * first function gives every type an OTAPInfo holding a domain name, a function name and a
 * capability class. The second picks the OtapHelper setter that writes a BaseExtDevBasicResp for
 * one sub-device, or returns null when the type has no setter.
 */
package hik.common.os.axalarmmodule.ktx

import io.reactivex.Observable
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.extdev.ExtDevBasicCap
import hik.common.os.axalarmmodule.http.cap.zone.SingleZoneBasicInfoCap
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp

fun ExtDevType.geBasicInfoDomainAndFunction(): OTAPInfo {
    // The when has no else branch, so adding an ExtDevType constant stops compilation here until
    // it gets a mapping.
    return when (this) {
        ExtDevType.AccessControl -> {
            OTAPInfo(
                "AccessControlDetectionMgr",
                "SingleAccessControlBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        ExtDevType.CardReader -> {
            OTAPInfo(
                "CardReaderMgr",
                "SingleCardReaderBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        // Detector is the only type paired with SingleZoneBasicInfoCap and the zone domain; the
        // other fourteen types all use ExtDevBasicCap.
        ExtDevType.Detector -> {
            OTAPInfo(
                "ZoneMgr",
                "SingleZoneBasicInfo",
                SingleZoneBasicInfoCap::class.java
            )
        }
        ExtDevType.KeyPad -> {
            OTAPInfo(
                "KeypadMgr",
                "SingleKeypadBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        ExtDevType.OutputModule -> {
            OTAPInfo(
                "OutputModulesMgr",
                "SingleOutputModuleBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        // This domain string has no Mgr suffix, as with ElectronicFenceModule and ExtensionModule,
        // so it cannot be built from a common pattern and must stay as written.
        ExtDevType.PSUModule -> {
            OTAPInfo(
                "PSUModule",
                "SinglePSUModuleBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        ExtDevType.Relay -> {
            OTAPInfo(
                "RelayMgr",
                "SingleRelayBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        ExtDevType.Repeater -> {
            OTAPInfo(
                "RepeaterMgr",
                "SingleRepeaterBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        // Example: Siren yields domain SirenMgr, function SingleSirenBasicInfo and class
        // ExtDevBasicCap, and in getExtDevTypeObservable it is written through
        // OtapHelper.setSingleSirenBasicInfo.
        ExtDevType.Siren -> {
            OTAPInfo(
                "SirenMgr",
                "SingleSirenBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        ExtDevType.ElectronicFenceModule -> {
            OTAPInfo(
                "ElectronicFenceExtensionModule",
                "SingleElectronicFenceBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        ExtDevType.RemoteControl -> {
            OTAPInfo(
                "RemoteMgr",
                "SingleRemoteBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        ExtDevType.IPC -> {
            OTAPInfo(
                "VideoDeviceMgr",
                "SingleVideoBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        ExtDevType.ExtensionModule -> {
            OTAPInfo(
                "ExtensionModule",
                "SingleExtensionModuleBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        ExtDevType.Transmitter -> {
            OTAPInfo(
                "TransmitterMgr",
                "SingleTransmitterBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
        // IsolatorModule has a read mapping here but no branch in getExtDevTypeObservable, so
        // writing its basic information returns null.
        ExtDevType.IsolatorModule -> {
            OTAPInfo(
                "IsolatorModuleMgr",
                "SingleIsolatorModuleBasicInfo",
                ExtDevBasicCap::class.java
            )
        }
    }
}

/**
 * 获取不同设备的写入基本信息接口
 * @param deviceId String
 * @param subSerialNumber String
 * @param req BaseExtDevBasicResp
 * @return 不支持写入的类型返回 null
 */
fun ExtDevType.getExtDevTypeObservable(
    deviceId: String,
    subSerialNumber: String,
    req: BaseExtDevBasicResp
): Observable<Unit>? {
    // Every branch passes deviceId, subSerialNumber and req through unchanged. Only Detector and
    // IsolatorModule reach the else branch, since the exhaustive when above shows these fifteen
    // constants are all there are. Callers must check for null before subscribing.
    return when (this) {
        ExtDevType.RemoteControl -> OtapHelper.setSingleRemoteBasicInfo(
            deviceId,
            subSerialNumber,
            req
        )
        ExtDevType.OutputModule -> OtapHelper.setSingleOutputModuleInfo(
            deviceId,
            subSerialNumber,
            req
        )
        ExtDevType.Relay -> OtapHelper.setSingleRelayBasicInfo(deviceId, subSerialNumber, req)
        ExtDevType.Repeater -> OtapHelper.setSingleRepeaterInfo(
            deviceId,
            subSerialNumber,
            req
        )

        ExtDevType.Transmitter -> OtapHelper.setSingleTransmitterInfo(
            deviceId,
            subSerialNumber,
            req
        )

        ExtDevType.Siren -> OtapHelper.setSingleSirenBasicInfo(
            deviceId,
            subSerialNumber,
            req
        )
        ExtDevType.CardReader -> OtapHelper.setSingleCardReaderInfo(
            deviceId,
            subSerialNumber,
            req
        )
        ExtDevType.KeyPad -> OtapHelper.setSingleKeypadBasicInfo(
            deviceId,
            subSerialNumber,
            req
        )
        ExtDevType.ExtensionModule -> OtapHelper.setSingleExtensionModuleInfo(
            deviceId,
            subSerialNumber,
            req
        )
        ExtDevType.IPC -> OtapHelper.setVideoDeviceBasicInfo(
            deviceId,
            subSerialNumber,
            req
        )
        ExtDevType.PSUModule -> OtapHelper.setSinglePSUModuleInfo(
            deviceId,
            subSerialNumber,
            req
        )
        ExtDevType.ElectronicFenceModule -> OtapHelper.setSingleElectronicFenceModuleInfo(
            deviceId,
            subSerialNumber,
            req
        )
        ExtDevType.AccessControl -> OtapHelper.setAccessControlBasicInfo(
            deviceId,
            subSerialNumber,
            req
        )
        else -> null
    }
}
