/*
 * Selects a rectangular sub-area of a source picture as fractions of the picture's width and
 * height. It holds four floats, 16 bytes in native memory.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_SUBGRAPH_INFO_STRU extends Structure{
    public static class ByReference extends FC_SUBGRAPH_INFO_STRU implements Structure.ByReference {

    }

    public static class ByValue extends FC_SUBGRAPH_INFO_STRU implements Structure.ByValue {

    }


    public float fStartPosXRatio; //图像来源左上角X起始位置的图像宽度比例，取值（0~1）
    public float fStartPosYRatio; //图像来源左上角Y起始位置的图像高度比例，取值（0~1）
    public float fWdithRatio; //编码子图宽度占图像源的图像宽度比例，取值范围（大于0小于等于1）
    public float fHeightRatio; //编码子图高度占图像源的图像高度比例，取值范围（大于0小于等于1）

    public FC_SUBGRAPH_INFO_STRU() {
        super();
    }


    /**
     * Stores the ratios unchecked. For a 1920 by 1080 source, start ratios 0.25 and 0.5 with size
     * ratios 0.5 and 0.5 give an area starting at pixel 480, 540 that is 960 by 540.
     */
    public FC_SUBGRAPH_INFO_STRU(float fStartPosXRatio, float fStartPosYRatio, float fWdithRatio, float fHeightRatio) {
        super();
        this.fStartPosXRatio = fStartPosXRatio;
        this.fStartPosYRatio = fStartPosYRatio;
        this.fWdithRatio = fWdithRatio;
        this.fHeightRatio = fHeightRatio;
    }

    public FC_SUBGRAPH_INFO_STRU(Pointer peer) {
        super(peer);
    }

    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("fStartPosXRatio","fStartPosYRatio","fWdithRatio","fHeightRatio");
    }
}
