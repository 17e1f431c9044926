/*
 * Groups a system's name, address, description, location, scene number with custom scene text,
 * latitude and longitude kept as strings, and owner contact details, all read-only.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class ModifySystem(
    val systemName: String,
    val city: String,
    val street: String,
    val description: String,
    val location: String,
    val state: String,
    val systemScene: Int,
    val systemSceneCustom: String,
    val latitude: String,
    val longitude: String,
    val ownerName: String,
    val ownerEmail: String,
    val ownerPhone: String
)
