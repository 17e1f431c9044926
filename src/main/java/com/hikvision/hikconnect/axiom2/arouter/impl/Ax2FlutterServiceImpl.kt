/*
 * Implements the Ax2FlutterService route. It maps error codes to messages through ErrorMessages,
 * and it finishes an activity, optionally returning a result map as a JSON string extra named
 * "result". It also resolves string resource names to text.
 */
package com.hikvision.hikconnect.axiom2.arouter.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import app.enums.ErrorMessages
import hik.common.os.hc.ax2.api.Ax2FlutterService
import org.json.JSONObject

@Route(path = "/axiom2/flutter")
class Ax2FlutterServiceImpl : Ax2FlutterService {
    override fun init(context: Context?) {}
    override fun getErrorDes(context: Context, errorCode: Int, subStatusCode: String?): String {
        return ErrorMessages.getErrorMessage(context, errorCode, subStatusCode)
    }

    override fun closePage(activity: Activity, result: Map<String, Any?>?) {
        // When result is null, setResult is not called, so the caller receives whatever result was
        // set earlier, which is RESULT_CANCELED by default.
        result?.let {
            val resultStr = JSONObject(result).toString()
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", resultStr))
        }
        activity.finish()
    }

    override fun getLanguages(context: Context, keys:List<String>): Map<String, String> {
        val map:MutableMap<String, String> = mutableMapOf()
        keys.forEach {
            map[it] = keyToString(context, it)
        }
        return map
    }

    private fun keyToString(context: Context, key: String): String{
        // getIdentifier returns 0 when no string resource has that name, so an unknown key maps to
        // an empty string instead of throwing.
        val i = context.resources.getIdentifier(key,"string", context.packageName)
        return if (i > 0) context.getString(i) else ""
    }
}
