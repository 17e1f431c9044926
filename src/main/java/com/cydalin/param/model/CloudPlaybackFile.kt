/*
 * Extends PlaybackFile with cloud storage attributes that subclasses supply. crypt is derived from
 * checksum and is true only when checksum is non-null and non-empty. backupIp can be set freely.
 */
package com.cydalin.param.model

abstract class CloudPlaybackFile : PlaybackFile() {
    //校验值，非空表示加密
    internal abstract val checksum: String?

    //云存储类型
    internal abstract val cloudType: Int

    //内容ID
    internal abstract val fileId: String?

    //存储解决方案版本
    internal abstract val storageVersion: Int

    //视频地址
    internal abstract val url: String?

    //视频类型
    internal abstract val videoType: Int

    //是否加密这个视频
    internal val crypt: Boolean
        get() = !this.checksum.isNullOrEmpty()

    //冗余ip
    var backupIp: String? = null

}
