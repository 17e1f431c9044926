/*
 * Opens the named file from the app's assets through the given Context, serving as the AssetSource
 * for web resources.
 */
package hik.business.os.remoteconfig

import android.content.Context
import ezpm.webresource.AssetSource
import java.io.IOException
import java.io.InputStream

class DefaultResourceDir(val context: Context) : AssetSource {
    @Throws(IOException::class)
    override fun open(fileName: String): InputStream {
        return context.assets.open(fileName)
    }
}
