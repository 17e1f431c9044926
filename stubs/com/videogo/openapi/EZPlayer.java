// Stand-in for the vendor's open SDK player (EZPlayer), which no registry serves;
// written for this project from its callers. It keeps the surface and handler it is given and opens
// when asked, but no stream reaches it and nothing is decoded: a player that opens and shows no
// picture. It posts no message to the handler.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

public class EZPlayer {

    private SurfaceHolder surfaceHolder;
    private Handler handler;
    private String verifyCode;

    public boolean setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
        return true;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean startRealPlay() {
        return true;
    }

    public boolean openSound() {
        return true;
    }

    public boolean closeSound() {
        return true;
    }
}
