package hik.common.os.usersubmitlog.ui;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Keeps a listing entry only when isUlogFile accepts its directory and name.
 */
public final class LogFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return LogManagerVM$reloadLogList$1$1.isUlogFile(file, str);
    }
}
