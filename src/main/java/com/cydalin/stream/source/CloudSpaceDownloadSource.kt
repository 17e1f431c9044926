/*
 * Wraps a cloud-space file download by handing every constructor argument except cloudBusinessType
 * unchanged to CloudDownloadSource, and keeps cloudBusinessType as a public property while adding
 * no behavior of its own.
 */
package com.cydalin.stream.source

import com.cydalin.param.model.CloudBusinessType
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayCloudSpaceFile
import com.cydalin.stream.TransFormat
import com.cydalin.stream.source.internal.CloudDownloadSource

class CloudSpaceDownloadSource @JvmOverloads constructor(
    deviceSerial: String,
    channelNo: Int,
    interlace: Boolean = false,
    public val cloudBusinessType: CloudBusinessType,
    cloudFile: PlayCloudSpaceFile,
    filePath: String,
    transFormat: TransFormat,
    getCloudPassword: ((String) -> String)?,
    setCloudPassword: ((String, String) -> Unit)?,
    accountInfo: PlayAccountInfo? = null
) :
    CloudDownloadSource(
        deviceSerial,
        channelNo,
        interlace,
        cloudFile,
        filePath,
        transFormat,
        getCloudPassword,
        setCloudPassword,
        accountInfo
    ) {

}
