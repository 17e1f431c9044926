/*
 * Holds the options for a logout request; by default it asks to clear the remember-me token.
 */
package hik.common.os.platformclient.param.internal

import androidx.annotation.Keep

class HFLogoutRequestParam(
    /**
     * 清除记住我的token
     */
    @Keep
    val clearRememberMeToken: Boolean = true
) {
}
