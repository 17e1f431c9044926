/*
 * Calls getMovableDevices and checks three things: the list holds one map per TIME_ZONE_INDEX
 * constant, the s_czKey codes are in non-decreasing numeric order, and the first enum constant's
 * entry has its description as s_czValue.
 */
package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.pro_flutter.arouter.DeviceMoveService;

/** The device-move service as the Flutter channel's country-zone list asks it: every time zone, by code, with its localized name. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMoveServiceImplTest {

    @Test
    public void listsEveryTimeZoneSortedByCodeWithItsName() {
        DeviceMoveService service = ServiceLocator.getService(DeviceMoveService.class);
        assertTrue(service instanceof DeviceMoveServiceImpl);

        List<Map<String, String>> zones = service.getMovableDevices();

        assertEquals(TIME_ZONE_INDEX.values().length, zones.size());
        // Starting at Integer.MIN_VALUE lets the first code pass. Because the check is >=, equal
        // neighbours are allowed: keys 3, 3, 5 pass, while 5, 3 fails.
        int previous = Integer.MIN_VALUE;
        for (Map<String, String> zone : zones) {
            // Keys are strings, so they are parsed to compare as numbers. A non-numeric key throws
            // NumberFormatException.
            int code = Integer.parseInt(zone.get("s_czKey"));
            assertTrue(code >= previous);
            previous = code;
        }
        TIME_ZONE_INDEX first = TIME_ZONE_INDEX.values()[0];
        for (Map<String, String> zone : zones) {
            // If no entry has the first constant's value as its key, this loop asserts nothing.
            if (zone.get("s_czKey").equals(String.valueOf(first.getValue()))) {
                assertEquals(TIME_ZONE_INDEX.getDescription(first.getValue()), zone.get("s_czValue"));
            }
        }
    }
}
