/*
 * Wraps a list of TranslateContent translation sets as one response body.
 */
package hik.business.os.convergence.model.bean.hcb

data class TranslateSetResponse(

    val translateContentList: List<TranslateContent>
)
