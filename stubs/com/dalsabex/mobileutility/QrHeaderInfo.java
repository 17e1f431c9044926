// Stand-in for the vendor's QR-code utility (a native library that no registry serves), written
// for this project from its callers: the header of a versioned code.
package com.dalsabex.mobileutility;

public final class QrHeaderInfo {
    private final String version;

    public QrHeaderInfo(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
