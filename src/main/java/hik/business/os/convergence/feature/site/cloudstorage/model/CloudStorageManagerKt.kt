/*
 * Turns one BoxPackage into a DeviceInfo whose channel list merges active and inactive cameras
 * sorted by cameraNo, then caches it in CloudStorageManager under its serial. When a
 * CloudStorageViewModel is passed, its counters are increased but never reset, so calling format
 * once per box sums them across boxes. The default null leaves all counters untouched.
 */
@file:JvmName("CloudStorageManagerKt")

package hik.business.os.convergence.feature.site.cloudstorage.model

import hik.business.os.convergence.model.bean.device.BoxPackage

/**
 * 各个ViewModel 状态存储器
 * @param viewModel CloudStorageViewModel?
 * @receiver BoxPackage
 * @return DeviceInfo
 */
fun BoxPackage.format(viewModel: CloudStorageViewModel? = null): CloudStorageViewModel.DeviceInfo {
    // Created empty and given to DeviceInfo before it is filled. The device keeps this same list,
    // so the later adds and the final sort show through it.
    val linkedChannels = mutableListOf<CloudStorageViewModel.DeviceInfo.LinkedChannel>()
    val device = CloudStorageViewModel.DeviceInfo(
        deviceSerial = this.deviceSerial,
        deviceName = this.deviceName,
        deviceType = this.deviceType,
        exceptionNum = 0,
        enableChannelNum = 0,
        channelList = linkedChannels
    )
    // 1. 激活的设备每个通道添加到真实设备的通道列表
    activeBoxCameraList?.let { list ->
        viewModel?.apply {
            activatedNum += list.size
        }
        //已启用通道数
        device.enableChannelNum = list.size
        //异常通道数
        var exceptionNum = 0
        // Each channel adds one to exceptionNum for serviceStatus 1 or 2 and one more for
        // exceptionFlag, so a single channel can count twice. Example: channels with status 1,
        // status 2 plus the flag, and status 0 without the flag give 1 + 2 + 0 = 3.
        list.forEach { it ->
            if (it.serviceStatus == 1) {
                viewModel?.apply {
                    expireSoonNum++
                }
                exceptionNum++
            }
            if (it.serviceStatus == 2) {
                viewModel?.apply {
                    expiredNum++
                }
                exceptionNum++
            }
            if (it.exceptionFlag) {
                exceptionNum++
            }
            // Rewritten on every pass with the running total, so it ends as the total over active
            // cameras. Inactive cameras never add to it.
            device.exceptionNum = exceptionNum
            val packages = mutableListOf<CloudStorageViewModel.DeviceInfo.LinkedChannel.Package>()
            val channel = CloudStorageViewModel.DeviceInfo.LinkedChannel(
                cameraNo = it.cameraNo,
                cameraName = it.cameraName,
                deviceName = (if (!it.linkDeviceName.isNullOrEmpty()) it.linkDeviceName else it.linkDeviceSerial) ?: "",
                serviceState = 1,
                expireDate = it.expireDate,
                serviceStatus = it.serviceStatus,
                exceptionFlag = it.exceptionFlag,
                packages = packages
            )
            // Packages are added after the channel is built. The channel holds this same list, so
            // they appear in it.
            it.packages?.forEach { pkg ->
                packages.add(
                    CloudStorageViewModel.DeviceInfo.LinkedChannel.Package(
                        timeType = pkg.timeType,
                        effectTime = pkg.effectTime,
                        expireTime = pkg.expireTime,
                        status = pkg.status
                    )
                )
                if (pkg.status == 2) {
                    channel.serviceState = 1
                }
            }
            linkedChannels.add(channel)
        }
    }

    // 2. 未激活的设备每个通道添加到真实设备的通道列表
    unActiveBoxCameraList?.let { list ->
        list.forEach { it ->
            val packages = emptyList<CloudStorageViewModel.DeviceInfo.LinkedChannel.Package>()
            val channel = CloudStorageViewModel.DeviceInfo.LinkedChannel(
                cameraNo = it.cameraNo,
                cameraName = it.cameraName,
                deviceName = (if (!it.linkDeviceName.isNullOrEmpty()) it.linkDeviceName else it.linkDeviceSerial) ?: "",
                serviceState = 0,
                expireDate = 0L,
                serviceStatus = 0,
                exceptionFlag = it.exceptionFlag,
                packages = packages
            )
            linkedChannels.add(channel)
            // Enabled inactive cameras count toward enableChannelNum and inactivatedNum and get
            // serviceState 0. All others get -1.
            if (it.cloudStorageEnable) {
                device.enableChannelNum++
                viewModel?.apply {
                    inactivatedNum++
                }
                channel.serviceState = 0
            } else {
                channel.serviceState = -1
            }
        }
    }
    // sortBy is stable, so cameras with equal cameraNo keep their active-before-inactive order.
    linkedChannels.sortBy { it.cameraNo }
    // Saved after sorting, so the cache holds the final order.
    CloudStorageManager.saveCloudStorageChannels(device.deviceSerial, device)
    return device
}
