package ezpm.login3

/**
 * The login presenter's view on the register/login guide screen: the checks run before login or
 * register report to it, and so does the registration of an Azure AD employee.
 */
interface RegisterLoginView : AuthCallbackBase {
    /** The Azure AD employee was registered; result is the response's data. */
    fun registerAzureEmployeeSuccess(result: Any?)
}
