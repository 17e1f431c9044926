/*
 * OEM account entry whose string form is only its name.
 */
package hik.common.os.accountmodel.installer

class OemConnectBean{
    var type: Int = 0
    var name: String = ""
    var url: String = ""
    override fun toString(): String {
       return name
    }
}
