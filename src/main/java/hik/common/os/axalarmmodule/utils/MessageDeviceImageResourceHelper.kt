/*
 * Maps alarm-message device fields to drawable resource ids in the alarm module's R.drawable
 * class. Both public getDeviceImage overloads try lookups in a fixed order: a hex device code
 * resolved through ExtDeviceModelEnum to a model string, then the raw model string, then a wired
 * zone type code turned into a drawable name. Each model match goes through ExtDeviceModelUtil to
 * get image names. getDrawableFromAlarmModule turns names into ids by reflection and keeps found
 * ids in the shared imageMap, which is never cleared here. Parse and lookup failures are swallowed
 * and treated as no match, so the next step in the chain runs.
 */
package hik.common.os.axalarmmodule.utils

import android.content.Context
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import java.math.BigInteger

object MessageDeviceImageResourceHelper {

    private val packageName = "hik.common.os.axalarmmodule"
    /**
     * These are the message type values for which getDetectorType reads detType as a hex device
     * code; any other type skips that step.
     */
    private const val WIRELESS_DEVICE = "1005"
    private const val ZONE_ALARM = "1001"
    /**
     * Maps a drawable name to its resource id. Only ids greater than 0 are stored, so a name that
     * fails to resolve is looked up by reflection again on every call.
     */
    private val imageMap: HashMap<String, Int> = HashMap()

    /**
     * Returns a single large image id. Each step returns only when the resolved id is non-zero, so
     * a model whose image name has no drawable falls through to the next step instead of yielding
     * 0. The order is detModel as a hex code, detModel as a model string, numeric wireType, then
     * img_device_list_default. That last step can itself give 0 if the drawable is absent, so the
     * result is never null but may be 0.
     */
    fun getDeviceImage(wireType: String?, detModel: String?, colorType: String?, context: Context): Int? {
        detModel?.let {
            // When detModel is not valid hex, such as a model name with dashes, this returns null.
            // The same text is then tried as a literal model name below.
            getDeviceModeInfo(detModel, colorType, context)?.also {
                getDrawableFromAlarmModule(it.largeImageName).takeIf { id -> id != 0 }?.let { id -> return id }
            }
            getMsgListDeviceModel(colorType, detModel, context)?.also {
                getDrawableFromAlarmModule(it.largeImageName).takeIf { id -> id != 0 }?.let { id -> return id }
            }
        }
        // toIntOrNull drops a non-numeric wireType silently, so such a value leads straight to the
        // default image.
        wireType?.toIntOrNull()?.let {
            getDrawableFromAlarmModule(wiredImageFromType(it)).takeIf { id -> id != 0 }?.let { id -> return id }
        }

        return getDrawableFromAlarmModule("img_device_list_default")
    }

