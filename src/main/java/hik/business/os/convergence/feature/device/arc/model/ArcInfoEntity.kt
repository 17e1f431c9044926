/*
 * Room entity for the arc_info table, one row per id, holding company name, country, arcId and
 * installerId.
 */
package hik.business.os.convergence.feature.device.arc.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "arc_info")
data class ArcInfoEntity(
    @PrimaryKey val id: String,
    val companyName: String,
    val country: String,
    val arcId: String,
    val installerId: String
    )
