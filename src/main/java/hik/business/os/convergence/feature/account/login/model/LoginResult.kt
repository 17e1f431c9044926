/*
 * Keeps login token fields in one process-wide object. clearLoginResult sets all four back to
 * null, and tokenSaveResult is set to "0" on error or "1" on success.
 */
package hik.business.os.convergence.feature.account.login.model

object LoginResult {
    var tokenSaveError:String? = null
    var returnToken:String? = null
    var tokenSaveResult:String? = null
    var lastToken:String? = null

    fun clearLoginResult(){
        tokenSaveError = null
        returnToken = null
        tokenSaveResult = null
        lastToken = null
    }
    fun setTokenSaveResultError(){
        tokenSaveResult="0"
    }
    fun setTokenSaveResultSuccess(){
        tokenSaveResult="1"
    }

}
