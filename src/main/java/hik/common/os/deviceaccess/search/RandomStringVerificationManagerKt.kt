/*
 * Extension that restores an AddDeviceParam to the same defaults its constructor uses.
 */
@file:JvmName("RandomStringVerificationManagerKt")

package hik.common.os.deviceaccess.search

fun AddDeviceParam.reset() {
    this.configType = -1
    this.isRandomStringVerificationAddDevice = false
    this.deviceModel = null
    this.mSerialNoStr = null
}
