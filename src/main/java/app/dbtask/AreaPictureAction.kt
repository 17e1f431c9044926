/*
 * Maps one input through an operation picked by mode. Modes 0 and 2 read the first row of
 * sub_system or area_picture that matches the user name, device id and area id, and modes 1 and 3
 * delete the matching rows. Every other mode asks the device client for device information. Each
 * database mode needs an open SQLiteConnection as input and prepares, binds, steps and closes
 * exactly one statement. The same three constructor fields key every query.
 */
package app.dbtask

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.hikvision.hikconnect.axiom2.room.AreaPicture
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.common.os.axalarmmodule.cache.database.entity.SubSystemEntity

// Runs one of several database or device operations, chosen by [mode].
class AreaPictureAction(
    val userName: String?,
    val deviceId: String?,
    val areaId: Int,
    val mode: Int
) : (Any?) -> Any? {
    /**
     * Takes areaId before deviceId and fixes mode to 4, which falls to the else branch, so an
     * object built this way always makes the device-info request.
     */
    constructor(userName: String?, areaId: Int, deviceId: String?) : this(userName, deviceId, areaId, 4)

    /**
     * Reads yield the built entity or null, deletes yield null, and the else branch yields the
     * request result. An input of the wrong type throws ClassCastException at the cast.
     */
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            // Modes 0 and 1 are SubSystemDao_Impl's getSubSystemById and deleteSubSystemById on
            // the sub_system table, as modes 2 and 3 are on area_picture.
            0 -> {
                val stmt = (input as SQLiteConnection).prepare("SELECT * FROM sub_system WHERE user_name=? AND device_id=? AND area_id=?")
                try {
                    // A null name or id is bound as SQL NULL, and user_name=NULL is never true, so
                    // a select then finds no row and a delete removes nothing.
                    if (userName == null) stmt.bindNull(1) else stmt.bindText(1, userName)
                    if (deviceId == null) stmt.bindNull(2) else stmt.bindText(2, deviceId)
                    stmt.bindLong(3, areaId.toLong())
                    // Column positions are found by name after binding, so SELECT * may return
                    // columns in any order. A missing column throws before any row is read.
                    val iDeviceId = getColumnIndexOrThrow(stmt, "device_id")
                    val iAreaId = getColumnIndexOrThrow(stmt, "area_id")
                    val iUserName = getColumnIndexOrThrow(stmt, "user_name")
                    val iId = getColumnIndexOrThrow(stmt, "id")
                    val iPicture = getColumnIndexOrThrow(stmt, "picture")
                    val iAreaName = getColumnIndexOrThrow(stmt, "area_name")
                    val iStatus = getColumnIndexOrThrow(stmt, "status")
                    val iAlarm = getColumnIndexOrThrow(stmt, "alarm")
                    // Only the first matching row is read. With no match the result is null. The
                    // entity takes non-null device and user names, so a NULL there throws.
                    if (stmt.step()) {
                        // Arguments go in the order device id, area id, user name, id, picture,
                        // area name, status, alarm. Alarm becomes true for any nonzero stored
                        // integer, for example 2 gives true and 0 gives false, while NULL stays
                        // null.
                        SubSystemEntity(
                            (if (stmt.isNull(iDeviceId)) null else stmt.getText(iDeviceId))!!,
                            stmt.getLong(iAreaId).toInt(),
                            (if (stmt.isNull(iUserName)) null else stmt.getText(iUserName))!!,
                            if (stmt.isNull(iId)) null else stmt.getLong(iId).toInt(),
                            if (stmt.isNull(iPicture)) null else stmt.getText(iPicture),
                            if (stmt.isNull(iAreaName)) null else stmt.getText(iAreaName),
                            if (stmt.isNull(iStatus)) null else stmt.getText(iStatus),
                            if (stmt.isNull(iAlarm)) null else stmt.getLong(iAlarm).toInt() != 0
                        )
                    } else null
                } finally {
                    // Closing in finally releases the statement even when a bind, a column lookup
                    // or the !! on a NULL name throws.
                    stmt.close()
                }
            }
            1 -> {
                val stmt = (input as SQLiteConnection).prepare("DELETE FROM sub_system WHERE user_name=? AND device_id=? AND area_id=?")
                try {
                    if (userName == null) stmt.bindNull(1) else stmt.bindText(1, userName)
                    if (deviceId == null) stmt.bindNull(2) else stmt.bindText(2, deviceId)
                    stmt.bindLong(3, areaId.toLong())
                    // One step runs the DELETE to completion. Its return value is dropped, so the
                    // number of removed rows is not reported.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                null
            }
            2 -> {
                val stmt = (input as SQLiteConnection).prepare("SELECT * FROM area_picture WHERE user_name=? AND device_id=? AND area_id=?")
                try {
                    if (userName == null) stmt.bindNull(1) else stmt.bindText(1, userName)
                    if (deviceId == null) stmt.bindNull(2) else stmt.bindText(2, deviceId)
                    stmt.bindLong(3, areaId.toLong())
                    val iDeviceId = getColumnIndexOrThrow(stmt, "device_id")
                    val iAreaId = getColumnIndexOrThrow(stmt, "area_id")
                    val iUserName = getColumnIndexOrThrow(stmt, "user_name")
                    val iId = getColumnIndexOrThrow(stmt, "id")
                    val iPicture = getColumnIndexOrThrow(stmt, "picture")
                    val iAreaName = getColumnIndexOrThrow(stmt, "area_name")
                    val iStatus = getColumnIndexOrThrow(stmt, "status")
                    val iAlarm = getColumnIndexOrThrow(stmt, "alarm")
                    // Unlike mode 0, no !! is applied here, so NULL device and user names are
                    // passed to AreaPicture as null.
                    if (stmt.step()) {
                        val tmpDeviceId = if (stmt.isNull(iDeviceId)) null else stmt.getText(iDeviceId)
                        val tmpAreaId = stmt.getLong(iAreaId).toInt()
                        val tmpUserName = if (stmt.isNull(iUserName)) null else stmt.getText(iUserName)
                        val tmpId = if (stmt.isNull(iId)) null else stmt.getLong(iId).toInt()
                        val tmpPicture = if (stmt.isNull(iPicture)) null else stmt.getText(iPicture)
                        val tmpAreaName = if (stmt.isNull(iAreaName)) null else stmt.getText(iAreaName)
                        val tmpStatus = if (stmt.isNull(iStatus)) null else stmt.getText(iStatus)
                        // Holds the raw integer, and the let below turns it into a Boolean only
                        // when it is present, so NULL stays null.
                        val tmpAlarm = if (stmt.isNull(iAlarm)) null else stmt.getLong(iAlarm).toInt()
                        AreaPicture(
                            tmpDeviceId,
                            tmpAreaId,
                            tmpUserName,
                            tmpId,
                            tmpPicture,
                            tmpAreaName,
                            tmpStatus,
                            tmpAlarm?.let { it != 0 }
                        )
                    } else null
                } finally {
                    stmt.close()
                }
            }
            3 -> {
                val stmt = (input as SQLiteConnection).prepare("DELETE FROM area_picture WHERE user_name=? AND device_id=? AND area_id=?")
                try {
                    if (userName == null) stmt.bindNull(1) else stmt.bindText(1, userName)
                    if (deviceId == null) stmt.bindNull(2) else stmt.bindText(2, deviceId)
                    stmt.bindLong(3, areaId.toLong())
                    stmt.step()
                } finally {
                    stmt.close()
                }
                null
            }
            else -> {
                // The input must be a String or the cast throws. The request is built only from
                // the constructor fields.
                input as String
                // userName!! throws NullPointerException when the name is null, before any request
                // is built.
                ISAPIRetrofitClient.getInstance()
                    .getDeviceISAPI(userName!!, areaId, "admin", deviceId, false)
                    .requestDeviceInfo()
            }
        }
    }
}
