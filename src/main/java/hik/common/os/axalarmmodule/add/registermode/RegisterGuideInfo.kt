/*
 * Mutable holder for one registration guide entry; all fields default to null or zero.
 */
package hik.common.os.axalarmmodule.add.registermode

class RegisterGuideInfo {
    var url: String? = null
    var text: String? = null
    var model: String? = null

    var number: Int = 0
    var productName: String? = null
}
