package ezpm.epartner

/**
 * The partner-portal launch data taken from the link that started the app: the authorisation
 * code and the country it was issued for. Both stay null until such a link is handled.
 */
class EpartnerInfo {
    var authCode: String? = null
    var country: String? = null

    companion object {
        @JvmField
        val instance: EpartnerInfo = EpartnerInfo()
    }
}
