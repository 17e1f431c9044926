/*
 * Pairs an archive file with its open ZipOutputStream so ZipUtil can check that both exist and
 * decide when to start a new archive.
 */
package com.altelor.send.other;

import java.io.File;
import java.util.zip.ZipOutputStream;

public class ZipFileWithZipOutputStream {

    private File zipFile;
    private ZipOutputStream zipOutputStream;

    public ZipFileWithZipOutputStream(File zipFile, ZipOutputStream zipOutputStream) {
        this.zipFile = zipFile;
        this.zipOutputStream = zipOutputStream;
    }

    public File getZipFile() {
        return zipFile;
    }

    public ZipOutputStream getZipOutputStream() {
        return zipOutputStream;
    }


    public boolean isValid() {
        boolean isValid = false;

        if (zipFile != null && zipOutputStream != null) {

            isValid = true;
        }

        return isValid;
    }


    /**
     * 文件是否超过最大字节
     * @param maxSize 最大字节数
     * @param filePath 待加入的文件路径
     * @return 加入该文件后zip文件是否超过最大字节
     */
    public boolean isZipFileMoreThanMaxSize(long maxSize, String filePath) {

        // An empty archive accepts any file, so a single file larger than maxSize still gets an
        // archive of its own.
        if (zipFile != null && zipFile.length() == 0) {
            return false;
        }

        long fileSize = 0;

        File file1 = new File(filePath);

        // Directories count as size 0.
        if (!file1.isDirectory()) {
            fileSize = file1.length();
        }

        // A null zipFile always asks for a new archive.
        if (zipFile == null || (zipFile.length() + fileSize) > maxSize) {

            return true;

        } else {

            return false;
        }
    }
}
