/*
 * Runnable that resumes scanner analysis on the given controller: kind 0 calls
 * ScannerViewController.resumeAnalyze, and any other kind calls the static resumeAnalyze on
 * ScannerViewController$initView$2$2$1 with the same controller.
 */
package app.scanner;

import hik.common.os.hcc.qrcode.controller.ScannerViewController;
import hik.common.os.hcc.qrcode.controller.ScannerViewController$initView$2$2$1;

public final class ScannerTask implements Runnable {
    public final ScannerViewController controller;
    public final int kind;


    public ScannerTask(ScannerViewController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScannerViewController.resumeAnalyze(this.controller);
                return;
            default:
                ScannerViewController$initView$2$2$1.resumeAnalyze(this.controller);
                return;
        }
    }
}
