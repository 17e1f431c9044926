/*
 * The info sits in LiveData, so pages sharing this ViewModel observe the latest value written by
 * whichever page sets it.
 */
package hik.common.os.axalarmmodule.setting.subsystem.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO

/**
 * 子系统设置页(Activity 范围)共享的子系统基本信息：关联设备页取到后写入，详情页据此刷新延时布防等
 */
class SubSystemBasicViewModel : ViewModel() {
    val subSystemBasicInfo = MutableLiveData<SingleSubsystemBasicDTO>()
}
