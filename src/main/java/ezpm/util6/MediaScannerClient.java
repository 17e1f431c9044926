/*
 * Callback for a MediaScanner's connection: once connected it requests a scan of the pending file
 * and its MIME type, and it disconnects when any scan completes.
 */
package ezpm.util6;

import android.media.MediaScannerConnection;
import android.net.Uri;

import hik.business.os.convergence.component.utils.MediaScanner;

/**
 * sd卡刷新扫描
 */
public final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerClient(MediaScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onMediaScannerConnected() {
        MediaScanner scanner = this.scanner;
        if (scanner.filePath != null) {
            scanner.connection.scanFile(scanner.filePath, scanner.mimeType);
        }

        // Clearing the path after the request means a later reconnect finds it null and does not
        // scan the same file again.
        scanner.filePath = null;
        scanner.mimeType = null;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        this.scanner.connection.disconnect();
    }

    public final MediaScanner scanner;
}