    /**
     * Passes detModel unchanged as the model string. A null or empty colorType selects the
     * two-argument ExtDeviceModelUtil call. An empty detModel or any exception gives null.
     */
    private fun getMsgListDeviceModel(colorType: String?, detModel: String?, context: Context): ExtDeviceModelInfo? {
        detModel?.takeIf { it.isNotEmpty() }?.let {
            try {
                return if (colorType.isNullOrEmpty()) {
                    ExtDeviceModelUtil.getDeviceModel(detModel, context)
                } else {
                    ExtDeviceModelUtil.getDeviceModel(detModel, context, colorType)
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Parses detModel as hexadecimal, so both "0x45" and "45" give 69, never decimal 45. Text with
     * non-hex characters or a value outside Int range throws and is caught, returning null. A code
     * with no enum entry also returns null.
     */
    private fun getDeviceModeInfo(detModel: String?, colorType: String?, context: Context): ExtDeviceModelInfo? {
        detModel?.takeIf { it.isNotEmpty() }?.let {
            try {
                // Only a lowercase prefix is stripped; "0X45" reaches toInt(16) whole, fails, and
                // ends as null.
                val modelInt = if (detModel.startsWith("0x"))
                    detModel.substring(2).toInt(16)
                else
                    detModel.toInt(16)

                val deviceModel: ExtDeviceModelEnum? = ExtDeviceModelEnum.getDeviceModel(modelInt)
                deviceModel?.let {
                    return if (colorType.isNullOrEmpty()) {
                        ExtDeviceModelUtil.getDeviceModel(deviceModel.model, context)
                    } else {
                        ExtDeviceModelUtil.getDeviceModel(deviceModel.model, context, colorType)
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Returns a pair of (small, large) message image ids, or null when no step applies. Unlike the
     * single-image overload, ids are not checked for 0, so a matched model whose drawables are
     * missing still returns zeros instead of falling through. The hex-code step runs only through
     * getDetectorType, gated on type. Here detModel is tried only as a literal model string.
     */
    fun getDeviceImage(wireType: String?, detModel: String?, type: String?, detType: String?, colorType: String?, context: Context): Pair<Int, Int>? {
        getDetectorType(type, detType, colorType, context)?.also {
            return getDrawableFromAlarmModule(it.msgSmallImageName) to getDrawableFromAlarmModule(it.msgLargeImageName)
        }
        getMsgListDeviceModel(colorType, detModel, context)?.also {
            return getDrawableFromAlarmModule(it.msgSmallImageName) to getDrawableFromAlarmModule(it.msgLargeImageName)
        }
        // A non-empty wireType is parsed with toInt(), so it must be decimal digits; other text
        // throws NumberFormatException to the caller. The small image comes from
        // listWiredImageFromType and the large one from wiredImageFromType, both keyed by the same
        // number.
        wireType?.takeIf { it.isNotEmpty() }?.let {
            return getDrawableFromAlarmModule(listWiredImageFromType(it.toInt())) to getDrawableFromAlarmModule(wiredImageFromType(it.toInt()))
        }
        return null
    }

    /**
     * Resolves a drawable name by reading the static int field of that name on R.drawable through
     * reflection. getInt(null) works because the field is static. A missing name throws
     * NoSuchFieldException, which is printed and turned into 0, so callers read 0 as "not found".
     */
    private fun getDrawableFromAlarmModule(drawableName: String): Int {
        try {
            if (imageMap.containsKey(drawableName)) {
                // The elvis only covers the nullable map read; stored values are always positive.
                return imageMap[drawableName] ?: 0
            }
            val resClass = R.drawable::class.java
            val resourceIdField = resClass.getDeclaredField(drawableName)
            val drawableId = resourceIdField.getInt(null)
            // Caching only positive ids means a failed name is never pinned as 0.
            if (drawableId > 0) {
                imageMap[drawableName] = drawableId
                return drawableId
            }
            return 0
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Runs only for ZONE_ALARM or WIRELESS_DEVICE messages with a non-empty detType. BigInteger
     * parses detType as hex and rejects a 0x prefix, which is caught and gives null. toInt() keeps
     * only the low 32 bits, so a wider value is truncated instead of failing.
     */
    private fun getDetectorType(type: String?, detType: String?, colorType: String?, context: Context): ExtDeviceModelInfo? {
        val checkType = type ?: ""
        if ((checkType == ZONE_ALARM || checkType == WIRELESS_DEVICE) && !detType.isNullOrEmpty()) {
            try {
                val deviceModel: ExtDeviceModelEnum? = ExtDeviceModelEnum.getDeviceModel(BigInteger(detType, 16).toInt())
                deviceModel?.let {
                    return if (colorType.isNullOrEmpty()) {
                        ExtDeviceModelUtil.getDeviceModel(deviceModel.model, context)
                    } else {
                        ExtDeviceModelUtil.getDeviceModel(deviceModel.model, context, colorType)
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Gives the large message image name for a wired zone type code. Codes 5, 8 and 9 share the
     * PIR image, and 11 and 18 share the heat image. Any other code, including 0 and negatives,
     * falls to the generic others name, which has no _lg suffix.
     */
    private fun wiredImageFromType(wireType: Int): String {
        return when (wireType) {
            1 -> "img_message_wired_panic_lg"
            2 -> "img_message_wired_mc_lg"
            3 -> "img_message_wired_smoke_lg"
            4 -> "img_message_wired_active_infrared_lg"
            5, 8, 9 -> "img_message_wired_pir_lg"
            6 -> "img_message_wired_glass_break_lg"
            7 -> "img_message_wired_shock_lg"
            10 -> "img_message_wired_humidity_lg"
            11 -> "img_message_wired_heat_lg"
            12 -> "img_message_wired_gas_lg"
            13 -> "img_message_wired_waterleak_lg"
            14 -> "img_message_wired_tamper_lg"
            18 -> "img_message_wired_heat_lg"
            19 -> "img_message_list_electronic_fence_zone_lg"
            else -> "img_message_wired_others"
        }
    }

    /**
     * This is the small list counterpart of wiredImageFromType: same keys, with names lacking the
     * _lg suffix, and a different fallback, img_message_list_wired_others. Keep both tables in
     * step, because the second getDeviceImage overload pairs their results for one code.
     */
    private fun listWiredImageFromType(wireType: Int): String {
        return when (wireType) {
            1 -> "img_message_wired_panic"
            2 -> "img_message_wired_mc"
            3 -> "img_message_wired_smoke"
            4 -> "img_message_wired_active_infrared"
            5, 8, 9 -> "img_message_wired_pir"
            6 -> "img_message_wired_glass_break"
            7 -> "img_message_wired_shock"
            10 -> "img_message_wired_humidity"
            11 -> "img_message_wired_heat"
            12 -> "img_message_wired_gas"
            13 -> "img_message_wired_waterleak"
            14 -> "img_message_wired_tamper"
            18 -> "img_message_wired_heat"
            19 -> "img_message_list_electronic_fence_zone"
            else -> "img_message_list_wired_others"
        }
    }

    /**
     * Maps a numeric device code (modeInt) to the model string (model) passed to
     * ExtDeviceModelUtil. Codes are written as decimal or hex literals; both are plain Int values
     * compared by equality in getDeviceModel.
     */
    enum class ExtDeviceModelEnum(val model: String, val modeInt: Int) {
        DS_PDP15P_EG2_WE("DS-PDP15P-EG2-WE", 1),
        DS_PDP15P_EG2_WE_B("DS-PDP15P-EG2-WE(B)", 70),
        DS_PD1101_15FI_WE("DS-PD1101-15FI-WE", 66),
        DS_PDD12P_EG2_WE("DS-PDD12P-EG2-WE", 2),
        DS_PDPG12P_EG2_WE("DS-PDPG12P-EG2-WE", 3),
        DS_PDC15_EG2_WE("DS-PDC15-EG2-WE", 4),
        DS_PDC15_EG2_WE_B("DS-PDC15-EG2-WE(B)", 69),
        DS_PDMCS_EG2_WE("DS-PDMCS-EG2-WE", 5),
        DS_PDMCS_EG2_WE_B("DS-PDMCS-EG2-WE(B)", 85),
        DS_PDMC_EG2_WE("DS-PDMC-EG2-WE", 6),
        DS_PDMC_EG2_WE_B("DS-PDMC-EG2-WE(B)", 71),
        DS_PD2101_I_WE("DS-PD2101-I-WE", 68),
        DS_PDWL_EG2_WE("DS-PDWL-EG2-WE", 7),
        DS_PDEB1_EG2_WE("DS-PDEB1-EG2-WE", 8),
        DS_PDEB2_EG2_WE("DS-PDEB2-EG2-WE", 9),
        DS_PDEBP1_EG2_WE("DS-PDEBP1-EG2-WE", 16),
        DS_PDEBP2_EG2_WE("DS-PDEBP2-EG2-WE", 17),
        DS_PDPC12P_EG2_WE("DS-PDPC12P-EG2-WE", 18),
        DS_PD1301_12FI_WE("DS-PD1301-12FI-WE", 67),
        DS_PDPC12P_EG2_WE_S("DS-PDPC12P-EG2-WE/S", 57),
        DS_PDPC12P_EG2_WE_B("DS-PDPC12P-EG2-WE(B)", 53),
        /**
         * This entry shares modeInt 53 with the entry above. getDeviceModel returns the first
         * match in declaration order, so code 53 always resolves to DS_PDPC12P_EG2_WE_B and never
         * to this entry.
         */
        DS_PDPC12P_EG2_WE_B_RU("DS-PDPC12P-EG2-WE(B)(RU)", 53),
        DETECTEUR_TSP_PIRCAM_N("DETECTEUR-TSP-PIRCAM-N", 75),
        DS_PDPC12PF_EG2_WE_B("DS-PDPC12PF-EG2-WE(B)", 54),
        DS_PDPC18_HM_WE("DS-PDPC18-HM-WE", 78),
        DS_PDPC12PF_EG2_WE("DS-PDPC12PF-EG2-WE", 37),
        DS_PDPC12P_EG2("DS-PDPC12P-EG2", 65536),
        DS_PDXD10H_EG2_WE("DS-PDXD10H-EG2-WE", 19),
        DS_PDXD12L_EG2_WE("DS-PDXD12L-EG2-WE", 20),
        DS_PDBG8_EG2_WE("DS-PDBG8-EG2-WE", 24),
        DS_PDMCK_EG2_WE("DS-PDMCK-EG2-WE", 23),
        DS_PDMCK_EG2_WE_B("DS-PDMCK-EG2-WE(B)", 72),
        DS_PDSMK_S_WE("DS-PDSMK-S-WE", 21),
        DS_PDWL_E_WE("DS-PDWL-E-WE", 22),
        DS_PDSMK_H_WE("DS-PDSMK-H-WE", 25),
        DS_PDHUM_E_WE("DS-PDHUM-E-WE", 34),
        DS_PDTP_E_WE("DS-PDTP-E-WE", 35),
        DS_PDC6_EG2_WE("DS-PDC6-EG2-WE", 36),
        DS_PDTPH_E_WE("DS-PDTPH-E-WE", 38),
        DS_PDCL12_EG2_WE("DS-PDCL12-EG2-WE", 39),
        DS_PDMCX_E_WE("DS-PDMCX-E-WE", 40),
        DS_PDSMK_E_WE("DS-PDSMK-E-WE", 41),
        DS_PDHT_E_WE("DS-PDHT-E-WE", 48),
        DS_PDCO_E_WE("DS-PDCO-E-WE", 49),
        DS_PDC10DM_EG2_WE("DS-PDC10DM-EG2-WE", 50),
        DS_PDC10AM_EG2_WE("DS-PDC10AM-EG2-WE", 51),
        DS_PDTT15AM_LM_WE("DS-PDTT15AM-LM-WE", 52),
        DS_PDEB1_EG2_WE_B("DS-PDEB1-EG2-WE(B)", 55),
        DS_PDEB2_EG2_WE_B("DS-PDEB2-EG2-WE(B)", 56),
        DS_PDP18_HM_WE("DS-PDP18-HM-WE", 64),
        DS_PDQP15AM_LM_WE("DS-PDQP15AM-LM-WE", 65),

        DS_PDP15P_EG2_WB("DS-PDP15P-EG2-WB", 0x000000C9),
        DS_PDP15P_EG2_WB_B("DS-PDP15P-EG2-WB(B)", 0x000000F5),
        DS_PDD12P_EG2_WB("DS-PDD12P-EG2-WB", 0x000000CA),
        DS_PDPG12P_EG2_WB("DS-PDPG12P-EG2-WB", 0x000000CB),
        DS_PDC15_EG2_WB("DS-PDC15-EG2-WB", 0x000000CC),
        DS_PDC15_EG2_WB_B("DS-PDC15-EG2-WB(B)", 0x000000F4),
        DS_PDMCS_EG2_WB("DS-PDMCS-EG2-WB", 0x000000CD),
        DS_PDMCS_EG2_WB_B("DS-PDMCS-EG2-WB(B)", 0x00000114),
        DS_PDMC_EG2_WB("DS-PDMC-EG2-WB", 0x000000CE),
        DS_PDMC_EG2_WB_B("DS-PDMC-EG2-WB(B)", 0x000000F6),
        DS_PDWL_EG2_WB("DS-PDWL-EG2-WB", 0x000000CF),
        DS_PDEB1_EG2_WB("DS-PDEB1-EG2-WB", 0x000000D1),
        DS_PDEB2_EG2_WB("DS-PDEB2-EG2-WB", 0x000000D2),
        DS_PDEBP1_EG2_WB("DS-PDEBP1-EG2-WB", 0x000000D3),
        DS_PDEBP2_EG2_WB("DS-PDEBP2-EG2-WB", 0x000000D4),
        DS_PDPC12P_EG2_WB("DS-PDPC12P-EG2-WB", 0x000000D5),
        DS_PDPC12P_EG2_WB_B("DS-PDPC12P-EG2-WB(B)", 0x000000ED),
        DS_PDPC12PF_EG2_WB("DS-PDPC12PF-EG2-WB", 0x000000E3),
        DS_PDPC12PF_EG2_WB_B("DS-PDPC12PF-EG2-WB(B)", 0x000000EF),
        DS_PDPC18_HM_WB("DS-PDPC18-HM-WB", 0x000000FC),
        DS_PDXD10H_EG2_WB("DS-PDXD10H-EG2-WB", 0x000000D6),
        DS_PDXD12L_EG2_WB("DS-PDXD12L-EG2-WB", 0x000000D7),
        DS_PDSMK_S_WB("DS-PDSMK-S-WB", 0x000000D8),
        DS_PDWL_E_WB("DS-PDWL-E-WB", 0x000000D9),
        DS_PDMCK_EG2_WB("DS-PDMCK-EG2-WB", 0x000000DA),
        DS_PDMCK_EG2_WB_B("DS-PDMCK-EG2-WB(B)", 0x000000F7),
        DS_PDBG8_EG2_WB("DS-PDBG8-EG2-WB", 0x000000DB),
        DS_PDSMK_H_WB("DS-PDSMK-H-WB", 0x000000DC),
        DS_PDHUM_E_WB("DS-PDHUM-E-WB", 0x000000DF),
        DS_PDTP_E_WB("DS-PDTP-E-WB", 0x000000E1),
        DS_PDC6_EG2_WB("DS-PDC6-EG2-WB", 0x000000E2),
        DS_PDTPH_E_WB("DS-PDTPH-E-WB", 0x000000E4),
        DS_PDCL12_EG2_WB("DS-PDCL12-EG2-WB", 0x000000E5),
        DS_PDMCX_E_WB("DS-PDMCX-E-WB", 0x000000E6),
        DS_PDSMK_E_WB("DS-PDSMK-E-WB", 0x000000E7),
        DS_PDHT_E_WB("DS-PDHT-E-WB", 0x000000E8),
        DS_PDCO_E_WB("DS-PDCO-E-WB", 0x000000E9),
        DS_PDC10DM_EG2_WB("DS-PDC10DM-EG2-WB", 0x000000EA),
        DS_PDC10AM_EG2_WB("DS-PDC10AM-EG2-WB", 0x000000EB),
        DS_PDTT15AM_LM_WB("DS-PDTT15AM-LM-WB", 0x000000EC),
        DS_PDEB1_EG2_WB_B("DS-PDEB1-EG2-WB(B)", 0x000000F0),
        DS_PDEB2_EG2_WB_B("DS-PDEB2-EG2-WB(B)", 0x000000F1),
        DS_PDP18_HM_WB("DS-PDP18-HM-WB", 0x000000F2),
        DS_PDQP15AM_LM_WB("DS-PDQP15AM-LM-WB", 0x000000F3),

        DS_PM1_O1L_WE("DS-PM1-O1L-WE", 0x00071001),
        DS_PM1_O1H_WE("DS-PM1-O1H-WE", 0x00071011),
        DS_PSP1_WE("DS-PSP1-WE", 0x00071021),
        DS_PSP1_EU_WE("DS-PSP1-EU-WE", 0x00071022),
        DS_PSP1_UK_WE("DS-PSP1-UK-WE", 0x00071023),
        DS_PSP1_IT_WE("DS-PSP1-IT-WE", 0x00071024),
        DS_PM1_O8_WE("DS-PM1-O8-WE", 0x00071031),
        DS_PM1_O2_WE("DS-PM1-O2-WE", 0x00071041),
        DS_PM1_O1L_WB("DS-PM1-O1L-WB", 0x00072001),
        DS_PM1_O1H_WB("DS-PM1-O1H-WB", 0x00072011),
        DS_PSP1_WB("DS-PSP1-WB", 0x00072021),
        DS_PSP1_EU_WB("DS-PSP1-EU-WB", 0x00072022),
        DS_PSP1_AU_WB("DS-PSP1-AU-WB", 0x00072023),
        DS_PSP1_US_WB("DS-PSP1-US-WB", 0x00072024),
        DS_PM1_O8_WB("DS-PM1-O8-WB", 0x00072031),
        DS_PM1_O2_WB("DS-PM1-O2-WB", 0x00072041),
        DS_PM1_O4H("DS-PM1-O4H-H", 0x00073001),
        DS_PM1_O4L("DS-PM1-O4L-H", 0x00073002),

        DS_PM1_I1_WE("DS-PM1-I1-WE", 0x00070000),
        DS_PM1_I16O2_WE("DS-PM1-I16O2-WE", 0x00070001),
        DS_PM1_I8O2_H("DS-PM1-I8O2-H", 0x00070900),
        DS_PM1_I1_WB("DS-PM1-I1-WB", 0x00070500),
        DS_PM1_I16O2_WB("DS-PM1-I16O2-WB", 0x00070501),

        DS_PS1_I_WE("DS-PS1-I-WE", 0x0007A001),
        DS_PS1_E_WE("DS-PS1-E-WE", 0x0007D001),
        DS_PS1_II_WE("DS-PS1-II-WE", 0x0007A002),
        DS_PS1_B("DS-PS1-B", 0x0007D012),
        DS_PS1_R("DS-PS1-R", 0x0007D013),
        DS_PS1_I_WB("DS-PS1-I-WB", 0x0007A011),
        DS_PS1_E_WB("DS-PS1-E-WB", 0x0007D011),
        DS_PS1_II_WB("DS-PS1-II-WB", 0x0007A012),

        DS_PR1_WE("DS-PR1-WE", 0x00080000),
        DS_PR1_WE_B("DS-PR1-WE(B)", 0x00080001),
        DS_PR1_WB("DS-PR1-WB", 0x00080010),
        DS_PR1_WB_B("DS-PR1-WB(B)", 0x00080011),

        DS_PKF1_WE("DS-PKF1-WE", 0x00081000),
        DS_PC2001_WE("DS-PC2001-WE", 0x00081001),
        DS_PKF1_WE_B("DS-PKF1-WE(B)", 0x00081004),
        DS_PKF1_WB("DS-PKF1-WB", 0x00081010),
        DS_PKF1_WB_B("DS-PKF1-WB(B)", 0x00081013),

        DS_PT1_WE("DS-PT1-WE", 0x00090000),
        DS_PT1_WE_B("DS-PT1-WE(B)", 0x00090001),
        DS_PT1_WB("DS-PT1-WB", 0x00090010),
        DS_PT1_WB_B("DS-PT1-WB(B)", 0x00090011),

        DS_PK1_E_WE("DS-PK1-E-WE", 0x00092000),
        DS_PK1_LT_WE("DS-PK1-LT-WE", 0x00092002),
        DS_PK1_LRT_HWE("DS-PK1-LRT-HWE", 0x00092001),
        CLAVIER_TSP_WKT_N("CLAVIER-TSP-WKT-N", 0x00092004),

        DS_PK1_E_WB("DS-PK1-E-WB", 0x00092010),
        DS_PK1_LT_WB("DS-PK1-LT-WB", 0x00092012),
        DS_PK1_LRT_HWB("DS-PK1-LRT-HWB", 0x00092011),

        DS_PM1_RC_HWE("DS-PM1-RC-HWE", 0x00093000),
        DS_PM1_RC_HWB("DS-PM1-RC-HWB", 0x00093020),
        DS_PM1_RT_HWE("DS-PM1-RT-HWE", 0x00093001),
        DS_PM1_RT_HWB("DS-PM1-RT-HWB", 0x00093021),

        DS_PRE1_WE("DS-PRE1-WE", 0x00081003),

        DS_PDVC12PF_EG2_WE("DS-PDVC12PF-EG2-WE", 84),
        DS_PDIR15P_EG2_WE("DS-PDIR15P-EG2-WE", 83),
        DS_PDCMK_EG2_WE("DS-PDCMK-EG2-WE", 82),
        DS_PDCM_EG2_WE("DS-PDCM-EG2-WE", 81),
        DS_PKF201_WB("DS-PKF201-WB", 0x00081014),
        DS_PK501LTM_HWB("DS-PK501LTM-HWB",0x00092005),
        HA_ALARM_KP2("HA-ALARM-KP2",0x00092006),
        DS_PK501LTM_HWB_AU("DS-PK501LTM-HWB/AU",0x00092007),
        DS_PS403I_WE("DS-PS403I-WE",0x0007D004),
        DS_PS1_I_WE_B("DS-PS1-I-WE(B)",0x0007A004),

        DS_PD451SMK_WE("DS-PD451SMK-WE", 0x00000066),
        DS_PD452SMK_WE("DS-PD452SMK-WE", 0x00000067);

        companion object {
            /**
             * Scans values() linearly, which builds a new array on each call. It returns the first
             * entry whose modeInt equals model, or null when none does; callers treat null as no
             * match and move to their next step.
             */
            fun getDeviceModel(model: Int): ExtDeviceModelEnum? {
                values().forEach {
                    if (it.modeInt == model) {
                        return it
                    }
                }
                return null
            }
        }
    }

}
