// Stand-in for the vendor's downloader SDK (EZTimelapseDownloader), written for
// this project from its callers; see EZBaseDownloader for what it does.
package com.ez.downloader;

import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

public class EZTimelapseDownloader extends EZBaseDownloader {

    public EZTimelapseDownloader(EZStreamClientManager manager, InitParam param, String filePath) {
    }
}
