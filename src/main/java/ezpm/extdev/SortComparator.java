/*
 * Raw Comparator that takes its ordering from the kind field, set at construction, so one class
 * serves many sort sites. Each kind casts both arguments to the type it expects, and a mismatched
 * element makes the cast throw ClassCastException. Most kinds delegate to Kotlin's compareValues,
 * which places null before any non-null value and otherwise uses compareTo. A few kinds swap the
 * arguments to sort in descending order. Kinds without a case use the arguments' natural ordering.
 */
package ezpm.extdev;

import hik.business.os.convergence.R;
import android.view.View;

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo;
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo;
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog;

import hik.common.os.axalarmmodule.api.model.HCCameraInfo;
import app.scenario.callback.ZoneLinkInfo;
import ezpm.measurement.ValueFormatter;
import ezpm.subsystem.AreaLinkItem;
import ezpm.util.AppContext;

import hik.business.os.convergence.model.bean.CheckInRule;
import hik.business.os.convergence.model.bean.param.SiteInviteParam;

import java.nio.charset.Charset;
import java.util.Comparator;

import javax.xml.namespace.QName;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * {@link Comparator} whose sort key is chosen by {@code kind}.
 */
public final class SortComparator implements Comparator {
    /**
     * Fixed at construction. Values with no case, such as 25, use natural ordering.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return ComparisonsKt.compareValues(((MultiSelectDialog.ItemInfo) p1).getId(), ((MultiSelectDialog.ItemInfo) p2).getId());
            case 1:
                // Any Number is accepted here. intValue drops fractions, so 2.7 and 2.1 compare as
                // equal.
                return ComparisonsKt.compareValues(((Number) p1).intValue(), ((Number) p2).intValue());
            case 2:
                return ComparisonsKt.compareValues(((Number) p1).intValue(), ((Number) p2).intValue());
            case 3:
            case 4:
                return ComparisonsKt.compareValues(((DeviceInfo) p1).getId(), ((DeviceInfo) p2).getId());
            case 5:
                return ComparisonsKt.compareValues(((AreaLinkItem) p1).getZoneIndex(), ((AreaLinkItem) p2).getZoneIndex());
            case 6:
                // A device with no dev type yields null, so it sorts ahead of every typed device.
                return ComparisonsKt.compareValues(((LinkExtDeviceInfo) p1).getDevType() != null ? ((LinkExtDeviceInfo) p1).getDevType().getNumber() : null, ((LinkExtDeviceInfo) p2).getDevType() != null ? ((LinkExtDeviceInfo) p2).getDevType().getNumber() : null);
            case 7:
            case 9:
                // Kinds 7 and 9 read the pair's first element, which must be an Integer or null.
                return ComparisonsKt.compareValues((Integer) ((Pair) p1).getFirst(), (Integer) ((Pair) p2).getFirst());
            case 8:
                // One device's channels by channel number (app's MultiCallback kind 11 sorts HCCameraInfo groups; DeviceInfo2.typeId was that number in another version's channel class).
                return ComparisonsKt.compareValues(((HCCameraInfo) p1).getChannelNo(), ((HCCameraInfo) p2).getChannelNo());
            case 10:
            case 15:
                return ComparisonsKt.compareValues(((MultiSelectDialog.ItemInfo) p1).getId(), ((MultiSelectDialog.ItemInfo) p2).getId());
            case 11:
                return ComparisonsKt.compareValues(((QName) p1).getLocalPart(), ((QName) p2).getLocalPart());
            case 12: // descending by total
                // The arguments are swapped, so a rule with total 10 comes before one with total
                // 3.
                return ComparisonsKt.compareValues(((CheckInRule) p2).getTotal(), ((CheckInRule) p1).getTotal());
            case 13:
                // Any comparison made with kind 13 or 14 throws.
                throw new ClassCastException();
            case 14:
                throw new ClassCastException();
            case 16:
                return ComparisonsKt.compareValues(((ZoneLinkInfo) p1).getZoneId(), ((ZoneLinkInfo) p2).getZoneId());
            case 17:
                return ComparisonsKt.compareValues(((ZoneLinkInfo) p1).getZoneId(), ((ZoneLinkInfo) p2).getZoneId());
            case 18:
                return ComparisonsKt.compareValues(((LinkExtDeviceInfo) p1).getDevType() != null ? ((LinkExtDeviceInfo) p1).getDevType().getNumber() : null, ((LinkExtDeviceInfo) p2).getDevType() != null ? ((LinkExtDeviceInfo) p2).getDevType().getNumber() : null);
            case 19:
                return ComparisonsKt.compareValues(((SiteInviteParam.DevicesBean.DetailsBean) p1).getPermission(), ((SiteInviteParam.DevicesBean.DetailsBean) p2).getPermission());
            case 20:
                return ComparisonsKt.compareValues(((SiteInviteParam.DevicesBean.DetailsBean) p1).getPermission(), ((SiteInviteParam.DevicesBean.DetailsBean) p2).getPermission());
            case 21: // views without a width tag sort first
                View view = (View) p1;
                View view2 = (View) p2;
                int i4 = R.id.tag_width;
                // Kinds 21 to 23 all order by the Float stored under the tag_width key. A tag that
                // is not a Float makes the cast throw.
                return ComparisonsKt.compareValues((Float) view.getTag(i4), (Float) view2.getTag(i4));
            case 22:
                View view3 = (View) p1;
                View view4 = (View) p2;
                int i5 = R.id.tag_width;
                return ComparisonsKt.compareValues((Float) view3.getTag(i5), (Float) view4.getTag(i5));
            case 23:
                View view5 = (View) p1;
                View view6 = (View) p2;
                int i6 = R.id.tag_width;
                return ComparisonsKt.compareValues((Float) view5.getTag(i6), (Float) view6.getTag(i6));
            case 24:
                // Orders by the formatters' class names as strings, so two instances of one class
                // compare as equal.
                return ((ValueFormatter) p1).getClass().getCanonicalName().compareTo(((ValueFormatter) p2).getClass().getCanonicalName());
            // kind 25 (charsets ordered by name): Ktor's HttpPlainText charset ordering, copied in by R8; nothing builds it
            case 26: // descending by the pair's second value
                // The arguments are swapped, so pairs with second values 0.9 and 0.5 keep that
                // order.
                return ComparisonsKt.compareValues((Float) ((Pair) p2).getSecond(), (Float) ((Pair) p1).getSecond());
            default:
                // Falls back to the first argument's natural order. A non-Comparable argument
                // throws ClassCastException.
                return ((Comparable) p1).compareTo(p2);
        }
    }
}
