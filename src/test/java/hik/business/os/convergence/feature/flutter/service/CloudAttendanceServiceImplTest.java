package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.pro_flutter.arouter.CloudAttendanceService;

/** The cloud-attendance service as the Flutter channel's "calculateDilatation" asks it: whole months times the attendances per month. */
@RunWith(RobolectricTestRunner.class)
public class CloudAttendanceServiceImplTest {

    @Test
    public void twoWholeMonthsCountTwiceThePerMonthAttendances() {
        CloudAttendanceService service = ServiceLocator.getService(CloudAttendanceService.class);
        assertTrue(service instanceof CloudAttendanceServiceImpl);

        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(2024, Calendar.JANUARY, 1);
        Calendar end = (Calendar) start.clone();
        end.set(2024, Calendar.MARCH, 1);

        // 1 Jan to 1 Mar: January (31 days) and February (29 days), nothing left over.
        assertEquals(6, service.calculateAttendanceCount(3, start.getTimeInMillis(), end.getTimeInMillis()));

        // days short of a month count as a share of that month
        end.set(2024, Calendar.JANUARY, 21);
        // 1 Jan to 21 Jan: 20 of January's 31 days, 100 * 20 / 31 is about 64.5, floored to 64.
        assertEquals(64, service.calculateAttendanceCount(100, start.getTimeInMillis(), end.getTimeInMillis()));
    }
}
