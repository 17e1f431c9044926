package com.hikvision.hikconnect.axiom2.constant

/**
 * By default supportBackup is true and supportSingleArc is false; only the FSK, RDC, IDS and DC-05
 * module entries flip both.
 */
enum class ProtocolTypeEnum(val type: String, val display: String, val supportBackup: Boolean = true, val supportSingleArc:Boolean = false) {
    HTTP("HTTP", "HTTP"),//["HTTP"] = "HTTP"
    NAL2300("NAL2300", "NAL2300"),//["NAL2300"] = "NAL2300"
    SIA_DCS("SIA-DCS", "SIA-DCS"),//["SIA-DCS"] = "SIA-DCS"
    ADM_CID("ADM-CID", "ADM-CID"),//["ADM-CID"] = "ADM-CID"
    /**
     * Starred types are separate entries from the plain ones, since matching is exact.
     */
    SIA_DCS_2("*SIA-DCS", "*SIA-DCS"),//["*SIA-DCS"] = "*SIA-DCS"
    ADM_CID_2("*ADM-CID", "*ADM-CID"),//["*ADM-CID"] = "*ADM-CID"
    EHOME("EHome", "EHome"),//["EHome"] = "EHome"
    FSK("FSK", "FSK Module", false, true),//["FSK"] = "FSK Module"
    RDC_MODULE("RDC-Module", "RDC Module", false, true),//["RDC-Module"] = "RDC Module"
    IDS_MODULE("IDS-Module", "IDS Module", false, true),//["IDS-Module"] = "IDS Module"
    DC_05("DC-05", "DC-05", false, true),//["DC-05"] = "DC-05"
    CSV_IP("CSV-IP", "CSV-IP");//["CSV-IP"] = "CSV-IP"

    companion object {
        /**
         * Throws NoSuchElementException on null or an unknown type, instead of returning a
         * default.
         */
        fun parseType(type: String?) = values().first { it.type == type }
    }

}
