/*
 * Data class carrying one integer, mid, with generated equality and copy.
 */
package hik.common.os.axalarmmodule.http.api.hc

data class SearchRegisterDurationBody(val mid: Int)
