package hik.common.os.usersubmitlog.ui;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Keeps a listing entry only when its name contains "uLog".
 */
public final class LogFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return str.contains("uLog");
    }
}
