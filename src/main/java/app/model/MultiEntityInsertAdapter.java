/*
 * Supplies the insert SQL and binds entity fields for five tables, picked by kind: 0 area_picture,
 * 1 device_cap, 2 arc_info, 3 response, and every other kind p_source. Each statement is INSERT OR
 * REPLACE, so a row that clashes on a primary key or unique constraint is deleted and replaced
 * instead of raising an error. bind must fill the placeholders in the order createQuery lists the
 * columns for the same kind. It casts the entity to that kind's type, so a mismatched entity
 * throws ClassCastException. Nullable fields bind NULL when absent, and fields read without a null
 * check are bound directly.
 */
package app.model;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.hikvision.hikconnect.axiom2.room.AreaPicture;
import com.hikvision.hikconnect.axiom2.room.DeviceCap;

import hik.business.os.convergence.component.serverfiles.entity.PersistentSource;
import hik.business.os.convergence.feature.device.arc.model.ArcInfoEntity;
import hik.business.os.convergence.feature.device.remoteconfig.arouter.PersistentResponse;

public final class MultiEntityInsertAdapter extends EntityInsertAdapter {
    // Selects the entity type and its insert statement.
    public final int kind;

    public MultiEntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                AreaPicture picture = (AreaPicture) entity;
                if (picture.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, picture.getDeviceId());
                }
                // areaId is bound without a null check and fills the NOT NULL area_id column.
                statement.bindLong(2, picture.getAreaId());
                if (picture.getUserName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, picture.getUserName());
                }
                // A null id binds NULL, and because id is an AUTOINCREMENT primary key, SQLite
                // assigns the next id. A set id replaces any row that already has that id.
                if (picture.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, picture.getId().intValue());
                }
                if (picture.getPicture() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, picture.getPicture());
                }
                if (picture.getAreaName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, picture.getAreaName());
                }
                if (picture.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, picture.getStatus());
                }
                Boolean alarm = picture.getAlarm();
                // alarm becomes 1 for true, 0 for false and NULL when unset.
                Integer numValueOf = alarm != null ? Integer.valueOf(alarm.booleanValue() ? 1 : 0) : null;
                if (numValueOf == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, numValueOf.intValue());
                }
                break;
            case 1:
                DeviceCap cap = (DeviceCap) entity;
                // device_id and type are NOT NULL with no default in device_cap. Binding NULL for
                // either makes the insert abort with a constraint error instead of replacing a
                // row.
                if (cap.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, cap.getDeviceId());
                }
                if (cap.getVersion() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, cap.getVersion());
                }
                if (cap.getCap() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, cap.getCap());
                }
                // As with area_picture, a null id lets SQLite assign a fresh AUTOINCREMENT id.
                if (cap.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, cap.getId().intValue());
                }
                if (cap.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, cap.getType());
                }
                break;
            case 2:
                ArcInfoEntity arcInfo = (ArcInfoEntity) entity;
                // The arc_info id is a string and is bound as text, unlike the numeric ids of the
                // other tables.
                if (arcInfo.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, arcInfo.getId());
                }
                if (arcInfo.getCompanyName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, arcInfo.getCompanyName());
                }
                if (arcInfo.getCountry() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, arcInfo.getCountry());
                }
                if (arcInfo.getArcId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, arcInfo.getArcId());
                }
                if (arcInfo.getInstallerId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, arcInfo.getInstallerId());
                }
                break;
            case 3:
                PersistentResponse response = (PersistentResponse) entity;
                // The id is bound without a null check and feeds nullif(?, 0) in the query. An id
                // of 0 becomes NULL, so SQLite picks a new rowid. An id of 7 writes rowid 7 and
                // replaces any row already stored there.
                statement.bindLong(1, response.getId());
                if (response.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, response.getUrl());
                }
                if (response.getDeviceSerial() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, response.getDeviceSerial());
                }
                if (response.getDeviceVersion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, response.getDeviceVersion());
                }
                if (response.getEncoding() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, response.getEncoding());
                }
                if (response.getMimeType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, response.getMimeType());
                }
                if (response.getRawData() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, response.getRawData());
                }
                break;
            default:
                PersistentSource source = (PersistentSource) entity;
                // Uses the same rowid handling as response: 0 asks SQLite for a new rowid, and any
                // other value targets that rowid.
                statement.bindLong(1, source.getId());
                if (source.getFileName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, source.getFileName());
                }
                // isDiffForCountry is stored as 1 or 0 and is never NULL here.
                statement.bindLong(3, source.isDiffForCountry() ? 1L : 0L);
                if (source.getUpdateVersion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, source.getUpdateVersion());
                }
                break;
        }
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // There are eight placeholders, bound by case 0 in this order.
                return "INSERT OR REPLACE INTO `area_picture` (`device_id`,`area_id`,`user_name`,`id`,`picture`,`area_name`,`status`,`alarm`) VALUES (?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `device_cap` (`device_id`,`version`,`cap`,`id`,`type`) VALUES (?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `arc_info` (`id`,`companyName`,`country`,`arcId`,`installerId`) VALUES (?,?,?,?,?)";
            case 3:
                // Writing rowid through nullif lets an id of 0 stand for a row that has not been
                // saved yet.
                return "INSERT OR REPLACE INTO `response` (`rowid`,`url`,`deviceSerial`,`deviceVersion`,`encoding`,`mimeType`,`rawData`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `p_source` (`rowid`,`fileName`,`isDiffForCountry`,`updateVersion`) VALUES (nullif(?, 0),?,?,?)";
        }
    }
}
