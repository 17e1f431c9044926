/*
 * Builds one message with a device camera's TLS settings: the VTM TLS port and VTM TLS support
 * flag from initParam, plus the device's TLS media flag.
 */
package com.cydalin.common

import com.ez.stream.InitParam
import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

internal class CreateDeviceCameraTlsLog(
    private val device: DeviceParam,
    private val camera: CameraParam,
    private val initParam: InitParam
) : Function0<String> {
    override fun invoke(): String {
        return "TLS config ${device.deviceSerial}-${camera.channelNo} vtmTlsPort:${initParam.iVtmTLSPort} iVtmSupportTLS:${initParam.iVtmSupportTLS} tlsMedia:${device.supportTlsMedia}"
    }
}
