package ezpm.contract

import app.ui.BaseView2

/**
 * 修改密码视图接口: the presenter uses only the base view's loading and error callbacks.
 */
interface ModifyPasswordView : BaseView2
