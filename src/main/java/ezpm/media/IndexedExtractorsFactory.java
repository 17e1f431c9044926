/*
 * A Media3 ExtractorsFactory that gives the extractors for one container format, picked by index,
 * instead of the full default set. Each call forwards to that format's own FACTORY. Index 1 gives
 * ExtractorsFactory.EMPTY, which is an empty array. Any index outside 0 to 13 gets the TS
 * extractor.
 */
package ezpm.media;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

public final class IndexedExtractorsFactory implements ExtractorsFactory {
    /**
     * 0 WAV, 2 AMR, 3 FLAC, 4 FLV, 5 Matroska, 6 MP3, 7 fragmented MP4, 8 MP4, 9 Ogg, 10 AC-3, 11
     * AC-4, 12 ADTS, 13 PS; any other value means TS.
     */
    public final int index;

    public IndexedExtractorsFactory(int i) {
        this.index = i;
    }

    @Override
    public final Extractor[] createExtractors() {
        switch (this.index) {
            case 0:
                return WavExtractor.FACTORY.createExtractors();
            case 1:
                // With no extractors returned, a source built on index 1 recognizes no input
                // format at all.
                return ExtractorsFactory.EMPTY.createExtractors();
            case 2:
                return AmrExtractor.FACTORY.createExtractors();
            case 3:
                return FlacExtractor.FACTORY.createExtractors();
            case 4:
                return FlvExtractor.FACTORY.createExtractors();
            case 5:
                return MatroskaExtractor.FACTORY.createExtractors();
            case 6:
                return Mp3Extractor.FACTORY.createExtractors();
            case 7:
                return FragmentedMp4Extractor.FACTORY.createExtractors();
            case 8:
                return Mp4Extractor.FACTORY.createExtractors();
            case 9:
                return OggExtractor.FACTORY.createExtractors();
            case 10:
                return Ac3Extractor.FACTORY.createExtractors();
            case 11:
                return Ac4Extractor.FACTORY.createExtractors();
            case 12:
                return AdtsExtractor.FACTORY.createExtractors();
            case 13:
                return PsExtractor.FACTORY.createExtractors();
            // Negative indexes and those above 13 land here too, so 14 and -1 both give TS
            // extractors.
            default:
                return TsExtractor.FACTORY.createExtractors();
        }
    }
}
