/*
 * A Room row in table p_source that stores a file's country flag and its update version.
 */
package hik.business.os.convergence.component.serverfiles.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "p_source", indices = [Index(value = ["fileName"], unique = true)])
data class PersistentSource(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "rowid") val id: Long,
    val fileName: String,
    val isDiffForCountry: Boolean,
    val updateVersion: String,
)
