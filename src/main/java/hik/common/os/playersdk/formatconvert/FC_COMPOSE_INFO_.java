/*
 * JNA struct of eight floats that places one stream's picture relative to another: a source
 * rectangle given by position, width and height, and a base rectangle in the same form. The
 * constructor's docs describe the source as the smaller stream and the base as the larger one.
 * Memory follows getFieldOrder, not declaration order.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_COMPOSE_INFO_  extends Structure {
    public FC_COMPOSE_INFO_() {
    }

    @Override
    public List<String> getFieldOrder() {
        // Each string must equal a field name character for character, or JNA rejects the layout
        // when the struct is first used.
        return Arrays.asList(  "fSrcX",  "fSrcY",  "fSrcWdith",  "fSrcHeight",  "fBaseX",  "fBaseY",  "fBaseWdith",  "fBaseHeight"  );
    }

    /**
     * @param fSrcX      小码流显示位置X
     * @param fSrcY      小码流显示位置Y
     * @param fSrcWdith  小码流显示长度
     * @param fSrcHeight 小码流显示高度
     * @param fBaseX     大码流显示位置X
     * @param fBaseY     大码流显示位置Y
     * @param fBaseWdith 大码流显示长度
     * @param fBaseHeight 大码流显示高度
     */
    public FC_COMPOSE_INFO_(float fSrcX, float fSrcY, float fSrcWdith, float fSrcHeight, float fBaseX, float fBaseY, float fBaseWdith, float fBaseHeight) {
        // Sets only the Java fields; JNA copies them to native memory on write() or when the
        // struct is passed to a native call.
        super();
        this.fSrcX = fSrcX;
        this.fSrcY = fSrcY;
        this.fSrcWdith = fSrcWdith;
        this.fSrcHeight = fSrcHeight;
        this.fBaseX = fBaseX;
        this.fBaseY = fBaseY;
        this.fBaseWdith = fBaseWdith;
        this.fBaseHeight = fBaseHeight;
    }
    public FC_COMPOSE_INFO_(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends FC_COMPOSE_INFO_ implements Structure.ByReference {

    };
    public static class ByValue extends FC_COMPOSE_INFO_ implements Structure.ByValue {

    };
    public float fSrcX;
    public float fSrcY;
    public float fSrcWdith;
    public float fSrcHeight;
    public float fBaseX;
    public float fBaseY;
    public float fBaseWdith;
    public float fBaseHeight;
}
