/*
 * Downloads the resource's web zip into a file and returns the number of bytes written.
 */
package hik.business.os.convergence.component.serverfiles.configresource

import androidx.annotation.WorkerThread
import ezpm.serverfiles.ServerFilesApi
import java.io.File
import java.io.FileOutputStream

/**
 * 下载 zip 文件
 */
@WorkerThread
internal suspend fun WebRes.downloadWebZipTo(api: ServerFilesApi, raw: File): Long {
	// The non-null assertion throws if the API returns no body.
	val responseBody = api.downloadWebZip2(sourceName, version, sourceName)!!
	return FileOutputStream(raw).use { out ->
		responseBody.byteStream().use { inp ->
			inp.copyTo(out)
		}
	}
}
