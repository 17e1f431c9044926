/*
 * Bundles an access token and timestamp with dictionary set entries.
 */
package hik.business.os.convergence.model.bean.hcb

data class GetTranslateParam(
        val accessToken: String,
        val timestamp: Number,
        val dicSetList: List<DicSetParam>
)
