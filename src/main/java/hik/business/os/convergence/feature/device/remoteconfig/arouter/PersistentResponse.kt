/*
 * Defines the Room table "response", where each row holds a URL, a device serial and version, an
 * encoding, a MIME type and optional raw text.
 */
package hik.business.os.convergence.feature.device.remoteconfig.arouter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id maps to column rowid, and Room generates it on insert when it is zero.
 */
@Entity(tableName = "response")
data class PersistentResponse (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rowid")
    val id: Long,
    val url: String,
    val deviceSerial: String,
    val deviceVersion: String,
    val encoding: String,
    val mimeType: String,
    val rawData: String?
)
