package hik.common.os.axalarmmodule.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 主机型号缓存项：MMKVCacheHelper.saveHostModel / getHostModel 以 Parcelable 按设备存取。
 * 树中没有读写它任何字段的调用方，故只有 Parcelable 本身。
 */
@Parcelize
class AlarmHostModel : Parcelable
