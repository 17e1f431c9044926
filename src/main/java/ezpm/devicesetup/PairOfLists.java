package ezpm.devicesetup;

import java.util.List;

/**
 * The two result lists of the firmware query, zipped into one value: first the device risk
 * search beans, second the latest-firmware beans. Filled by the zip's combiner, read by
 * FirmwareQueryBuilder.
 */
public final class PairOfLists {
    public List<Object> first;
    public List<Object> second;
}
