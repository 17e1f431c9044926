/*
 * Callback that receives whether to show a logo, plus its path, text and id.
 */
package hik.common.os.axalarmmodule.api

    interface CoBrandingRefreshListener {
        fun onCallBrandingRefresh(isShowLogo: Boolean, logoPath: String?, textLogo: String?, logoId: String?)
    }
