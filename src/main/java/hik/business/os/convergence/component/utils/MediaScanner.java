/*
 * Holds a MediaScannerConnection together with the path and MIME type for a scan. The constructor
 * only builds the connection, with a client that holds this instance, and does not connect it.
 */
package hik.business.os.convergence.component.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import ezpm.util6.MediaScannerClient;

/**
 * 介质扫描，用于通知系统媒体库更新数据
 */
public class MediaScanner {

    public MediaScannerConnection connection = null;

    /**
     * 要扫描的多媒体对象
     **/
    public String filePath = null;

    /**
     * 要扫描的多媒体对象MIME类型
     **/
    public String mimeType = null;

    public MediaScanner(Context context) {
        MediaScannerClient client = new MediaScannerClient(this);
        connection = new MediaScannerConnection(context, client);
    }
}
