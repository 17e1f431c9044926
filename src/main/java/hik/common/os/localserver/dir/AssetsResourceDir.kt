/*
 * Reads bundled app assets beneath rootFolder through ResourceDir; a leading slash is dropped from
 * the requested name, so "/a.js" and "a.js" both open rootFolder/a.js.
 */
package hik.common.os.localserver.dir

import android.content.Context
import java.io.InputStream

/**
 * assets资源加载
 */
class AssetsResourceDir(
    private val context: Context,
    private val rootFolder: String,
) : ResourceDir {

    override fun open(fileName: String): InputStream {
        var fileName = fileName
        if (fileName.startsWith("/")) {
            fileName = fileName.substring(1)
        }
        return context.assets.open("$rootFolder/$fileName")
    }

    override val rootPath: String
        get() = "file:///android_asset/$rootFolder"

}
