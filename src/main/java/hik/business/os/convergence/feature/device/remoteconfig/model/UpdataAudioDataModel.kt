/*
 * Request model whose funcModule defaults to "getCustomAudio", and internal limits its use to this
 * module.
 */
package hik.business.os.convergence.feature.device.remoteconfig.model

internal data class UpdataAudioDataModel(val funcModule: String = "getCustomAudio")
