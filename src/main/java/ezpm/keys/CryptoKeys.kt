package ezpm.keys

/**
 * The key material of the account password encryption (RetrievePasswordPresenter.checkPassword2,
 * ModifyPasswordPresenter): the XOR language and the dictionary that the encryptor takes with the
 * password. The key material is in no file, so both answer null and the encryption that needs them
 * yields no password: the request then fails through the presenters' own error handling.
 */
object CryptoKeys {

    // the XOR language of the password encryption is in no file
    @JvmStatic
    fun getXorLanguage(): String? = null

    // the dictionary of the password encryption is in no file
    @JvmStatic
    fun getDictionary(): String? = null
}
