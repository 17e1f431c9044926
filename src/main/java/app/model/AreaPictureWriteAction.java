/*
 * Runs one write for a single AreaPicture on the connection it is given, choosing by kind between
 * the DAO's deletion adapter and its insertion adapter. The picture and DAO are fixed at
 * construction, and the result is always null.
 */
package app.model;

import androidx.sqlite.SQLiteConnection;

import com.hikvision.hikconnect.axiom2.room.AreaPicture;

import kotlin.jvm.functions.Function1;

public final class AreaPictureWriteAction implements Function1 {
    // 0 deletes the picture, any other value inserts it.
    public final int kind;
    public final AreaPictureDao_Impl dao;
    public final AreaPicture picture;

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                this.dao.deletionAdapter.handle(connection, this.picture);
                break;
            // Every kind other than 0 inserts, including negative kinds.
            default:
                this.dao.insertionAdapter.insert(connection, this.picture);
                break;
        }
        return null;
    }

    public AreaPictureWriteAction(AreaPictureDao_Impl areaPictureDao_Impl, AreaPicture areaPicture, int kind) {
        this.kind = kind;
        this.dao = areaPictureDao_Impl;
        this.picture = areaPicture;
    }
}
