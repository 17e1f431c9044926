// Stand-in for the vendor's stream SDK (QoSTalkParam), written for this project from
// its callers: the talk server settings handed to EZVoiceTalk.
package com.ez.stream;

public class QoSTalkParam {
    public String serverIp;
    public int serverPort;
    public int tlsPort;
    public int supportTLS;
    public String publicKey;
    public int publicKeyVersion;
}
