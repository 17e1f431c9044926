/*
 * Function that, given an SQLiteConnection, looks up rows for the stored device serial through
 * OblatixDeviceDao_Impl. Mode 0 queries the device, and any other mode queries the camera info for
 * that serial.
 */
package app.device.dao;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.ezdevicemgr.database.OblatixDeviceDao_Impl;

import kotlin.jvm.functions.Function1;

public final class OblatixDeviceDaoQuery implements Function1 {
    public final OblatixDeviceDao_Impl dao;
    public final String deviceSerial;
    public final int mode;

    /**
     * The DAO and serial are held until invoke runs, and the connection is supplied only at invoke
     * time.
     */
    public OblatixDeviceDaoQuery(OblatixDeviceDao_Impl dao, String str, int i) {
        this.mode = i;
        this.dao = dao;
        this.deviceSerial = str;
    }

    @Override
    public final Object invoke(Object object) {
        SQLiteConnection sQLiteConnection = (SQLiteConnection) object;
        switch (this.mode) {
            case 0:
                return OblatixDeviceDao_Impl.queryDeviceByDeviceSerial(this.dao, this.deviceSerial, sQLiteConnection);
            default:
                return OblatixDeviceDao_Impl.queryCameraInfoByDeviceSerial(this.dao, this.deviceSerial, sQLiteConnection);
        }
    }
}
