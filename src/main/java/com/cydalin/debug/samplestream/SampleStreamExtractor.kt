/*
 * Unpacks a zip archive into a freshly emptied directory on the IO dispatcher, then tidies the
 * result in place. extract runs the steps in a fixed order: unzip, remove macOS metadata, lift the
 * contents of a lone top-level folder, then prefix top-level files with sequence numbers.
 * Flattening comes before numbering so that the lifted files are numbered too. Any thrown
 * exception deletes the destination and comes back as a failed Result.
 */
package com.cydalin.debug.samplestream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

internal class SampleStreamExtractor {
    /**
     * Deletes __MACOSX trees, .DS_Store files and "._" entries, and recurses only into the
     * directories that remain.
     */
    private fun cleanMacArtifacts(dir: File) {
        dir.listFiles()?.forEach { name ->
            val simpleName = name.name
            if (name.isDirectory && simpleName == "__MACOSX") {
                name.deleteRecursively()
            } else if (simpleName == ".DS_Store" || simpleName.startsWith("._")) {
                name.delete()
            } else if (name.isDirectory) {
                cleanMacArtifacts(name)
            }
        }
    }

    private fun unzip(zipPath: String, destDir: File) {
        val zipFile = File(zipPath)
        // The trailing separator stops a sibling path passing the prefix check; for example,
        // /out/data2/x would otherwise match /out/data.
        val destRoot = destDir.canonicalPath + File.separator
        ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val outFile = File(destDir, entry.name)
                // Skip entries whose path would escape the destination directory
                if (!outFile.canonicalPath.startsWith(destRoot)) {
                    zis.closeEntry()
                    entry = zis.nextEntry
                    continue
                }
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    BufferedOutputStream(FileOutputStream(outFile)).use { bos ->
                        zis.copyTo(bos)
                    }
                }
                zis.closeEntry()
                entry = zis.nextEntry
            }
        }
    }

    suspend fun extract(
        zipPath: String,
        destDir: String,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            val dest = File(destDir)
            try {
                // Clearing first keeps stale files from an earlier run out of the numbering.
                if (dest.exists()) {
                    dest.deleteRecursively()
                }
                dest.mkdirs()

                unzip(zipPath, dest)
                cleanMacArtifacts(dest)
                stripSingleFolder(dest)
                renameWithSequence(dest)
                Result.success(Unit)
            } catch (e: Exception) {
                // A failure partway through removes the partial output rather than leaving a
                // half-extracted tree.
                if (dest.exists()) dest.deleteRecursively()
                Result.failure(e)
            }
        }

    /**
     * Only regular files directly in dir are numbered, by sorted name; subdirectories keep their
     * names.
     */
    fun renameWithSequence(dir: File) {
        val files =
            dir
                .listFiles()
                ?.filter { it.isFile }
                ?.sortedBy { it.name }
                ?: return

        if (files.isEmpty()) return

        // Renaming in two phases avoids overwrites. For files "-a" and "001_-a", renaming directly
        // would turn "-a" into "001_-a" on top of the existing file.
        val tempFiles =
            files
                .mapIndexed { index, file ->
                    val tempFile = File(dir, ".tmp_rename_${index}_${file.name}")
                    file.renameTo(tempFile)
                    tempFile to file.name
                }

        tempFiles.forEachIndexed { index, (tempFile, originalName) ->
            val sequence = "%03d".format(index + 1)
            val newName = "${sequence}_$originalName"
            tempFile.renameTo(File(dir, newName))
        }
    }

    fun stripSingleFolder(dir: File): Boolean {
        val children = dir.listFiles() ?: return false

        // This lifts exactly one level; a nested single folder inside stays as it is.
        if (children.size == 1 && children[0].isDirectory) {
            val folder = children[0]
            val folderContents = folder.listFiles() ?: return false
            for (item in folderContents) {
                val newFile = File(dir, item.name)
                if (!item.renameTo(newFile)) {
                    item.copyRecursively(newFile)
                    item.deleteRecursively()
                }
            }
            // Plain delete removes the folder only if every item was moved out.
            folder.delete()
            return true
        }

        return false
    }
}
