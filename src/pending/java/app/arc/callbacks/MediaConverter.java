/*
 * A Guava Function that converts one object per call, with kind fixed at construction choosing
 * among thirty branches. Most branches pair a media3 type with Bundle: toBundle serializes and the
 * matching static fromBundle rebuilds, as kinds 2 and 3 do for TrackGroup or 20 and 21 for
 * Tracks.Group. A few delegate to static helpers on media3 or Guava classes, and kinds 26 to 28
 * read an Iterable's iterator or a Range's bounds. The argument is cast to the type its kind
 * expects, so a mismatch throws ClassCastException.
 */
package app.arc.callbacks;

import android.os.Bundle;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;
import com.google.common.collect.Range;
import com.google.common.collect.TreeBasedTable;

import java.util.Map;

// Shared converter; kind picks the conversion to apply.
public final class MediaConverter implements Function
{
    public final int kind;

    public MediaConverter(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj)
    {
        // The serialize and restore pairs are 2/3, 4/6, 5/7, 8/9, 11/13, 12/14, 18/19 and 20/21.
        // Kinds 15, 16, 17 and 24 only restore from a Bundle.
        switch (this.kind)
        {
            case 0:
                return BundledExtractorsAdapter.a((Extractor)obj);
            case 1:
                return TrackGroupArray.a((TrackGroup)obj);
            case 2:
                return ((TrackGroup)obj).toBundle();
            case 3:
                return TrackGroup.fromBundle((Bundle)obj);
            case 4:
                return ((TrackGroupArray)obj).toBundle();
            case 5:
                return ((DefaultTrackSelector.SelectionOverride)obj).toBundle();
            case 6:
                return TrackGroupArray.fromBundle((Bundle)obj);
            case 7:
                return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle)obj);
            case 8:
                return ((Label)obj).toBundle();
            case 9:
                return Label.fromBundle((Bundle)obj);
            case 10:
                return Format.a((Label)obj);
            case 11:
                return ((StreamKey)obj).toBundle();
            case 12:
                return ((MediaItem.SubtitleConfiguration)obj).toBundle();
            case 13:
                return StreamKey.fromBundle((Bundle)obj);
            case 14:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle)obj);
            case 15:
                return Timeline.Window.fromBundle((Bundle)obj);
            case 16:
                return Timeline.Period.fromBundle((Bundle)obj);
            case 17:
                return Format.fromBundle((Bundle)obj);
            case 18:
                return ((TrackSelectionOverride)obj).toBundle();
            case 19:
                return TrackSelectionOverride.fromBundle((Bundle)obj);
            case 20:
                return ((Tracks.Group)obj).toBundle();
            case 21:
                return Tracks.Group.fromBundle((Bundle)obj);
            case 22:
                return DefaultGainProvider.Builder.b((Pair)obj);
            case 23:
                return CueGroup.a((Cue)obj);
            case 24:
                return Cue.fromBundle((Bundle)obj);
            // Unlike the other serializing kinds, this one calls toBinderBasedBundle instead of
            // toBundle.
            case 25:
                return ((Cue)obj).toBinderBasedBundle();
            case 26:
                return ((Iterable)obj).iterator();
            case 27:
                return ((Range)obj).upperBound();
            case 28:
                return ((Range)obj).lowerBound();
            // Kind 29, any larger value and any negative value all land here and need a Map
            // argument.
            default:
                return TreeBasedTable.a((Map)obj);
        }
    }
}
