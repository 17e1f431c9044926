/*
 * Accepts or rejects directory entries by a fixed rule chosen through filterType when the filter
 * is built. Types 1, 2, 4 and 5 test only the name's prefix or suffix. Types 0 and 3, and every
 * other value, hand the decision to external helpers.
 */
package ezpm.logs.filter;

import hik.common.os.usersubmitlog.dev.upload.DevFileManager;
import hik.common.os.usersubmitlog.upload.UploadLogUtil;
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchCapturer;

import java.io.File;
import java.io.FilenameFilter;

/**
 * FilenameFilter that selects files according to its filter type.
 */
public final class LogFileFilter implements FilenameFilter {
    
    public final int filterType;
    
    public LogFileFilter(int filterType) {
        this.filterType = filterType;
    }
    
    @Override
    public final boolean accept(File file, String name) {
        // The file argument is ignored by the name-only cases and is passed on only to the helper
        // cases.
        switch (filterType) {
            case 0:
                return UploadLogUtil.acceptUserLogFile(file, name);
            case 1:
                return name.startsWith("event");
            // Names must start with "event" and must not end with "_": "event1" passes, while
            // "event_" and "log1" fail.
            case 2:
                return name.startsWith("event") && !name.endsWith("_");
            case 3:
                return OSVPPictureSearchCapturer.acceptCaptureFile(file, name);
            case 4:
                return name.startsWith("aqs.");
            case 5:
                return name.startsWith(".ae");
            // Any type other than 0 to 5, negatives included, falls through to
            // DevFileManager.acceptUlogFile.
            default:
                return DevFileManager.acceptUlogFile(file, name);
        }
    }
}
