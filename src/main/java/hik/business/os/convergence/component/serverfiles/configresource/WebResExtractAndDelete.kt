/*
 * Unzips this file into the parent directory and deletes the zip whether or not extraction
 * succeeds.
 */
package hik.business.os.convergence.component.serverfiles.configresource

import com.blankj.utilcode.util.ZipUtils
import java.io.File

internal fun File.extractAndDelete(parent: File): List<File> {
	return try {
		ZipUtils.unzipFile(this, parent)
	} finally {
		delete()
	}
}
