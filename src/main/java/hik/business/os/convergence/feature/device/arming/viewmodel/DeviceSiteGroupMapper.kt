/*
 * Groups a successful device list by site name into one flat list in which each site header is
 * followed by its devices. Device items are reused from the view model's deviceMap, so check state
 * survives a refresh. The mapper also settles the view model's pendingCallback: it runs once after
 * a successful refresh and is dropped after a failure. Either way the Result is forwarded
 * downstream.
 */
package hik.business.os.convergence.feature.device.arming.viewmodel

import app.arming.Ax2DeviceItemViewModel
import app.arming.Ax2SiteItemViewModel
import hik.business.os.convergence.model.bean.armingcontrol.Ax2Device
import kotlinx.coroutines.flow.FlowCollector

class DeviceSiteGroupMapper(
    private val downstream: FlowCollector<Result<List<Any>>>,
    private val viewModel: DeviceSelectViewModel,
) : FlowCollector<Result<List<Ax2Device>>> {
    override suspend fun emit(value: Result<List<Ax2Device>>) {
        viewModel.run {
            // The callback runs before the new list is built and emitted.
            if (value.isSuccess) {
                // 刷新列表之后回调
                pendingCallback?.invoke()
                pendingCallback = null
            }
            // 刷新列表失败时, 回调堵塞
            if (value.exceptionOrNull() != null) {
                pendingCallback = null
            }
            value.map { devices ->
                mutableListOf<Any>().apply {
                    // groupBy keeps first-seen order, e.g. A(s1), B(s2), C(s1) gives [s1, A, C,
                    // s2, B].
                    devices.groupBy { it.siteName }.forEach { group ->
                        val site = Ax2SiteItemViewModel(group.key).apply {
                            // Devices stay empty until the items are built, and are then set
                            // below.
                            this.devices = emptyList()
                        }
                        add(site)
                        val items = group.value.map {
                            (deviceMap.getOrPut(it.deviceSerial) {
                                Ax2DeviceItemViewModel(
                                    deviceSerial = it.deviceSerial,
                                    deviceName = it.deviceName,
                                    siteName = it.siteName
                                )
                            }).apply {
                                deviceName = it.deviceName
                                siteName = it.siteName
                                // Check flags are touched only for checkable items; once checked,
                                // an item stays checked.
                                if (checkable != null) {
                                    // 已选中的设备不能取消选中
                                    isChecked = isChecked || (it.addFlag == 1)
                                    // 已选中的设备不可编辑
                                    isEditable = it.addFlag != 1
                                }
                            }.also { item ->
                                item.site = site
                            }
                        }
                        site.devices = items
                        addAll(items)
                    }
                }
            }
        }.also { downstream.emit(it) }
    }
}
