package ezpm.login3

import app.ui.PartLoadingView

/**
 * The email page of the login flow (LoginV2InputEmailFragment), as its EmailVerifyPresenter sees
 * it: loading on the page's button and errors.
 */
interface LoginV2EmailView : PartLoadingView
