/*
 * Bundles seven string values, among them userId and systemVersion, in one immutable data class.
 */
package hik.business.os.convergence.model.bean.param

data class CheckImportantMsgParam(

    val country: String,

    val languagee: String,

    val phoneType: String,

    val programVersion: String,

    val systemType: String,

    val systemVersion: String,

    val userId: String
)
