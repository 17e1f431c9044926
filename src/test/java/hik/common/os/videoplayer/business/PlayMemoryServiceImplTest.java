package hik.common.os.videoplayer.business;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.common.os.playersdk.service.IEzLocalService;
import hik.common.os.playersdk.service.IMemoryService;

/** The player's password memory, found as PlayerSDK finds it: a cloud playback password fills the device's empty stream password, in memory and in the local store. */
@RunWith(RobolectricTestRunner.class)
public class PlayMemoryServiceImplTest {

    @Test
    public void aCloudPasswordFillsTheEmptyStreamPassword() {
        String serial = "DS-2CD0000-I0000000000AAAAE12345678";
        // PlayerSDK.init: GlobalHolder.memoryService = ARouter.getInstance().navigation(IMemoryService::class.java)
        IMemoryService service = ARouter.getInstance().navigation(IMemoryService.class);
        assertEquals(PlayMemoryServiceImpl.class, service.getClass());

        // CloudStoragePlaybackPlayer: GlobalHolder.memoryService?.saveCloudPassword(deviceSerial, code, password)
        service.saveCloudPassword(serial, "checksum01", "abc12345");
        assertEquals("abc12345", service.getCloudPassword(serial, "checksum01"));
        // DeviceData.streamPassword: GlobalHolder.memoryService?.getStreamPassword(deviceSerial)
        assertEquals("abc12345", service.getStreamPassword(serial));
        // OpenDeviceData.streamPassword: GlobalHolder.localService?.getOpenStreamPassword(deviceSerial)
        IEzLocalService local = ARouter.getInstance().navigation(IEzLocalService.class);
        assertEquals("abc12345", local.getOpenStreamPassword(serial));
    }
}
