/*
 * Runs one of several routines on a single argument, chosen by selector, with the two captured
 * strings serving as that routine's parameters. Selectors 10 to 13 treat the argument as an SQLite
 * connection: they bind key and secondKey to a prepared statement's two placeholders, then either
 * delete the matching rows or read every matching row into a list. Selector 14 treats the argument
 * as a device string and issues an ISAPI user check. Every other selector builds a cloud
 * add-device query from both strings and returns the reactive chain with its mapping and error
 * fallback attached. No state is kept between calls, so each invocation stands alone.
 */
package ezpm.callbacks

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.hikvision.hikconnect.axiom2.room.AreaPicture
import com.hikvision.hikconnect.axiom2.room.DeviceCap

import ezpm.dispatch22.DispatchFunction as CapturedParamFunction
import ezpm.function.FunctionAdapter as RxFunctionAdapter
import ezpm.scheduler.applyIoMainSingle
import app.util.callbacks.FunctionDispatcher as IndexedFunction

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.model.bean.hcb.QueryAddDeviceParam

/** Runs one of several routines on two string arguments, chosen by [selector]. */
class DispatchFunction(
    val key: String?,
    val secondKey: String?,
    val selector: Int
) : Function1<Any?, Any?> {
    /**
     * Each branch casts it to the type its routine needs, so a wrong argument type throws
     * ClassCastException. Any selector not listed falls through to kind 15's add-result query.
     */
    override fun invoke(it: Any?): Any? = when (selector) {
        // kinds 0-3: Compose material3 DateInput / DateRangeInput / DateRangePickerDefaults' own semantics lambdas, merged here by R8; nothing in the program builds them.
        // kinds 4-9: their bodies stand inline in DeviceCapDao_Impl.getDeviceCapByDevId / getDeviceCapByDevType, QuickOperateDao_Impl.getAllQuickOperateByUserDevice / deleteAllQuickOperateByUserDevice and SubSystemDao_Impl.getAllByUserDevice / deleteAllByUserDevice (the performBlocking lambdas); nothing builds them.
        10 -> run {
            val connection = it as SQLiteConnection
            // Placeholders are 1-based: key fills user_name and secondKey fills device_id, and use
            // closes the statement even if binding or stepping throws.
            connection.prepare("DELETE FROM area_picture WHERE user_name=? AND device_id=?").use { statement ->
                if (key == null) statement.bindNull(1) else statement.bindText(1, key)
                // A null string is bound as SQL NULL, and since "column = NULL" is never true in
                // SQL, a null key matches no rows.
                if (secondKey == null) statement.bindNull(2) else statement.bindText(2, secondKey)
                // A DELETE produces no result rows, so a single step runs it to completion and its
                // Boolean return is not needed.
                statement.step()
                // This null becomes the value of use, of run and so of invoke.
                null
            }
        }
        11 -> run {
            val connection = it as SQLiteConnection
            connection.prepare("SELECT * FROM area_picture WHERE user_name=? AND device_id=? ORDER BY area_id ASC").use { statement ->
                if (key == null) statement.bindNull(1) else statement.bindText(1, key)
                if (secondKey == null) statement.bindNull(2) else statement.bindText(2, secondKey)
                // Column positions are looked up by name once, before any row is read, so the
                // order of SELECT * columns does not matter; a missing column makes
                // getColumnIndexOrThrow throw.
                val deviceId = getColumnIndexOrThrow(statement, "device_id")
                val areaId = getColumnIndexOrThrow(statement, "area_id")
                val user = getColumnIndexOrThrow(statement, "user_name")
                val id = getColumnIndexOrThrow(statement, "id")
                val picture = getColumnIndexOrThrow(statement, "picture")
                val areaName = getColumnIndexOrThrow(statement, "area_name")
                val status = getColumnIndexOrThrow(statement, "status")
                val alarm = getColumnIndexOrThrow(statement, "alarm")
                val result = ArrayList<AreaPicture>()
                // step returns false once the rows run out, so no match yields an empty list
                // rather than null.
                while (statement.step()) {
                    // The alarm integer maps to Boolean by comparing with zero, so 0 gives false,
                    // 1 or 2 give true and SQL NULL gives null; ids are narrowed from Long to Int
                    // with toInt.
                    result.add(
                        AreaPicture(
                            deviceId = if (statement.isNull(deviceId)) null else statement.getText(deviceId),
                            areaId = statement.getLong(areaId).toInt(),
                            userName = if (statement.isNull(user)) null else statement.getText(user),
                            id = if (statement.isNull(id)) null else statement.getLong(id).toInt(),
                            picture = if (statement.isNull(picture)) null else statement.getText(picture),
                            areaName = if (statement.isNull(areaName)) null else statement.getText(areaName),
                            status = if (statement.isNull(status)) null else statement.getText(status),
                            alarm = if (statement.isNull(alarm)) null else statement.getLong(alarm).toInt() != 0
                        )
                    )
                }
                result
            }
        }
        12 -> run {
            val connection = it as SQLiteConnection
            // Here key matches device_id and secondKey matches type.
            connection.prepare("DELETE FROM device_cap WHERE device_id=? AND type=?").use { statement ->
                if (key == null) statement.bindNull(1) else statement.bindText(1, key)
                if (secondKey == null) statement.bindNull(2) else statement.bindText(2, secondKey)
                statement.step()
                null
            }
        }
        13 -> run {
            val connection = it as SQLiteConnection
            // Unlike kind 12, secondKey is compared with the version column, not type.
            connection.prepare("SELECT * FROM device_cap WHERE device_id=? AND version=?").use { statement ->
                if (key == null) statement.bindNull(1) else statement.bindText(1, key)
                if (secondKey == null) statement.bindNull(2) else statement.bindText(2, secondKey)
                val deviceId = getColumnIndexOrThrow(statement, "device_id")
                val version = getColumnIndexOrThrow(statement, "version")
                val cap = getColumnIndexOrThrow(statement, "cap")
                val id = getColumnIndexOrThrow(statement, "id")
                val type = getColumnIndexOrThrow(statement, "type")
                val result = ArrayList<DeviceCap>()
                while (statement.step()) {
                    result.add(
                        DeviceCap(
                            deviceId = if (statement.isNull(deviceId)) null else statement.getText(deviceId),
                            version = if (statement.isNull(version)) null else statement.getText(version),
                            cap = if (statement.isNull(cap)) null else statement.getText(cap),
                            id = if (statement.isNull(id)) null else statement.getLong(id).toInt(),
                            type = if (statement.isNull(type)) null else statement.getText(type)
                        )
                    )
                }
                result
            }
        }
        // The argument is passed first and the two captured strings follow, and the value of
        // userCheck is returned as is.
        14 -> ISAPIRetrofitClient.getInstance().getDeviceISAPI(it as String, key, secondKey).userCheck()
        // Kind 15, also the default branch.
        else -> {
            // The !! operators throw NullPointerException when either string is null, before any
            // request is built; the third constructor argument is passed as null.
            val param = QueryAddDeviceParam(key!!, secondKey!!, null)
            // The mapping adapter also captures param, so the request sent is available when the
            // response is converted, and onErrorReturn turns a failure into a fallback value
            // instead of an error signal.
            CloudRetrofitClient.getInstance().api
                .queryHCBAddDeviceResult(param)
                .map(RxFunctionAdapter(CapturedParamFunction(param, 12), 21))
                .applyIoMainSingle()
                .onErrorReturn(RxFunctionAdapter(IndexedFunction(23), 20))
        }
        // the old default (kinds 16 and up): its body stands inline in AlarmStoreAccess.updateRelayStatus (the alarmStore.update lambda); nothing builds it.
    }
}
