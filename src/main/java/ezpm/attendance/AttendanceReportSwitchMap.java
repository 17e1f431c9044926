/*
 * Lookup tables that turn an attendance report enum constant into a small case number for
 * switching. Each array has one slot per enum constant, indexed by ordinal. Constants listed here
 * get the numbers shown, and every other slot stays 0. For example, Downloading maps to 1, and any
 * other download state maps to 0.
 */
package ezpm.attendance;

import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportDownloadState;
import hik.business.os.aichatviewmodel.viewmodel.custom.attendanceReportResult.AttendanceReportFileType;

public abstract class AttendanceReportSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[AttendanceReportDownloadState.values().length];
        try {
            iArr[AttendanceReportDownloadState.Downloading.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
        // File types map to 1 through 4 in the order Pdf, Txt, Xls, Unknown. A NoSuchFieldError,
        // raised when a constant is absent at run time, is swallowed, so that slot is left at 0.
        int[] iArr2 = new int[AttendanceReportFileType.values().length];
        try {
            iArr2[AttendanceReportFileType.Pdf.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[AttendanceReportFileType.Txt.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[AttendanceReportFileType.Xls.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[AttendanceReportFileType.Unknown.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
