/*
 * Mutable UI state holder whose single flag starts as false by default.
 */
package hik.business.os.convergence.feature.site.detail.model

class SiteUiInfo(
        var isShowArcPrompt: Boolean = false
)
