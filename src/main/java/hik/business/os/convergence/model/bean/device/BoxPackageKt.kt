/*
 * Extension lookups that search only activeBoxCameraList by channel number.
 */
@file:JvmName("BoxPackageKt")

package hik.business.os.convergence.model.bean.device

//获取过期时间
fun BoxPackage.getExpireInfo(channelNo: Int): Long {
    // Yields 0 for a null, empty or unmatched list.
    return activeBoxCameraList?.takeIf { it.isNotEmpty() }
        ?.find { it.cameraNo == channelNo }?.expireDate ?: 0
}

//该通道是否有已激活的套餐
fun BoxPackage.isUsing(channelNo: Int): Boolean {
    // False unless the matched camera has a status-2 package.
    return activeBoxCameraList?.takeIf { it.isNotEmpty() }
        ?.find { it.cameraNo == channelNo }?.packages?.find { it.status == 2 } != null
}
