/*
 * Holds one stream encryption flag. It carries no XML annotations, so it is filled through its
 * setter and defaults to false.
 */
package hik.business.os.convergence.model.bean.isapi.response;

public class BoxProxyDeviceStreamFormat {
    private boolean streamEncryption;

    public boolean isStreamEncryption() {
        return streamEncryption;
    }

    public void setStreamEncryption(boolean streamEncryption) {
        this.streamEncryption = streamEncryption;
    }
}
