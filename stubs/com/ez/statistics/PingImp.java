// Stand-in for the vendor's network check SDK (PingImp), written for this project
// from its callers, which only reach it through task dispatchers. The stand-in sends no ping, so the
// dispatched steps have nothing to do.
package com.ez.statistics;

public class PingImp {

    public static void dispatch(PingImp ping) {
    }

    public static void b(PingImp ping, PingCheckDef.PingCheckRsp rsp, boolean[] done) {
    }
}
