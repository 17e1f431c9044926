/*
 * Loading indicator and toast operations that base views delegate to.
 */
package hik.common.os.frameworkbase

interface IUiHelper {
    fun showLoading()
    fun hideLoading()
    fun showToast(msg: String)
}
