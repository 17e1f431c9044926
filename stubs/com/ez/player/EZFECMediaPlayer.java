// Stand-in for the vendor's fish-eye stream player (EZFECMediaPlayer), written for this
// project from its callers. Like EZMediaPlayer it decodes nothing; with no picture there is nothing
// to correct, so no fish-eye sub port is created (-1) and the fish-eye calls report failure.
package com.ez.player;

import android.graphics.SurfaceTexture;

public class EZFECMediaPlayer extends EZMediaPlayer {

    private Object displayEx;

    public int createFEC(int placeType, int correctType) {
        return -1;
    }

    public void destroyFEC(int subPort) {
    }

    public void setFECDisplayCB(int subPort, PlayerFECDisplayCB callback) {
    }

    public boolean setParamFEC(int subPort, int updateType, float zoom, float wideScanOffset, float ptzX,
            float ptzY, float radiusLeft, float radiusTop, float radiusRight, float radiusBottom) {
        return false;
    }

    public boolean setPTZoutLineShowMode(int mode) {
        return false;
    }

    public boolean setAnimation(int subPort, int animationType, int curFrame, int totalFrames) {
        return false;
    }

    public boolean setFish3DRotate(int subPort, EZFECTransformElement element) {
        return false;
    }

    public EZFECTransformElement getFish3DRotate(int subPort) {
        return null;
    }

    public EZFECTransformElement getFish3DRotateSpecialView(int subPort) {
        return null;
    }

    public void setDisplayEx(int subPort, SurfaceTexture surface) {
    }

    /** The main window's display, as last set; the project only clears it. */
    public Object getDisplayEx() {
        return displayEx;
    }

    public void setDisplayEx(Object display) {
        displayEx = display;
    }

    public void refreshPlay() {
    }

    public interface PlayerFECDisplayCB {
        void onFECDisplay(int subPort, int reserved);
    }

    /** One step of a 3D fish-eye rotation. */
    public static class EZFECTransformElement {
        public float fValue;
    }
}
