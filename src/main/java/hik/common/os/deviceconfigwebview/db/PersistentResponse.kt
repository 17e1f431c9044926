/*
 * Room row that stores a raw response body with its url, device serial and version, encoding and
 * MIME type; the id maps to the rowid column and is generated on insert.
 */
package hik.common.os.deviceconfigwebview.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "response")
data class PersistentResponse (
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "rowid") val id: Long,
        // 请求的URL
        val url: String,
        // 设备序列号
        val deviceSerial: String,
        // 设备版本
        val deviceVersion: String,
        // 编码方式
        val encoding: String,
        // MIME 类型
        val mimeType: String,
        // 原始数据
        val rawData: String?
)
