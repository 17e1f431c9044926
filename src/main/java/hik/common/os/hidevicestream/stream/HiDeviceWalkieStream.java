package hik.common.os.hidevicestream.stream;

import hik.common.os.hidevicestream.param.DeviceWalkieStreamParam;
import hik.common.os.hiplayer.player.stream.HiWalkieStream;

/**
 * Plain stand-in for the device SDK's talk stream (its native library is not in the project):
 * it keeps its parameters and carries no sound.
 */
public class HiDeviceWalkieStream extends HiWalkieStream {

    private final DeviceWalkieStreamParam mParam;

    public HiDeviceWalkieStream(DeviceWalkieStreamParam param) {
        mParam = param;
    }
}
