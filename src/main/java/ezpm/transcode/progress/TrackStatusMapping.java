/*
 * Maps TrackStatus ordinals to case numbers 1 to 4 (ABSENT, REMOVING, PASS_THROUGH, COMPRESSING),
 * and any constant not listed maps to 0. Unlike a guarded mapping, a constant missing at run time
 * makes class initialization fail.
 */
package ezpm.transcode.progress;

import com.otaliastudios.transcoder.common.TrackStatus;

public abstract class TrackStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TrackStatus.values().length];
        mapping[TrackStatus.ABSENT.ordinal()] = 1;
        mapping[TrackStatus.REMOVING.ordinal()] = 2;
        mapping[TrackStatus.PASS_THROUGH.ordinal()] = 3;
        mapping[TrackStatus.COMPRESSING.ordinal()] = 4;
        $EnumSwitchMapping$0 = mapping;
    }
}
