/*
 * An immutable pair of an area id and name, kept from shrinking by @Keep.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep

@Keep
internal data class Areas(val areaId: Int, val areaName: String)
