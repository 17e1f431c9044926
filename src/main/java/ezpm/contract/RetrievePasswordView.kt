package ezpm.contract

import app.ui.BaseView2

/**
 * 找回密码视图接口: the presenter uses only the base view's loading and error callbacks.
 */
interface RetrievePasswordView : BaseView2
