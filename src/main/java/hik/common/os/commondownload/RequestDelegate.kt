package hik.common.os.commondownload

import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commondownload.repository.data.ModuleCheckRequest

interface RequestDelegate {
    /**
     * (supportTestEnv: 是否支持公测环境)
     * @param request
     * @param supportTestEnv
     * @return List<ModuleCheck>
     * @throws DownloadException
     */
    @Throws(DownloadException::class)
    fun getModuleCheck(request: ModuleCheckRequest, supportTestEnv: Boolean = false): List<ModuleCheck>
}
