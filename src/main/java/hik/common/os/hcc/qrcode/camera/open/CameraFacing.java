/*
 * Names which camera to open: the rear one or the front one.
 */
package hik.common.os.hcc.qrcode.camera.open;

public enum CameraFacing {

    /**
	 * 后置摄像头
	 */
    BACK,

    /**
	 * 前置摄像头
	 */
    FRONT
	
}
