/*
 * Sealed base of the platform provider interfaces; each supplies a base URL and an engine config.
 */
package hik.common.os.platformclient.kmp.provider

import hik.common.os.platformclient.kmp.config.IEngineConfig

/**
 * 平台 Provider 基础接口
 */
sealed interface IPlatformProvider {
    val baseUrl: String
    val engineConfig: IEngineConfig
}
