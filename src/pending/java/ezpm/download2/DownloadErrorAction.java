/*
 * Adapts one of two IPDeviceDownloader static error handlers to Kotlin's one-argument Function1.
 * The constructor binds the downloader, the path and an index. invoke passes these on with the
 * received Throwable and returns the handler's result.
 */
package ezpm.download2;

import hik.common.os.playersdk.stream.DownloadPath;
import hik.common.os.playersdk.stream.local.IPDeviceDownloader;

import kotlin.jvm.functions.Function1;

public final class DownloadErrorAction implements Function1 {
    public final int index;
    public final IPDeviceDownloader downloader;
    public final DownloadPath path;

    public DownloadErrorAction(IPDeviceDownloader iPDeviceDownloader, DownloadPath downloadPath, int i) {
        this.index = i;
        this.downloader = iPDeviceDownloader;
        this.path = downloadPath;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 selects handleStartError and any other value selects handleMulStartError. An
        // argument that is not a Throwable fails the cast with ClassCastException.
        switch (this.index) {
            case 0:
                IPDeviceDownloader iPDeviceDownloader = this.downloader;
                DownloadPath downloadPath = this.path;
                return IPDeviceDownloader.handleStartError(iPDeviceDownloader, downloadPath, (Throwable) obj);
            default:
                IPDeviceDownloader iPDeviceDownloader2 = this.downloader;
                DownloadPath downloadPath2 = this.path;
                return IPDeviceDownloader.handleMulStartError(iPDeviceDownloader2, downloadPath2, (Throwable) obj);
        }
    }
}
