/*
 * Describes each external device kind the app shows: its name string, small and large images, a
 * type-string list, a number, and optional separate wired-variant images. Incoming type strings
 * are turned into a kind through findByType, which scans the constants in declaration order and
 * falls back to Detector. All per-kind data is fixed at compile time, so callers read the
 * properties and never change them.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * The wired image ids default to 0, so the kinds that omit them (Repeater, Card, Transmitter,
 * ExtensionModule, IPCZone) carry 0 as their wired image values.
 */
enum class ExtDevType(
    val nameResId: Int,
    val smallImgResId: Int,
    val bigImgResId: Int,
    val type: ArrayList<String>,
    val number: Int, val wiredSmallResId: Int = 0, val wiredBigResId: Int = 0) {

    /**
     * Detector and Card both use number 10, so number does not tell those two kinds apart.
     */
    Detector(
        R.string.detetor,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device,
        arrayListOf("zone"), 10, R.drawable.axiom2_default_device, R.drawable.axiom2_default_device
    ),
    RemoteControl(
        R.string.remote_control,
        R.drawable.axiom2_remote_ctrl_list_img,
        R.drawable.axiom2_remote_control_lg,
        arrayListOf("remoteCtrl"),
        40, R.drawable.axiom2_remote_ctrl_list_img, R.drawable.axiom2_remote_control_lg
    ),

    /**
     * OutputModule and Output share the same wired images, even though their wireless images
     * differ.
     */
    OutputModule(
        R.string.ax2_output_module,
        R.drawable.ax2_relay_module_list_img,
        R.drawable.ax2_relay_module_lg,
        arrayListOf("outputModule"),
        80, R.drawable.ax2_wired_relay_list, R.drawable.ax2_wired_relay_lg
    ),

    Output(
        R.string.ax2_relay,
        R.drawable.ax2_wired_relay_list,
        R.drawable.ax2_wired_relay_lg,
        arrayListOf("output"),
        90,R.drawable.ax2_wired_relay_list, R.drawable.ax2_wired_relay_lg
    ),

    Repeater(
        R.string.repeaters,
        R.drawable.ax2_repeater_list_img,
        R.drawable.ax2_repeater_lg,
        arrayListOf("repeater"),
        70
    ),



    Siren(
        R.string.radio_alarm,
        R.drawable.axiom2_siren_indoor_list_img,
        R.drawable.axiom2_indoor_alarm_lg,
        arrayListOf("siren"), 60, R.drawable.axiom2_wired_siren_list_img, R.drawable.axiom2_wired_siren_lg
    ),

    CardReader(
        R.string.axiom_CardReader,
        R.drawable.axiom2_cardreader_list_img,
        R.drawable.axiom2_card_reader_lg,
        arrayListOf("cardReader"),
        50, R.drawable.axiom2_cardreader_list_img, R.drawable.axiom2_card_reader_lg
    ),
    KeyPad(
        R.string.axiom_wirelessKeypad,
        R.drawable.axiom2_keypad_list_img,
        R.drawable.axiom2_touch_alarm_keypad_lg,
        arrayListOf("keypad"),
        30, R.drawable.axiom2_wired_keypad_list_img, R.drawable.axiom2_wired_keypad_lg
    ),
    Card(
        R.string.card,
        R.drawable.ic_card,
        R.drawable.ic_card,
        arrayListOf("card"), 10
    ),
    Transmitter(
        R.string.ax2_transmitter,
        R.drawable.axiom2_default_device,
        R.drawable.axiom2_default_device_big,
        arrayListOf("transmitter"),
        100
    ),

    ExtensionModule(
        R.string.ax2_extension_module,
        R.drawable.ax2_img_device_list_input_wireless_module,
        R.drawable.ax2_img_device_list_input_wireless_module_lg,
        arrayListOf("extensionModule"),
        110
    ),
    IPCZone(
        R.string.axiom_IPCChanel_Manager,
        R.drawable.ax2_device_type_ipc_zone_list,
        R.drawable.ax2_device_type_ipc_zone_lg,
        arrayListOf("IPCZone"),
        20
    );

    companion object {
        /**
         * Always returns a constant: a null, unknown or differently cased string yields Detector,
         * so callers cannot tell a true zone from an unmatched type.
         */
        fun findByType(s: String?): ExtDevType {
            return values().find {
                // The match is exact and case-sensitive against each type list; for example
                // "keypad" gives KeyPad, but "ipczone" gives Detector because IPCZone lists
                // "IPCZone". ArrayList.contains(null) is false here because no list holds null, so
                // a null s also falls through to Detector.
                it.type.contains(s)
            } ?: Detector
        }
    }
}
