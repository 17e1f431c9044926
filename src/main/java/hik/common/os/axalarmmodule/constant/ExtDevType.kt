/*
 * Lists the kinds of extension device a panel can carry, each with a display name, list and detail
 * images, optional wired-variant images, matching type strings and a numeric code. The companion
 * resolves an entry from a type string or from that code by scanning entries in declaration order.
 * It also builds a default display name from an entry plus an index.
 */
package hik.common.os.axalarmmodule.constant

import android.content.Context
import hik.common.os.axalarmmodule.R

/**
 * Repeater and the entries after KeyPad pass no wired images, so their wiredSmallResId and
 * wiredBigResId stay at 0.
 */
enum class ExtDevType(
        val nameResId: Int,
        val smallImgResId: Int,//res drawable
        val bigImgResId: Int,
        val type: ArrayList<String>,
        val number: Int,
        val wiredSmallResId:Int = 0,//res drawable
        val wiredBigResId :Int = 0) {

    /**
     * The number codes do not follow declaration order: Detector is 10, RemoteControl 40 and
     * KeyPad 30, while both lookups walk values() in declaration order.
     */
    Detector(R.string.ax_alarm_detetor, R.drawable.axiom2_default_device, R.drawable.axiom2_default_device, arrayListOf("detector"), 10,R.drawable.axiom2_default_device,R.drawable.axiom2_default_device),
    RemoteControl(R.string.ax_alarm_keyfob, R.drawable.axiom2_remote_ctrl_list_img, R.drawable.axiom2_remote_control_lg, arrayListOf("remoteCtrl"), 40,R.drawable.axiom2_remote_ctrl_list_img,R.drawable.axiom2_remote_control_lg),
    OutputModule(R.string.ax_alarm_automation, R.drawable.ax2_relay_module_list_img, R.drawable.ax2_relay_module_lg, arrayListOf("outputModule"), 80,R.drawable.ax2_wired_relay_list,R.drawable.ax2_wired_relay_lg),
    Relay(R.string.ax_alarm_relay, R.drawable.ax2_wired_relay_list, R.drawable.ax2_wired_relay_lg, arrayListOf( "relay"), 90,R.drawable.ax2_wired_relay_list,R.drawable.ax2_wired_relay_lg),
    Repeater(R.string.ax_alarm_repeater, R.drawable.ax2_repeater_list_img, R.drawable.ax2_repeater_lg, arrayListOf("repeater"), 70),
    Siren(R.string.ax_alarm_sounder, R.drawable.axiom2_siren_indoor_list_img, R.drawable.axiom2_indoor_alarm_lg, arrayListOf("siren"), 60,R.drawable.axiom2_wired_siren_list_img,R.drawable.axiom2_wired_siren_lg),
    CardReader(R.string.ax_alarm_tag_reader, R.drawable.axiom2_cardreader_list_img, R.drawable.axiom2_card_reader_lg, arrayListOf("cardReader"), 50,R.drawable.axiom2_cardreader_list_img,R.drawable.axiom2_card_reader_lg),
    KeyPad(R.string.ax_alarm_wireless_keypad, R.drawable.axiom2_keypad_list_img, R.drawable.axiom2_touch_alarm_keypad_lg, arrayListOf("keypad"), 30,R.drawable.axiom2_wired_keypad_list_img,R.drawable.axiom2_wired_keypad_lg),
    Transmitter(R.string.ax_alarm_transmitter, R.drawable.axiom2_default_device, R.drawable.axiom2_default_device_big, arrayListOf("transmitter"), 100),
    ExtensionModule(R.string.ax2_extension_module, R.drawable.ax2_img_device_list_input_wireless_module, R.drawable.ax2_img_device_list_input_wireless_module_lg, arrayListOf("extensionModule"), 110),
    PSUModule(R.string.ax_alarm_psu_module, R.drawable.axiom2_default_device, R.drawable.axiom2_default_device_big, arrayListOf("PSUModule"), 120),
    IPC(R.string.kOSCVGIPC, R.drawable.ax2_device_list_ipc, R.drawable.ax2_device_list_ipc, arrayListOf("IPC"), 130),
    AccessControl(R.string.kOSCVGAccessControl, R.drawable.icon_access_control_48px, R.drawable.icon_access_control_48px, arrayListOf("ACCESSCONTROL"), 140),
    ElectronicFenceModule(R.string.ax2_extension_module, R.drawable.img_device_list_electronic_fence, R.drawable.img_device_list_electronic_fence_lg, arrayListOf("electronicFence"), 150),
    IsolatorModule(R.string.ax_alarm_isolator_status, R.drawable.img_device_list_bus_isolator, R.drawable.img_device_list_bus_isolator_lg, arrayListOf("isolatorModule"), 160);

    companion object{
        /**
         * Returns the first entry whose type list holds the string exactly, case included, so
         * "IPC" matches but "ipc" returns null; a null argument matches no list, since none holds
         * null, and also yields null.
         */
        fun getExtDevType(type:String?): ExtDevType?{
            values().forEach {
                if (it.type.contains(type)){
                    return it
                }
            }
            return null
        }

        /**
         * Compares codes with ==, so a null argument or a code no entry carries, such as 20,
         * returns null, while 30 returns KeyPad.
         */
        fun getExtDevType(number:Int?): ExtDevType?{
            values().forEach {
                if (it.number == number){
                    return it
                }
            }
            return null
        }

        /**
         * Detectors are named by zone, so (Detector, 5) gives "Zone 5", while other types join
         * their localized name with the id, e.g. Relay with 3 gives the relay string plus " 3"; a
         * null type returns null. ElectronicFenceModule shares ExtensionModule's name resource, so
         * the two read the same.
         */
        fun getDefaultName(devType: ExtDevType?,id:Int,context: Context):String?{
            devType?.let {
                return  if (it != Detector) context.getString(devType.nameResId) + " "+ id.toString() else "Zone $id"
            }
            return null
        }
    }
}
