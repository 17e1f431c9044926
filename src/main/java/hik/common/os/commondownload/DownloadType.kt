/*
 * Models each kind of download as a sealed hierarchy, so a `when` over it can cover every case. A
 * case carries no data, a language key, a list of config ops, or a list of modules to fetch.
 */
package hik.common.os.commondownload

import hik.common.os.commondownload.repository.data.ModuleInfo

sealed class DownloadType {
    data class LanguageType(
        val languageKey: String
    ): DownloadType()
    object CloudImageType: DownloadType()
    data class WebType(
        val configOps: List<String> = emptyList()
    ): DownloadType() {
        /**
         * Returns a new WebType with configOp appended and leaves the receiver unchanged, e.g.
         * WebType(["a"]) + "b" holds ["a", "b"].
         */
        operator fun plus(configOp: String): WebType {
            return WebType(configOps + configOp)
        }
    }
    object EventStaticsType: DownloadType()
    data class AxiomSoundType(
            val languageKey: String
    ): DownloadType()

    @Deprecated("FlutterWebUpdateType")
    @SuppressWarnings("FunctionOnlyReturningConstant")
    data class FlutterUpdateType(
        val configOps: List<String> = emptyList()
    ): DownloadType() {
        operator fun plus(configOp: String): FlutterUpdateType {
            return FlutterUpdateType(configOps + configOp)
        }
    }

    /**
     * moduleList:List<ModuleInfo> 带更新信息的需要下载的moduleNameList
     */
    data class FlutterWebUpdateType(
        val moduleList: List<ModuleInfo>
    ): DownloadType()

    data class CommonResourceUpdateType(
        val moduleList: List<ModuleInfo>
    ): DownloadType()
    object ErrorCodeType : DownloadType()
}
