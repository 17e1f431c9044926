/*
 * Builds a hex login digest from user credentials and a server challenge: Hash.sha256Hex of
 * username, salt and password, rehashed with salt2 for "V1.1", joined with the challenge, then
 * stretched by PBKDF2-SHA256 to 64 bytes. Also makes zero-padded random digit strings.
 */
package hik.common.os.otapclient.kmp.utils

import ezpm.strings.StringUtils
import java.security.SecureRandom
import unnamed.CommonUtils2

object OTAPCrypto {
    private val secureRandom = SecureRandom()

    fun generateDigitsString(digits:Int = 8):String{
        // With digits = 8 the bound is 100000000, so results span 0..99999999; padStart turns 42
        // into "00000042".
        var i = Math.pow(10.0,digits.toDouble()).toInt()
       return secureRandom.nextInt(i).toString().padStart(digits,'0')
    }


    public  suspend fun pbkdf2Sha256Encrypt(
        username: String,
        password: String,
        sessionIDVersion: String,
        challenge: String,
        salt: String,
        salt2: String?,
        iterations: Int
        ): String {
        val hashedPwd = Hash.sha256Hex(StringUtils.concat(username, salt, password))
        val newHashedPwd =
            if (sessionIDVersion == "V1.1") Hash.sha256Hex(StringUtils.concat(username, salt2 ?: "", hashedPwd)) else hashedPwd
        // For "V1.1", salt2 (or "" when null) is the PBKDF2 salt; otherwise salt.
        val randomForCrypt = if (sessionIDVersion == "V1.1") salt2 ?: "" else salt
        val saltBuild = CommonUtils2.concat(newHashedPwd, challenge)
        return Hex.encode(PBKDF2Crypto.deriveSHA256(saltBuild.encodeToByteArray(),
            salt = randomForCrypt.encodeToByteArray(), iterations, 64))
    }

}
