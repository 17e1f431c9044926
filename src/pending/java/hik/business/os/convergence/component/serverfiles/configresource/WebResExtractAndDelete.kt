package hik.business.os.convergence.component.serverfiles.configresource

import ezpm.utils.AppUtils
import java.io.File

internal fun File.extractAndDelete(parent: File): List<File> {
	return try {
		AppUtils.unzip(this, parent)
	} finally {
		delete()
	}
}
