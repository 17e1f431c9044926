/*
 * Gathers the start-up parameters of a video encoder: picture size, GOP size and frame rate, an
 * encoder-specific parameter block held in a JNA union, the codec type and the YUV format. The
 * union overlays the parameter structures of the different encoder implementations in one block
 * sized for the largest. setType chooses which member JNA writes to native memory, so the member
 * that is filled must also be the one selected. The whole structure goes to native code as one
 * contiguous block in the order getFieldOrder gives.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

public class FC_VENC_INIT_PARAM_STRU extends Structure {
    public static class ByReference extends FC_VENC_INIT_PARAM_STRU implements Structure.ByReference {

    }

    public static class ByValue extends FC_VENC_INIT_PARAM_STRU implements Structure.ByValue {

    }

    public int nPicWidth;             //编码图像宽
    public int nPicHeight;            //编码图像高
    public int nGopSize;              //gop数
    public float fFrameRate;                     //帧率
    /**
     * Every member starts at the same address, and only the member selected with setType is
     * written to native memory.
     */
    public static class unEncSpecific_union extends Union{//针对不同实现的编码器，分布定义其初始化时的参数
        public unEncSpecific_union() {
            super();
        }

        /**
         * Each typed constructor calls setType before assigning its member, so a union built this
         * way writes that encoder's parameters and no other.
         */
        public unEncSpecific_union(FC_OPENH264_ENC_PARAM stOpenH264Param) {
            super();
            setType(FC_OPENH264_ENC_PARAM.class);
            this.stOpenH264Param = stOpenH264Param;
        }
        public unEncSpecific_union(FC_H264_ENC_PARAM stH264EncParam) {
            super();
            setType(FC_H264_ENC_PARAM.class);
            this.stH264EncParam = stH264EncParam;
        }
        public unEncSpecific_union(FC_H265_ENC_PARAM stH265EncParam) {
            super();
            setType(FC_H265_ENC_PARAM.class);
            this.stH265EncParam = stH265EncParam;
        }
        public unEncSpecific_union(FC_HWENC_PARAM stHWEncEnParam) {
            super();
            setType(FC_HWENC_PARAM.class);
            this.stHWEncEnParam = stHWEncEnParam;
        }
        /**
         * Maps the union onto existing native memory with no member selected, so setType has to be
         * called before writing.
         */
        public unEncSpecific_union(Pointer pointer){
            super(pointer);
        }
        public static class ByValue extends unEncSpecific_union implements com.sun.jna.Structure.ByValue {}
        public static class ByReference extends unEncSpecific_union implements com.sun.jna.Structure.ByReference {}
        public FC_OPENH264_ENC_PARAM stOpenH264Param;                     //openH264参数
        /**
         * h264 编码参数
         */
        public FC_H264_ENC_PARAM stH264EncParam;             // h264 编码参数
        /**
         * H265编码参数
         */
        public FC_H265_ENC_PARAM stH265EncParam;              //H265编码参数
        /**
         * 硬件编码参数
         */
        public FC_HWENC_PARAM  stHWEncEnParam;                    // 硬件编码参数
    }
    /**
     * Embedded by value: the union's full size, that of its largest member, sits inline between
     * fFrameRate and enCodecType.
     */
    public unEncSpecific_union unEncSpecific;
    public int enCodecType;                     //编码库类型，参见 FC_CODEC_TYPE
    public int nYUVFormat;  //仅在视频硬解输出回调YUV时有效，0:YV12, 1:YUV420, 其余：YUV420

    public FC_VENC_INIT_PARAM_STRU() {
        super();
    }

    /**
     * Stores the union as given. Its active member is whichever was selected when it was built or
     * by a later setType call.
     */
    public FC_VENC_INIT_PARAM_STRU(int nPicWidth, int nPicHeight, int nGopSize, float fFrameRate, unEncSpecific_union unEncSpecific, int enCodecType, int nYUVFormat) {
        super();
        this.nPicWidth = nPicWidth;
        this.nPicHeight = nPicHeight;
        this.nGopSize = nGopSize;
        this.fFrameRate = fFrameRate;
        this.unEncSpecific = unEncSpecific;
        this.enCodecType = enCodecType;
        this.nYUVFormat = nYUVFormat;
    }

    public FC_VENC_INIT_PARAM_STRU(Pointer peer) {
        super(peer);
    }

    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("nPicWidth","nPicHeight","nGopSize","fFrameRate","unEncSpecific","enCodecType","nYUVFormat");
    }
}
