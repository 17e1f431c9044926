package hik.common.os.axalarmmodule.cache.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 快捷操作：某用户在某设备上添加的快捷项(子系统、场景、继电器等)，operateType 为类型，sortId 为排序
 */
@Entity(tableName = "quick_operate")
data class QuickOperateEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Int? = null,
    @ColumnInfo(name = "device_id") var deviceId: String? = null,
    @ColumnInfo(name = "user_name") var userName: String? = null,
    @ColumnInfo(name = "sub_id") var subId: String? = null,
    @ColumnInfo(name = "sub_name") var subName: String? = null,
    @ColumnInfo(name = "pic_path") var picPath: String? = null,
    @ColumnInfo(name = "operate_type") var operateType: String? = null,
    @ColumnInfo(name = "sort_id") var sortId: Int? = null,
    @ColumnInfo(name = "parent_id") var parentId: String? = null,
    @ColumnInfo(name = "parent_type") var parentType: String? = null,
)
