/*
 * Parses customer_service.json from the app assets into a string-to-string map on the first read
 * of map, closing the stream afterwards; a read or parse error surfaces at that read.
 */
package hik.business.os.convergence.feature.me.account

import com.google.gson.reflect.TypeToken

import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.utils.JsonUtils

object PhoneNumberHelper {

    val map: Map<String, String> by lazy {
        App.instance.assets.open("customer_service.json").use {
            JsonUtils.GSON.fromJson<Map<String, String>>(
                it.reader().buffered(),
                object : TypeToken<Map<String, String>>() {}.type
            )
        }
    }
}
