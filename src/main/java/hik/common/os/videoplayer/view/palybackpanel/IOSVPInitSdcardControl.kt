/*
 * Declares a callback that opens SD card management for a device serial.
 */
package hik.common.os.videoplayer.view.palybackpanel

interface IOSVPInitSdcardControl{
    fun gotoSDCardManagerPage(deviceSerial: String)
}
