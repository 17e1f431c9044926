/*
 * Mutable holder of three player options: a hardware-decode flag, a render-private-data flag and
 * an integer AES key type. Values are set through the constructors or the setters.
 */
package hik.common.os.hiplayer.player.sdk;

public class HiPlayerConfigParam {
    private boolean mHardwareDecode = false;

    private boolean mRenderPrivateData = false;

    /**
     * Stays 1 when the no-argument or two-argument constructor is used. Only the three-argument
     * constructor or setAESKeyType changes it.
     */
    private int mAESKeyType = 1;

    public HiPlayerConfigParam() {
    }

    /**
     * Sets only the two flags and leaves mAESKeyType at its default of 1.
     */
    public HiPlayerConfigParam(boolean hardwareDecode, boolean renderPrivateData) {
        mHardwareDecode = hardwareDecode;
        mRenderPrivateData = renderPrivateData;
    }


    public HiPlayerConfigParam(boolean hardwareDecode, boolean renderPrivateData, int aesKeyType) {
        mHardwareDecode = hardwareDecode;
        mRenderPrivateData = renderPrivateData;
        mAESKeyType = aesKeyType;
    }




    public boolean isHardwareDecode() {
        return mHardwareDecode;
    }

    public boolean isRenderPrivateData() {
        return mRenderPrivateData;
    }

    public int getAESKeyType() { return mAESKeyType; }

    public void setHardwareDecode(boolean hardwareDecode) {
        mHardwareDecode = hardwareDecode;
    }

    public void setRenderPrivateData(boolean renderPrivateData) {
        mRenderPrivateData = renderPrivateData;
    }

    public void setAESKeyType(int AESKeyType) { mAESKeyType = AESKeyType; }
}
