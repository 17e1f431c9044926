/*
 * Holds four timeout-related string settings, each defaulting to empty rather than null, and
 * toString prints them as name='value' pairs.
 */
package com.ez.stream;

public class EZTimeoutParam {
    public String cydalin = "";
    public String casclient = "";
    public String streamclient = "";
    public String ttsclient = "";

    @Override
    public String toString() {
        return new StringBuilder().append("EZTimeoutParam{cydalin='").append(this.cydalin).append("', casclient='").append(this.casclient).append("', streamclient='").append(this.streamclient).append("', ttsclient='").append(this.ttsclient).append("'}").toString();
    }
}
