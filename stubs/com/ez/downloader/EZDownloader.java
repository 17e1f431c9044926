// Stand-in for the vendor's downloader SDK (EZDownloader), written for this project
// from its callers; see EZBaseDownloader for what it does.
package com.ez.downloader;

import com.ez.stream.EZStreamClientManager;
import com.ez.stream.InitParam;

public class EZDownloader extends EZBaseDownloader {

    public EZDownloader(EZStreamClientManager manager, InitParam param, String filePath) {
    }

    /** linkParam is an EZLinkParam, a class of the project's own tree (stubs cannot name it). */
    public EZDownloader(EZStreamClientManager manager, Object linkParam, String filePath) {
    }
}
