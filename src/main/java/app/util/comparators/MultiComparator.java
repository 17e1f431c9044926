package app.util.comparators;

import android.net.wifi.WifiConfiguration;



import hik.business.os.convergence.component.widget.easychartwidget.HollowPieChart;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

/**
 * A utility class to host several comparators.
 * <p>Implement a single comparator for sorting.
 * </p>
 */
public final class MultiComparator implements Comparator {
    public final int selector;

    public MultiComparator(int selector) {
        this.selector = selector;
    }

    /**
     * Ordering is fixed per instance by selector; both arguments must be of the type that case
     * casts to. A selector with no case of its own throws.
     */
    @Override
    public final int compare(Object a1, Object b1) {
        switch (selector) {
            case 0: {
                final Float fA = (Float) a1;
                final Float fB = (Float) b1;
                // (a compiler-written read of a HollowPieChart static stood here; the class has none)
                // Float.compare puts -0.0 before 0.0 and NaN after every other value, so NaN
                // entries sort last.
                return Float.compare(fA, fB);
            }
            // Selectors 1-3 (Compose's AndroidPrefetchScheduler, LazyLayoutMeasuredItem and LayoutNode orderings), 7 (Compose text's
            // LayoutIntrinsics), 8, 9, 11, 14, 15 and the former default (media3's track selection, cache evictor, slow-motion
            // segments, DASH base URLs and HLS interstitial attributes) and 12 (CameraX's OptionsBundle): those libraries' own
            // comparators, merged here by R8 under their short names; nothing in the program builds them.
            case 4: {
                final File fA2 = (File) a1;
                final File fB2 = (File) b1;
                // Arguments are swapped, so names sort in descending order, for example "b.log"
                // before "a.log".
                return fB2.getName().compareTo(fA2.getName());
            }
            // Selector 5 (file names by an ezpm FileNameConfig prefix length, in no file): nothing builds it.
            case 6: {
                final Comparable c1 = (Comparable) a1;
                final Comparable c2 = (Comparable) b1;
                // Natural ordering; a null element throws NullPointerException.
                return c1.compareTo(c2);
            }
            case 10: {
                final hik.common.os.playersdk.record.CloudRecordFile f1 = (hik.common.os.playersdk.record.CloudRecordFile) a1;
                final hik.common.os.playersdk.record.CloudRecordFile f2 = (hik.common.os.playersdk.record.CloudRecordFile) b1;
                return hik.common.os.playersdk.internal.OpenRemoteImpl.compareByStartTime(f1, f2);
            }
            case 13: {
                final Double fA4 = (Double) a1;
                final Double fB4 = (Double) b1;
                // Same rule as Float.compare: NaN sorts last and -0.0 before 0.0.
                return fA4.compareTo(fB4);
            }
            // Selector 16 (RepositoryManager.compareArcUsedRecordEntries, in no file): nothing builds it.
            case 17: {
                final ArcModel aV1 = (ArcModel) a1;
                final ArcModel aV2 = (ArcModel) b1;
                int ret = 0;
                try {
                    // A null company name sorts first; any other exception is swallowed and leaves
                    // the pair tied at 0.
                    ret = aV1.getCompanyName() == null ? (aV2.getCompanyName() == null ? 0 : -1)
                            : (aV2.getCompanyName() == null ? 1
                            : aV1.getCompanyName().compareTo(aV2.getCompanyName()));
                } catch (Exception ignored) {
                }
                return ret;
            }
            case 18: {
                final ArcModel aV1 = (ArcModel) a1;
                final ArcModel aV2 = (ArcModel) b1;
                int ret = 0;
                try {
                    // Same ordering as case 17: a null company name first, any other exception
                    // giving 0.
                    ret = aV1.getCompanyName() == null ? (aV2.getCompanyName() == null ? 0 : -1)
                            : (aV2.getCompanyName() == null ? 1
                            : aV1.getCompanyName().compareTo(aV2.getCompanyName()));
                } catch (Exception ignored) {
                }
                return ret;
            }
            case 19: {
                final File fA5 = (File) a1;
                final File fB5 = (File) b1;
                // Arguments are swapped, so the newest file comes first. File.lastModified returns
                // 0 for a missing file, which sorts it last.
                return Long.compare(fB5.lastModified(), fA5.lastModified());
            }
            // Selector 20 (ezpm SortableItem / SortableEntry keys, in no file): nothing builds it.
            case 21: {
                final WifiConfiguration fA6 = (WifiConfiguration) a1;
                final WifiConfiguration fB6 = (WifiConfiguration) b1;
                // Ascending by priority: lower priority values come first.
                return fA6.priority - fB6.priority;
            }
            default:
                throw new IllegalStateException("MultiComparator selector " + selector);
        }
    }
}
