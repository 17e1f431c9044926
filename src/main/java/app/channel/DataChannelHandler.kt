/*
 * Links a LocalDataStore on the native side with Flutter over a method channel named by
 * channelName. Store calls made on this object are sent out through dispatch. Each goes under a
 * method name that gets a _belongKey suffix when a non-empty belongKey is given. Incoming channel
 * calls with the same names are parsed and applied to the dataStore field. attachMessenger must
 * run for a messenger before calls from it reach onMethodCall.
 */
package app.channel

import app.flutter.bridge.FlutterRenderBridge
import app.storage.LocalDataStore
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

abstract class DataChannelHandler(val channelName: String) : FlutterRenderBridge(),
    LocalDataStore,
    MethodChannel.MethodCallHandler {
    /**
     * While this is null, incoming calls do nothing, and syncData answers with an empty JSON array
     * string.
     */
    var dataStore: LocalDataStore? = null
    override fun clearData() {
        dispatch(null, "clearData")
    }
    override fun deleteData(key: String, belongKey: String?) {
        // isNullOrEmpty treats an empty belongKey like null, so both take the plain deleteData
        // path with the bare key.
        if (belongKey.isNullOrEmpty()) {
            dispatch(key, "deleteData")
        } else {
            // For example, key a1 with belongKey s sends {"belongKey":"s","data":"a1"} under
            // deleteData_belongKey.
            dispatch(
                "{\"belongKey\":\"${belongKey}\",\"data\":\"${key}\"}",
                "deleteData_belongKey"
            )
        }
    }
    override fun insertOrUpdateData(jsonModel: String, belongKey: String?) {
        dispatch(
            jsonModel, if (belongKey.isNullOrEmpty()) {
                "insertOrUpdateData"
            } else {
                "insertOrUpdateData_belongKey"
            }
        )
    }
    override fun insertOrUpdateDataList(jsonModelList: String, belongKey: String?) {
        dispatch(
            jsonModelList, if (belongKey.isNullOrEmpty()) {
                "insertOrUpdateDataList"
            } else {
                "insertOrUpdateDataList_belongKey"
            }
        )
    }
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Names that match no branch fall through without touching result, and syncData is the
        // only branch that sends a reply.
        when (call.method) {
            "clearData" -> dataStore?.clearData()
            "clearData_belongKey" -> dataStore?.clearData()
            "insertOrUpdateData" -> {
                call.arguments.toString().let {
                    dataStore?.insertOrUpdateData(it, null)
                }
            }
            "insertOrUpdateData_belongKey" -> {
                call.arguments.toString().let {
                    // JSONObject throws JSONException on malformed text, and that propagates out
                    // of onMethodCall. A missing or non-object data field becomes an empty object
                    // string "{}". A missing belongKey becomes the empty string that optString
                    // returns.
                    val json = JSONObject(it)
                    dataStore?.insertOrUpdateData(
                        json.optJSONObject("data")?.toString() ?: JsonObject().toString(),
                        json.optString("belongKey")
                    )
                }
            }
            "insertOrUpdateDataList" -> {
                call.arguments.toString().let {
                    dataStore?.insertOrUpdateDataList(it, null)
                }
            }
            "insertOrUpdateDataList_belongKey" -> {
                call.arguments.toString().let {
                    val json = JSONObject(it)
                    // Same unpacking as the single-item case, but data must be a JSON array; if it
                    // is missing or not an array, an empty "[]" is passed instead.
                    dataStore?.insertOrUpdateDataList(
                        json.optJSONArray("data")?.toString() ?: JsonArray().toString(),
                        json.optString("belongKey")
                    )
                }
            }
            "deleteData" -> {
                call.arguments.toString().let {
                    dataStore?.deleteData(it, null)
                }
            }
            "deleteData_belongKey" -> {
                call.arguments.toString().let {
                    val json = JSONObject(it)
                    // This incoming form reads the item key from a "key" field.
                    dataStore?.deleteData(json.optString("key"), json.optString("belongKey"))
                }
            }
            "resetDataList" -> {
                call.arguments.toString().let {
                    dataStore?.resetData(it, null)
                }
            }
            "resetDataList_belongKey" -> {
                call.arguments.toString().let {
                    val json = JSONObject(it)
                    dataStore?.resetData(
                        json.optJSONArray("data")?.toString() ?: JsonArray().toString(),
                        json.optString("belongKey")
                    )
                }
            }
            "syncData" -> result.success(dataStore?.syncData() ?: JsonArray().toString())
        }
    }
    override fun attachMessenger(messenger: BinaryMessenger) {
        // Creates a channel on the given messenger, stores it in channels keyed by that messenger
        // and sets this object as the channel's call handler.
        MethodChannel(messenger, channelName).apply {
            channels[messenger] = this
            setMethodCallHandler(this@DataChannelHandler)
        }
    }
    override fun resetData(jsonModelList: String, belongKey: String?) {
        dispatch(
            jsonModelList, if (belongKey.isNullOrEmpty()) {
                "resetDataList"
            } else {
                "resetDataList_belongKey"
            }
        )
    }
    override fun syncData(): String {
        // Here syncData is served only by the onMethodCall branch; calling it directly on this
        // object always throws IllegalStateException.
        throw IllegalStateException("不需要此功能")
    }
}
