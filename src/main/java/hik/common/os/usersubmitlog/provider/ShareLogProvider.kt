/*
 * A FileProvider subclass whose onCreate only defers to FileProvider's own setup.
 */
package hik.common.os.usersubmitlog.provider

import androidx.core.content.FileProvider

class ShareLogProvider : FileProvider() {
    override fun onCreate(): Boolean = super.onCreate()
}
