package hik.business.os.convergence.feature.device.remoteconfig.model

/**
 * @description 上传音频数据
 */
internal data class UpdataAudioModel(val data: UpdataAudioDataModel)
