package hik.common.os.axalarmmodule.status.extdev

import hik.common.os.axalarmmodule.constant.ExtDevType

/**
 * Maps a device type to its status domain name. A null type, or any type not listed, gives null,
 * so callers must handle a missing domain.
 */
private fun ExtDevType?.toStatusDomain(): String? = when (this) {
    ExtDevType.Siren -> "SirenMgr"
    ExtDevType.KeyPad -> "KeypadMgr"
    ExtDevType.RemoteControl -> "RemoteMgr"
    ExtDevType.OutputModule -> "OutputModulesMgr"
    ExtDevType.CardReader -> "CardReaderMgr"
    ExtDevType.Repeater -> "RepeaterMgr"
    ExtDevType.Relay -> "RelayMgr"
    ExtDevType.PSUModule -> "PSUModule"
    ExtDevType.Transmitter -> "TransmitterMgr"
    ExtDevType.ExtensionModule -> "ExtensionModule"
    ExtDevType.ElectronicFenceModule -> "ElectronicFenceExtensionModule"
    ExtDevType.IPC -> "VideoDeviceMgr"
    ExtDevType.AccessControl -> "AccessControlDetectionMgr"
    ExtDevType.IsolatorModule -> "IsolatorModuleMgr"
    else -> null
}
