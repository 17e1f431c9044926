/*
 * Function that, given an SQLiteConnection, reads every camera (mode 0) or every device (any other
 * mode) through the stored OblatixDeviceDao_Impl and returns the query result.
 */
package app.device.dao;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.ezdevicemgr.database.OblatixDeviceDao_Impl;

import kotlin.jvm.functions.Function1;

public final class OblatixDeviceDaoSwitch implements Function1 {
    public final OblatixDeviceDao_Impl dao;
    public final int mode;

    public OblatixDeviceDaoSwitch(OblatixDeviceDao_Impl dao, int i) {
        this.mode = i;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object object) {
        // The cast is unchecked, so the caller must pass an SQLiteConnection.
        SQLiteConnection sQLiteConnection = (SQLiteConnection) object;
        switch (this.mode) {
            case 0:
                return OblatixDeviceDao_Impl.queryAllCamera(this.dao, sQLiteConnection);
            default:
                return OblatixDeviceDao_Impl.queryAllDevice(this.dao, sQLiteConnection);
        }
    }
}
