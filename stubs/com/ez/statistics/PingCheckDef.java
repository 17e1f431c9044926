// Stand-in for the vendor's network check SDK (PingCheckDef), written for this
// project from its callers, which only name its request and answer types.
package com.ez.statistics;

public class PingCheckDef {

    public static class PingCheckReq {
    }

    public static class PingCheckRsp {
    }
}
