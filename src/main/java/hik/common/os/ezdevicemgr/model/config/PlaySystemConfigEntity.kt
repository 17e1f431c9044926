package hik.common.os.ezdevicemgr.model.config

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The player system configuration kept per user key. */
@Entity(tableName = "PlaySystemConfig")
data class PlaySystemConfigEntity(
    @PrimaryKey var userKey: String,
    @Embedded var playSystemConfig: PlaySystemConfigInfo
)
