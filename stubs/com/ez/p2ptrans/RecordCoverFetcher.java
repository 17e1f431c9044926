// Stand-in for the vendor's P2P cover fetcher (RecordCoverFetcher), which no
// registry serves; written for this project from its callers. It opens no connection and nothing
// leaves this machine. It answers as a device that is there and idle: start() reports the link up
// (msg 1), and each cover request is accepted and answered with an empty picture. Answers come on the
// fetcher's own thread, as a transfer SDK's would, and stop after stop().
package com.ez.p2ptrans;

import com.ez.jna.EZP2PRecordCoverJNA;
import com.ez.jna.EZStreamSDKJNA;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class RecordCoverFetcher {

    private static final ExecutorService ANSWERS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "record-cover-fetcher");
        thread.setDaemon(true);
        return thread;
    });

    private volatile RecordCoverCallback callback;
    private volatile boolean started;

    public RecordCoverFetcher(EZP2PBaseFetcher.EZP2PTransParam param) {
    }

    public void setCallback(RecordCoverCallback callback) {
        this.callback = callback;
    }

    public void start() {
        started = true;
        answer(cb -> cb.onMsg(1));
    }

    public void stop() {
        started = false;
    }

    public int requestRecordCover(EZP2PRecordCoverJNA.EZRecordReq req) {
        if (!started) {
            return -1;
        }
        EZP2PRecordCoverJNA.EZRecordResp resp = new EZP2PRecordCoverJNA.EZRecordResp();
        resp.seq = req.seq;
        answer(cb -> cb.onRespData(resp, new byte[0]));
        return 0;
    }

    public int requestRecordCover(EZStreamSDKJNA.EZRecordReq req) {
        if (!started) {
            return -1;
        }
        EZStreamSDKJNA.EZRecordResp resp = new EZStreamSDKJNA.EZRecordResp();
        resp.seq = req.seq;
        answer(cb -> cb.onRespData(resp, new byte[0]));
        return 0;
    }

    private void answer(Consumer<RecordCoverCallback> call) {
        ANSWERS.execute(() -> {
            RecordCoverCallback cb = callback;
            if (started && cb != null) {
                call.accept(cb);
            }
        });
    }
}
