// Stand-in for the vendor's stream SDK (EZTokenData), written for this project from
// its callers: the token answer a token listener hands back to the stream client.
package com.ez.stream;

public class EZTokenData {
    public String token;
    /** 0 when a token is given, -1 when none is. */
    public int ret;
}
