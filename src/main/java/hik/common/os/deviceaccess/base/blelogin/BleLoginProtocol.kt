/*
 * Runs the client side of a BLE login handshake as a state machine. saltRequest stores the
 * credentials and builds a username frame. parseSaltResponse reads the device's salt, device
 * random and iteration count. loginRequest sends username, a fresh client random and a hashed
 * credential, and parseLoginResponse checks the final status byte. Each step checks the state left
 * by the one before it, so calls must come in that order; an out-of-order call or a malformed
 * reply sets LOGIN_FAIL.
 */
package hik.common.os.deviceaccess.base.blelogin

import java.io.ByteArrayOutputStream
import java.security.SecureRandom

class BleLoginProtocol {

    private var username: ByteArray = "admin".toByteArray()
    private var password: ByteArray = ByteArray(0)

    private var salt: ByteArray = ByteArray(0)
    private var deviceRandom: ByteArray = ByteArray(0)
    /**
     * Refilled with 16 new random bytes on every loginRequest, so each attempt sends a different
     * client random.
     */
    private var cRandom: ByteArray = ByteArray(16)
    /**
     * Set from a single unsigned byte in the salt response (0 to 255); calculateAuth multiplies it
     * by 100.
     */
    private var iter: Int = 0

    private val secureRandom = SecureRandom()

    fun getState(): LoginState {
        return state
    }

    private lateinit var state: LoginState

    init {
        state = LoginState.NO_LOGIN;
    }

    // Hashes the input together with both randoms, iter * 100 rounds.
    private fun calculateAuth(
        pwdInput: ByteArray,
        cRandom: ByteArray,
        deviceRandom: ByteArray,
        iter: Int
    ): ByteArray {
        // Each round hashes the previous output followed by cRandom and then deviceRandom; iter 3
        // gives 300 SHA-256 calls, while iter 0 returns pwdInput unchanged.
        var hash = pwdInput
        for (i in 0 until iter * 100) {
            hash = sha256(hash, cRandom, deviceRandom)
        }
        return hash
    }

    /**
     * Frame is one length byte, then the username bytes, so "alice" becomes [5, 'a', 'l', 'i',
     * 'c', 'e']; the password is kept only for loginRequest.
     */
    fun saltRequest(username: String, password: String): ByteArray {
        this.username = username.toByteArray();
        this.password = password.toByteArray()
        state = LoginState.SALT_REQ
        val out = ByteArrayOutputStream()
        out.write(this.username.size)
        out.write(this.username)
        return out.toByteArray()
    }


    fun parseSaltResponse(data: ByteArray): Boolean {
        if (state != LoginState.SALT_REQ) {
            state = LoginState.LOGIN_FAIL
            return false
        }

        //status(1) + salt len(1) + salt + devicerandom len(1) + devicerandom + iter(1)
        if (data.isEmpty() || data[0].toInt() != 0) {
            state = LoginState.LOGIN_FAIL
            return false
        };
        var index = 1;
        if (index >= data.size) {
            state = LoginState.LOGIN_FAIL
            return false
        };
        var saltLen = data[index].toInt() and 0xFF;
        index += 1;
        // The end index is exclusive, so a salt that ends exactly at the last byte passes; saltLen
        // 0 yields an empty salt.
        if (index + saltLen > data.size) {
            state = LoginState.LOGIN_FAIL
            return false
        };
        this.salt = data.copyOfRange(index, index + saltLen);
        index += saltLen;
        if (index >= data.size) {
            state = LoginState.LOGIN_FAIL
            return false
        };
        val deviceRandomLen = data[index].toInt() and 0xFF;
        index += 1;
        if (index + deviceRandomLen > data.size) {
            state = LoginState.LOGIN_FAIL
            return false
        };
        this.deviceRandom = data.copyOfRange(index, index + deviceRandomLen);
        index += deviceRandomLen;
        // Bytes after the iteration byte are ignored. Example: [0, 2, s1, s2, 1, r1, 5] gives salt
        // [s1, s2], deviceRandom [r1] and iter 5.
        if (index >= data.size) {
            state = LoginState.LOGIN_FAIL
            return false
        };
        val iterByte = data[index].toInt() and 0xFF;
        this.iter = iterByte

        state = LoginState.SALT_RES
        return true
    }

    /**
     * Only valid right after a successful parseSaltResponse; otherwise it returns an empty frame
     * and sets LOGIN_FAIL.
     */
    fun loginRequest(): ByteArray {
        if (state != LoginState.SALT_RES) {
            state = LoginState.LOGIN_FAIL
            return byteArrayOf()
        }
        secureRandom.nextBytes(cRandom)
        // The seed is SHA-256 of username, salt and password concatenated, then stretched with
        // both randoms.
        val credential = calculateAuth(
            sha256(this.username, this.salt, this.password),
            this.cRandom,
            this.deviceRandom,
            this.iter
        )
        state = LoginState.LOGIN_REQ
        val out = ByteArrayOutputStream()

        // Layout: username length and bytes, client random length (16) and bytes, credential
        // length (32, one SHA-256 digest) and bytes.
        out.write(this.username.size)
        out.write(this.username)
        out.write(this.cRandom.size)
        out.write(this.cRandom)
        out.write(credential.size)
        out.write(credential)
        return out.toByteArray()
    }

    fun parseLoginResponse(data: ByteArray): Boolean {
        //status(1)
        val success = state == LoginState.LOGIN_REQ && !data.isEmpty() && data[0].toInt() == 0
        state = if (success) LoginState.LOGIN_SUCCESS else LoginState.LOGIN_FAIL
        return success
    }


    enum class LoginState {
        NO_LOGIN,
        SALT_REQ,
        SALT_RES,
        LOGIN_REQ,
        LOGIN_SUCCESS,
        LOGIN_FAIL
    }


}
