// Stand-in for the vendor's P2P transfer SDK (RecordCoverCallback), written for this
// project from its callers. The project's code implements it in two shapes (one per structure set
// of the jna package), so every method has an empty default and each implementer overrides its own.
package com.ez.p2ptrans;

import com.ez.jna.EZP2PRecordCoverJNA;
import com.ez.jna.EZStreamSDKJNA;

public interface RecordCoverCallback {

    /** msg 1: the link is up. */
    default void onMsg(int msg) {
    }

    default void onError(int code) {
    }

    default void onRespData(EZP2PRecordCoverJNA.EZRecordResp resp, byte[] data) {
    }

    default void onRespData(EZStreamSDKJNA.EZRecordResp resp, byte[] data) {
    }
}
