/*
 * Holds two strings, data and secKey, plus a fixed kind number, and uses them in two unrelated
 * ways. As a Mapper, apply turns a PTZ pattern or patrol list bean into a Single of a copied list,
 * after storing the list in RepositoryManager under a key joined from the two strings. As a
 * Decryptor, encrypt and decrypt run RSA-OAEP with SHA-1 over Base64 text, with secKey holding the
 * Base64 key and data the input. kind chooses the branch in apply and toString; the crypto methods
 * never read it.
 */
package app.core

import android.util.Base64
import ezpm.crypto.Decryptor
import app.format.CodeUtils
import app.functional.Mapper
import app.linkage.presenter.LinkageRuleStepSetPresenter
import ezpm.linkagetemplate.LinkageTemplatePresenter
import app.ui.BasePresenter2
import io.reactivex.Single
import hik.business.os.convergence.model.bean.PtzPatrolListBean
import hik.business.os.convergence.model.bean.PtzPatternListBean
import hik.business.os.convergence.model.repository.RepositoryManager
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

class CryptoInfo : Mapper<Any?, Any?>, Decryptor {
    /**
     * Set once at construction: 0 from the no-argument constructor, 3 from the (data, secKey)
     * constructor, otherwise the caller's mode. apply treats 1 as patterns and every other value
     * as patrols.
     */
    @JvmField
    val kind: Int
    /**
     * Plaintext for encrypt, Base64 ciphertext for decrypt, or the first part of the repository
     * key in apply.
     */
    @JvmField
    var data: String? = null
    /**
     * Base64 RSA key (PKCS#8 private key for decrypt, X.509 public key for encrypt), or the second
     * part of the repository key in apply.
     */
    @JvmField
    var secKey: String? = null

    constructor() {
        this.kind = 0
    }

    constructor(iPTZPatrolView: BasePresenter2<*>?, receiver: String?, uri: String?, mode: Int) {
        this.kind = mode
        this.data = receiver
        this.secKey = uri
    }

    constructor(data: String, secKey: String) {
        this.kind = 3
        this.data = data
        this.secKey = secKey
    }

    /**
     * x must be a PtzPatternListBean when kind is 1 and a PtzPatrolListBean otherwise, or the cast
     * throws ClassCastException. A null list gives a Single of an empty list and stores nothing.
     */
    override fun apply(x: Any?): Any? {
        when (this.kind) {
            1 -> {
                val bean = x as PtzPatternListBean
                val result: Any?
                if (bean.getPTZPatternList() == null) {
                    result = Single.just(ArrayList<Any?>())
                } else {
                    RepositoryManager.getInstance().addPtzPatterns(LinkageRuleStepSetPresenter.joinParts(this.data, this.secKey), bean.getPTZPatternList())
                    result = Single.just(ArrayList(bean.getPTZPatternList()))
                }

                return result
            }
            else -> {
                val bean = x as PtzPatrolListBean
                val result: Any?
                if (bean.getPTZPatrolList() == null) {
                    result = Single.just(ArrayList<Any?>())
                } else {
                    RepositoryManager.getInstance().addPtzPatrols(LinkageTemplatePresenter.joinStrings(this.data, this.secKey), bean.getPTZPatrolList())
                    result = Single.just(ArrayList(bean.getPTZPatrolList()))
                }

                return result
            }
        }
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
            InvalidKeySpecException::class, BadPaddingException::class, IllegalBlockSizeException::class,
            NoSuchPaddingException::class)
    override fun decrypt(): String {
        // Flag 2 is Base64.NO_WRAP. The OAEP parameters below must match encrypt, SHA-1 for both
        // the digest and MGF1, or doFinal throws BadPaddingException.
        val keyBytes = Base64.decode(this.secKey, 2)
        val encrypted = Base64.decode(this.data, 2)
        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        val privateKey: PrivateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding")
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, privateKey, OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT))
        val decrypted = cipher.doFinal(encrypted)
        return String(decrypted, Charsets.UTF_8)
    }

    override fun encrypt(): String {
        val keyBytes = Base64.decode(this.secKey, 2)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding")
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, publicKey, OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT))
        // data must not be null or this throws NullPointerException. OAEP with SHA-1 fits at most
        // the modulus length minus 42 bytes, so a 2048-bit key takes up to 214 bytes of UTF-8, and
        // anything longer throws IllegalBlockSizeException.
        val plain = this.data!!.toByteArray(Charsets.UTF_8)

        return Base64.encodeToString(cipher.doFinal(plain), 2)
    }

    override fun toString(): String {
        return when (this.kind) {
            // Only kind 0 gets a custom text: "RomInfo{name=" with data and ", version=", finished
            // by CodeUtils.appendTwo with secKey and "}". Any other kind uses Object's default.
            0 -> CodeUtils.appendTwo(StringBuilder("RomInfo{name=").append(this.data).append(", version="), this.secKey, "}")
            else -> super.toString()
        }
    }
}
