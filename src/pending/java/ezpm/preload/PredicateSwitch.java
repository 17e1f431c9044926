/*
 * Guava Predicate whose test is chosen by the kind given at construction. Each apply casts the
 * object to the type that kind expects and returns the boolean from a library check, two of which
 * are plain JDK and Guava calls. The result variable is named isInterface in every case, not only
 * case 5.
 */
package ezpm.preload;

import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.extractor.GaplessInfoHolder;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;

import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

public final class PredicateSwitch implements Predicate {

    public final int kind;

    public PredicateSwitch(int i) {
        this.kind = i;
    }

    @Override
    public final boolean apply(Object obj) {
        boolean isInterface;
        // The argument must match the kind: passing a String to kind 0, for example, fails the
        // cast with ClassCastException rather than returning false.
        switch (kind) {
            case 0:
                isInterface = DefaultPreloadManager.k((DefaultPreloadManager.PreloadStatus) obj);
                break;
            case 1:
                isInterface = GaplessInfoHolder.a((CommentFrame) obj);
                break;
            case 2:
                isInterface = GaplessInfoHolder.b((InternalFrame) obj);
                break;
            case 3:
                isInterface = HttpDataSource.a((String) obj);
                break;
            case 4:
                // Guava's ClassInfo.isTopLevel is true when the class name shows no nesting.
                isInterface = ((ClassPath.ClassInfo) obj).isTopLevel();
                break;
            case 5:
                // Class.isInterface is true for interfaces, including annotation types.
                isInterface = ((Class) obj).isInterface();
                break;
            case 6:
                isInterface = Mp3Extractor.a((TextInformationFrame) obj);
                break;
            case 7:
                isInterface = Mp4Extractor.f((MdtaMetadataEntry) obj);
                break;
            case 8:
                isInterface = Mp4Extractor.b((MdtaMetadataEntry) obj);
                break;
            case 9:
                isInterface = Mp4Extractor.e((MdtaMetadataEntry) obj);
                break;
            // Kinds above 9 and negative kinds all reach this HLS check.
            default:
                isInterface = DefaultHlsExtractorFactory.a((HlsTrackMetadataEntry) obj);
                break;
        }
        return isInterface;
    }
}
