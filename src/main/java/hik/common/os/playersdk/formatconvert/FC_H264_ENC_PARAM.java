/*
 * JNA struct of H.264 encoder parameters whose only member is a nested rate-control struct holding
 * a bit rate and a rate-control mode. Because rc is declared as the plain nested type and not
 * ByReference, JNA lays it out inline, so the outer struct's native size equals those two ints.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_H264_ENC_PARAM  extends Structure{
    public FC_H264_ENC_PARAM() {
    }

    @Override
    public List<String> getFieldOrder() {
        return Arrays.asList(
                "rc"
        );
    }

    public FC_H264_ENC_PARAM(FC_H264_ENC_PARAM.rc_struct rc) {
        super();
        this.rc = rc;

    }
    public FC_H264_ENC_PARAM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends FC_H264_ENC_PARAM implements Structure.ByReference {

    };
    public static class ByValue extends FC_H264_ENC_PARAM implements Structure.ByValue {

    };
    public rc_struct rc;

    public static class rc_struct extends Structure {
        public rc_struct() {
        }

        @Override
        public List<String> getFieldOrder() {
            return Arrays.asList(
                    "nBitRate", "nRateControlMode"
            );
        }

        /**
         * Sets only the Java fields; native memory is updated when the outer struct is written or
         * passed to a native call.
         */
        public rc_struct(int nBitRate, int nRateControlMode) {
            super();
            this.nBitRate = nBitRate;
            this.nRateControlMode = nRateControlMode;
        }
        public rc_struct(Pointer peer) {
            super(peer);
        }
        public static class ByReference extends rc_struct implements Structure.ByReference {

        };
        public static class ByValue extends rc_struct implements Structure.ByValue {

        };
        public int nBitRate;
        /**
         * The mode code is passed through unchecked, and the native encoder gives it its meaning.
         */
        public int nRateControlMode;
    }


}
