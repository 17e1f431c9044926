/*
 * Binds values and supplies the SQL for four delete-or-update statements, picked by kind: 0
 * deletes an area_picture row by id, 1 updates every area_picture column, 2 deletes a device_cap
 * row by id, and every other kind deletes an arc_info row. For each kind, bind fills the
 * placeholders in the order createQuery lists them. It also casts the entity to that kind's type,
 * so passing the wrong entity for a kind throws ClassCastException.
 */
package app.model;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.hikvision.hikconnect.axiom2.room.AreaPicture;
import com.hikvision.hikconnect.axiom2.room.DeviceCap;

import hik.business.os.convergence.feature.device.arc.model.ArcInfoEntity;

public final class MultiEntityDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    // Selects the entity type and its delete or update statement.
    public final int kind;

    public MultiEntityDeleteOrUpdateAdapter(int kind) {
        this.kind = kind;
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                AreaPicture deletedPicture = (AreaPicture) entity;
                // A null id binds NULL. Because `id = NULL` never matches in SQL, deleting a
                // picture without an id removes no row.
                if (deletedPicture.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // The Integer id is unboxed and widened to long for binding.
                    statement.bindLong(1, deletedPicture.getId().intValue());
                }
                break;
            case 1:
                // There are nine placeholders: the eight SET columns in table order, then the id
                // again for the WHERE clause at index 9.
                AreaPicture picture = (AreaPicture) entity;
                if (picture.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, picture.getDeviceId());
                }
                statement.bindLong(2, picture.getAreaId());
                if (picture.getUserName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, picture.getUserName());
                }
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
                // alarm maps true to 1, false to 0 and null to NULL, matching the nullable INTEGER
                // column.
                Integer numValueOf = alarm != null ? Integer.valueOf(alarm.booleanValue() ? 1 : 0) : null;
                if (numValueOf == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, numValueOf.intValue());
                }
                // The WHERE id is the same value bound to SET id at index 4, so the row keeps its
                // id. A null id matches no row, and nothing is updated.
                if (picture.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, picture.getId().intValue());
                }
                break;
            case 2:
                DeviceCap cap = (DeviceCap) entity;
                if (cap.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, cap.getId().intValue());
                }
                break;
            default:
                // Any kind outside 0 to 2 lands here. The arc_info id is bound as text, not as a
                // number.
                ArcInfoEntity arcInfo = (ArcInfoEntity) entity;
                if (arcInfo.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, arcInfo.getId());
                }
                break;
        }
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `area_picture` WHERE `id` = ?";
            case 1:
                // OR ABORT stops the statement on a constraint violation. For example, a null
                // device_id breaks the NOT NULL device_id column.
                return "UPDATE OR ABORT `area_picture` SET `device_id` = ?,`area_id` = ?,`user_name` = ?,`id` = ?,`picture` = ?,`area_name` = ?,`status` = ?,`alarm` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `device_cap` WHERE `id` = ?";
            default:
                return "DELETE FROM `arc_info` WHERE `id` = ?";
        }
    }
}
