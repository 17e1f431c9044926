/*
 * ExtractorsFactory that chooses one container extractor family by kind and passes the stored
 * SubtitleParser.Factory to it. Kind 0 selects Matroska, 1 fragmented MP4, 2 MP4, and any other
 * value MPEG-TS. Each branch returns the Extractor array from that class's static helper.
 */
package app.extractor;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;

public final class SubtitleExtractorsFactory implements ExtractorsFactory {
    public final int kind;
    public final SubtitleParser.Factory subtitleFactory;

    public SubtitleExtractorsFactory(SubtitleParser.Factory factory, int kind) {
        this.kind = kind;
        this.subtitleFactory = factory;
    }

    @Override
    public final Extractor[] createExtractors() {
        switch (kind) {
            case 0:
                return MatroskaExtractor.a(subtitleFactory);
            case 1:
                return FragmentedMp4Extractor.a(subtitleFactory);
            case 2:
                return Mp4Extractor.c(subtitleFactory);
            // The default branch covers 3 and every other kind, including negative ones, so an
            // unknown kind yields the TS extractors.
            default:
                return TsExtractor.b(subtitleFactory);
        }
    }
}
