/*
 * A no-argument callback that defers one of four calls until invoked. variant picks the call, and
 * the receiver, index, state and info fields are read differently for each variant. Variant 1
 * builds a parse error message; the others forward the four fields to ExposedDropdownMenuKt.g,
 * Media3MuxerImpl.b or MediaMuxerImpl.d.
 */
package ezpm.callbacks;

import android.media.MediaCodec;

import androidx.camera.video.internal.muxer.Media3MuxerImpl;
import androidx.camera.video.internal.muxer.MediaMuxerImpl;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.WindowBoundsCalculator;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import ezpm.parser.DigitParser;
import ezpm.parser.FieldSpec;
import ezpm.parser.ParseError;
import ezpm.text.StringBuilders;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function0;

public final class DropdownLambda implements Function0 {
    public final int variant;
    public final Object receiver;
    public final int index;
    public final Object state;
    public final Object info;
    /**
     * Fixes variant 1, capturing the input string, the parser, the position of the failing field
     * in the parser's field list, and the error.
     */
    public DropdownLambda(String input, DigitParser digitParser, int index, ParseError error) {
        this.variant = 1;
        this.receiver = input;
        this.state = digitParser;
        this.index = index;
        this.info = error;
    }

    public DropdownLambda(Object receiver, int index, Object state, Object info, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.index = index;
        this.state = state;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ExposedDropdownMenuKt.g((WindowBoundsCalculator) this.receiver, this.index, (MutableState) this.state, (MutableIntState) this.info);
            // Builds the text only when invoked. For example, input "1a", a field named "month"
            // and an error message "bad digit" give "Can not interpret the string '1a' as month:
            // bad digit". index must address an existing entry in the parser's fields, and that
            // entry is cast to FieldSpec.
            case 1:
                return StringBuilders.concat("Can not interpret the string '", (String) this.receiver, "' as ")
                        .append(((FieldSpec) ((DigitParser) this.state).fields.get(this.index)).name).append(": ")
                        .append(((ParseError) this.info).message()).toString();
            case 2:
                return Media3MuxerImpl.b((Media3MuxerImpl) this.receiver, this.index, (ByteBuffer) this.state, (MediaCodec.BufferInfo) this.info);
            // Any variant other than 0, 1 or 2 routes here.
            default:
                return MediaMuxerImpl.d((MediaMuxerImpl) this.receiver, this.index, (ByteBuffer) this.state, (MediaCodec.BufferInfo) this.info);
        }
    }
}
