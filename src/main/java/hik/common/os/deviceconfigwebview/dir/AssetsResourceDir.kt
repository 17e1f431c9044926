/*
 * Serves web resources from a folder inside the app's bundled assets.
 */
package hik.common.os.deviceconfigwebview.dir

import android.content.Context
import java.io.InputStream

internal class AssetsResourceDir(
    private val context: Context,
    private val rootFolder: String
) : ResourceDir {

    override val rootPath: String
        get() = "file:///android_asset/" + rootFolder

    override fun open(fileName: String): InputStream {
        // With root "web", "/index.html" opens "web/index.html".
        val file = fileName.removePrefix("/")
        return context.assets.open("${rootFolder}/${file}")
    }
}
