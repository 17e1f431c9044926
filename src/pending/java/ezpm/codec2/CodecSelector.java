/*
 * MediaCodecSelector that answers decoder queries either directly from MediaCodecUtil or through
 * MediaCodecSelector's static helper, passing the three query arguments through unchanged.
 */
package ezpm.codec2;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public final class CodecSelector implements MediaCodecSelector {

	public final int kind;

	public CodecSelector(int aKind) {
		this.kind = aKind;
	}

	@Override
	public final List getDecoderInfos(@NonNull final String aMimeType, final boolean aRequiresSecureDecoder, final boolean aRequiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
		return switch(kind) {
			case 0 -> MediaCodecUtil.getDecoderInfos(aMimeType, aRequiresSecureDecoder, aRequiresTunnelingDecoder);
			// Any non-zero kind uses the helper; query errors propagate as DecoderQueryException.
			default -> MediaCodecSelector.a(aMimeType, aRequiresSecureDecoder, aRequiresTunnelingDecoder);
		};
	}
}
