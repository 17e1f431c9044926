/*
 * Maps device models and a numeric function code to bundled video paths, and turns those paths
 * into full addresses on the cloud storage domain. Each entry holds a relative path, a function
 * code, an optional list of models and a panel flag. The two lookups scan the entries in
 * declaration order and return the first match's fullUrl, or null if nothing matches.
 */
package hik.common.os.axalarmmodule.constant

import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

@Deprecated(message = "", level = DeprecationLevel.WARNING)
enum class VideoMapEnum(val key: String,
                        val url: String,
                        val function: Int,
                        val models: List<String>? = null,
                        val isPanel: Boolean = false) {


    //extension add
    DS_PC120_ADD("DS_PC120_ADD", "appresource/dynamicmedia/video/keyfob_key.mp4", 0x1, mutableListOf("DS-PC120-WE", "DS-PC120-WB")),
    /**
     * Each model appears in several entries, one per function code, so a lookup needs both the
     * code and the model to pick one entry.
     */
    DS_PC111_ADD("DS_PC111_ADD", "appresource/dynamicmedia/video/keypad_register_add.mp4", 0x1, mutableListOf("DS-PC111-WE", "DS-PC111-WB")),
    DS_PD121_ADD("DS_PD121_ADD", "appresource/dynamicmedia/video/mc_register_add.mp4", 0x1, mutableListOf("DS-PD121-WE", "DS-PD121-WB")),
    DS_PD111_10F_ADD("DS_PD111_10F_ADD", "appresource/dynamicmedia/video/pir_register_add.mp4", 0x1, mutableListOf("DS-PD111-10F-WE", "DS-PD111-10F-WB")),
    DS_PS110_ADD("DS_PS110_ADD", "appresource/dynamicmedia/video/sounder_in_register_add.mp4", 0x1, mutableListOf("DS-PS110-WE", "DS-PS110-WB")),
    DS_PS1_ADD("DS_PS1_ADD", "appresource/dynamicmedia/video/sounder_out_register_add.mp4", 0x1, mutableListOf("DS-PS1-E-WE", "DS-PS1-E-WB")),


//Extension install
    AX_ECO_INSTALL("AX_ECO_INSTALL", "appresource/dynamicmedia/video/eco_install.mp4", 0x3, isPanel = true),
    DS_PC111_INSTALL("DS_PC111_INSTALL", "appresource/dynamicmedia/video/keypad_install.mp4", 0x3, mutableListOf("DS-PC111-WE", "DS-PC111-WB")),
    DS_PD121_INSTALL("DS_PD121_INSTALL", "appresource/dynamicmedia/video/mc_install.mp4", 0x3, mutableListOf("DS-PD121-WE", "DS-PD121-WB")),
    DS_PD111_10F_INSTALL("DS_PD111_10F_INSTALL", "appresource/dynamicmedia/video/pir_install.mp4", 0x3, mutableListOf("DS-PD111-10F-WE", "DS-PD111-10F-WB")),
    DS_PS110_INSTALL("DS_PS110_INSTALL", "appresource/dynamicmedia/video/sounder_in_install.mp4", 0x3, mutableListOf("DS-PS110-WE", "DS-PS110-WB")),
    DS_PS1_E_INSTALL("DS_PS1_E_INSTALL", "appresource/dynamicmedia/video/sounder_out_install.mp4", 0x3, mutableListOf("DS-PS1-E-WE", "DS-PS1-E-WB")),

    /**
     * Only these two model families have entries with this code, so other models get null for it.
     */
    DS_PD121_TEST("DS_PD121_TEST", "appresource/dynamicmedia/video/mc_open_and_close_test.mp4", 0x2, mutableListOf("DS-PD121-WE", "DS-PD121-WB")),
    DS_PD111_10F_TEST("DS_PD111_10F_TEST", "appresource/dynamicmedia/video/pir_test.mp4", 0x2, mutableListOf("DS-PD111-10F-WE", "DS-PD111-10F-WB"));


    /**
     * This is worked out again on every read, and it asks the service for the domain each time.
     */
    val fullUrl: String
        get() {
            val axiomService = ServiceLocator.getService(AlarmModuleService::class.java)
            val cloudStorageDomain: String = axiomService.getCloudStorageDomain()
            val builder = StringBuilder(cloudStorageDomain)
            // Adds a slash only when the domain lacks one; the relative paths have no leading
            // slash. For example, domain "cdn" gives "cdn/appresource/...", and "cdn/" gives the
            // same result.
            if (!cloudStorageDomain.endsWith("/")) {
                builder.append("/")
            }
            return builder.append(url).toString()
        }

    companion object {

        /**
         * Example: function 0x3 with "DS-PD121-WB" matches DS_PD121_INSTALL and returns its
         * fullUrl. A model that is not listed, or a code that has no entry for that model, returns
         * null.
         */
        fun getExtDevVideo(function: Int, deviceModel: String): String? {
            var key: VideoMapEnum? = null
            for (type in values()) {
                val models: List<String>? = type.models
                // Entries with null models never match here.
                if (type.function == function && models != null
                        && models.contains(deviceModel)) {
                    key = type
                    break
                }
            }
            return if (null == key) {
                null
            } else key.fullUrl
        }


        /**
         * Only AX_ECO_INSTALL has isPanel set, so only its code 0x3 gives a non-null result.
         */
        fun getPanelVideo(function: Int): String? {
            var key: VideoMapEnum? = null
            for (type in values()) {
                if (type.function == function && type.isPanel) {
                    key = type
                    break
                }
            }
            return if (null == key) {
                null
            } else key.fullUrl
        }
    }
}
