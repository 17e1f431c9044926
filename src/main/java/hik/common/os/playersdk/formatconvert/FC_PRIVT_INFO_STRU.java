/*
 * Carries a private-information type and the track id it belongs to as two consecutive ints. They
 * take eight bytes with no padding and are exchanged with the native library through JNA.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_PRIVT_INFO_STRU extends Structure {
    public static class ByReference extends FC_PRIVT_INFO_STRU implements Structure.ByReference {
    }

    public static class ByValue extends FC_PRIVT_INFO_STRU implements Structure.ByValue {

    }

    public int nType;          //媒体私有信息类型
    public int nTrackId;           //此私有信息所属track


    public FC_PRIVT_INFO_STRU() {
        super();
    }

    /**
     * Stores the two values with no range check on either.
     */
    public FC_PRIVT_INFO_STRU(int nType, int nTrackId) {
        super();
        this.nType = nType;
        this.nTrackId = nTrackId;
    }



    public FC_PRIVT_INFO_STRU(Pointer peer) {
        super(peer);
    }

    /**
     * The order must stay nType then nTrackId to match the native layout.
     */
    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("nType","nTrackId");
    }
}
