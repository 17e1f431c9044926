package ezpm.password

/**
 * The account password encryptor that ModifyPasswordPresenter and RetrievePasswordPresenter build
 * from the password and the key material of ezpm.keys.CryptoKeys (the XOR language and the
 * dictionary), then ask for the encrypted password that their request carries.
 * These operations fail because the value is in no file: the encryption scheme and its key
 * material are in no file, so no encrypted password is made and the request fails through the
 * presenters' own error handling.
 */
class PasswordEncryptor(
    private val password: String?,
    private val xorLanguage: String?,
    private val dictionary: String?,
) {
    fun encryptPassword(): String? {
        // the password encryption scheme and its key material are in no file
        return null
    }
}
