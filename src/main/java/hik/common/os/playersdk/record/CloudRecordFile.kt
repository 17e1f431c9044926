/*
 * Represents a cloud recording segment whose cover picture may be protected by a checksum of a
 * secret key. An instance can test a candidate key with checkSecretKey or build the cover URL
 * directly. getSerializedDataForCoverPic packs the cover and checksum into JSON so the companion
 * getValidCoverPicUrl can later rebuild the URL from that string alone, throwing coded exceptions
 * instead of returning null. Equality and hashing cover the time range and cloud fields but not
 * key, fileSize, streamType or streamID.
 */
package hik.common.os.playersdk.record

import hik.common.os.platformclient.util.MD5Util
import hik.common.os.playersdk.error.PlayerSDKException

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * 云录像文件对象
 */
class CloudRecordFile(
    startTime: Calendar,
    endTime: Calendar,
    val videoType: Int,
    var checkSum: String?,
    var seqId: Long,
    var cloudType: Int,
    var streamUrl: String?,
    var storageVersion: Int,
    var coverPic: String?,
    val key: String = ""
) : RecordFile(startTime, endTime, videoType) {
    /**
     * 是否加密
     */
    val isCrypt = !checkSum.isNullOrBlank()

    fun checkSecretKey(secretKey: String): Boolean {
        // True when no checksum is set; otherwise it needs a non-empty key whose twice-MD5 string
        // matches checkSum, ignoring case.
        return checkSum.isNullOrEmpty() || secretKey.isNotEmpty() && MD5Util.getTwiceMD5String(secretKey).equals(checkSum, true)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        if (other !is CloudRecordFile) {
            return false
        }
        return other.seqId == this.seqId && other.cloudType == this.cloudType && other.streamUrl == this.streamUrl && other.storageVersion == this.storageVersion && other.startTime.timeInMillis == this.startTime.timeInMillis && other.endTime.timeInMillis == this.endTime.timeInMillis && other.videoType == this.videoType && other.checkSum == this.checkSum && other.coverPic == this.coverPic
    }

    fun getValidCoverPicUrl(verifyCode: String?): String? {
        // Encrypted files need a verifyCode whose MD5 of MD5 exactly equals checkSum, else the
        // result is null; isCrypt was fixed at construction, so later changes to checkSum do not
        // affect it.
        if (isCrypt && (verifyCode == null || MD5Util.getMD5String(MD5Util.getMD5String(verifyCode)) != checkSum)) {
            return null
        }
        // For example, coverPic "u?a=1" with verifyCode "k" gives "u?a=1&x=400&decodekey=k";
        // decodekey is appended whenever verifyCode is non-null, even for unencrypted files.
        return coverPic?.let { "${it}&x=400" + (if (verifyCode == null) "" else "&decodekey=${verifyCode}") }
    }

    fun noDetail(): Boolean {
        return coverPic.isNullOrEmpty()
    }

    /**
     * org.json drops a key that is put with a null value, so a null coverPic leaves no coverPic
     * entry in the output.
     */
    @Throws(JSONException::class)
    override fun getSerializedDataForCoverPic(): String {
        val jsonObject = JSONObject()
        jsonObject.put(KEY_COVER_PIC, coverPic)
        jsonObject.put(KEY_CHECK_SUM, checkSum)
        return jsonObject.toString()
    }


    override fun hashCode(): Int {
        var result = startTime.timeInMillis.hashCode()
        result = 31 * result + videoType
        result = 31 * result + (checkSum?.hashCode() ?: 0)
        result = 31 * result + seqId.hashCode()
        result = 31 * result + cloudType
        result = 31 * result + (streamUrl?.hashCode() ?: 0)
        result = 31 * result + storageVersion
        result = 31 * result + (coverPic?.hashCode() ?: 0)
        result = 31 * result + endTime.timeInMillis.hashCode()
        result = 31 * result + isCrypt.hashCode()
        return result
    }

    companion object {

        private const val KEY_COVER_PIC = "coverPic"
        private const val KEY_CHECK_SUM = "checkSum"

        /**
         * 获取合法的封面URL
         *
         * @param serializedData 序列化字段
         * @param secretKey 加密密码
         */
        @Throws(PlayerSDKException::class)
        fun getValidCoverPicUrl(serializedData: String, secretKey: String?): String {
            try {
                val jsonObject = JSONObject(serializedData)
                val coverPic = jsonObject.getString(KEY_COVER_PIC)
                // isNull is true both for a missing key and for JSON null, so an absent checksum
                // is treated as unencrypted.
                val checkSum = if (jsonObject.isNull(KEY_CHECK_SUM)) null else jsonObject.getString(KEY_CHECK_SUM)
                if (!checkSum.isNullOrEmpty()) {
                    if (secretKey == null) {
                        // OSCVG000030 means a key is required but absent; OSCVG000031 below means
                        // its double MD5 did not match the checksum.
                        throw PlayerSDKException("OSCVG000030", null)
                    }
                    if (MD5Util.getMD5String(MD5Util.getMD5String(secretKey)) != checkSum) {
                        throw PlayerSDKException("OSCVG000031", null)
                    }
                }
                if (coverPic != null) {
                    return "${coverPic}&x=400" + (if (secretKey == null) "" else "&decodekey=${secretKey}")
                }
            } catch (e: JSONException) {
                // Malformed JSON and a missing coverPic, where getString throws, both map to
                // OSCVG000055.
                throw PlayerSDKException("OSCVG000055", e.message, e)
            }
            throw PlayerSDKException("OSCVG000055", null)
        }
    }


}
