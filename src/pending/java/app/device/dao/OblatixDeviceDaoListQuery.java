/*
 * Function that takes an SQLiteConnection and writes the stored list through
 * OblatixDeviceDao_Impl, as a camera list in mode 0 or as a device list otherwise. It returns the
 * result of that call.
 */
package app.device.dao;

import androidx.sqlite.SQLiteConnection;

import hik.common.os.ezdevicemgr.database.OblatixDeviceDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OblatixDeviceDaoListQuery implements Function1 {
    public final List items;
    public final OblatixDeviceDao_Impl dao;
    public final int mode;

    public OblatixDeviceDaoListQuery(OblatixDeviceDao_Impl dao, List list, int i) {
        this.mode = i;
        this.dao = dao;
        this.items = list;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is cast without a check, so passing anything other than an SQLiteConnection
        // throws ClassCastException.
        SQLiteConnection sQLiteConnection = (SQLiteConnection) object;
        switch (this.mode) {
            case 0:
                return OblatixDeviceDao_Impl.insertCameraList(this.dao, this.items, sQLiteConnection);
            default:
                return OblatixDeviceDao_Impl.insertDeviceList(this.dao, this.items, sQLiteConnection);
        }
    }
}
