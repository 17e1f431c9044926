/*
 * Maps a language code to files under a settable root: each language gets its own directory
 * holding strings.json and version.json. removeFile deletes a file or a whole directory tree.
 */
package hik.common.os.langupdate.utils;

import java.io.File;

public class FileUtils {

    private static String resRootPath = "";

    public static File getLangDataFile(String lang) {
        File langDir = getLangDir(lang);
        return new File(langDir, "strings.json");
    }

    /**
     * Creates the directory, including parents, when it is missing; the mkdirs result is not
     * checked. setResRootPath should be called first.
     */
    public static File getLangDir(String lang) {
        File file = new File(resRootPath);
        File langDir = new File(file, lang);
        if (!langDir.exists()) {
            langDir.mkdirs();
        }
        return langDir;
    }

    public static File getLangVersionFile(String lang) {
        File langDir = getLangDir(lang);
        return new File(langDir, "version.json");
    }

    /**
     * Deletes children depth-first, then the file itself. Returns true for null or missing input,
     * otherwise the result of the final delete.
     */
    public static boolean removeFile(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] fs = file.listFiles();
                if (fs != null) {
                    for (File f : fs) {
                        removeFile(f);
                    }
                }
            }
            return file.delete();
        }
        return true;
    }

    public static void setResRootPath(String resRootPath) {
        FileUtils.resRootPath = resRootPath;
    }

}
