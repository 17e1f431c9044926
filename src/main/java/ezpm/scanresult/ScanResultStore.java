package ezpm.scanresult;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.hcc.qrcode.entity.Barcode;

/**
 * Holds the scan results that the Flutter side last handed over (HPCEntryImpl.updateHpc's
 * "scanResultList"). Each call replaces the stored list, an empty one included.
 */
public final class ScanResultStore {
    private static List<Barcode> recentlyScanResult = new ArrayList<>();

    private ScanResultStore() {
    }

    public static void setRecentlyScanResult(List<Barcode> list) {
        recentlyScanResult = list;
    }
}
