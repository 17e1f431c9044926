/*
 * Supplies Room with everything it needs to open and watch a database of two tables, area_picture
 * and device_cap, and hands out one DAO object for each. createOpenDelegate passes this instance
 * to AXProOpenDelegate, which calls back into initInvalidationTracker with the open connection.
 * The invalidation tracker watches the same two tables that clearAllTables empties. Neither DAO
 * needs type converters, and no auto-migrations are declared. Each DAO getter creates its object
 * lazily with double-checked locking on a volatile field, so concurrent callers share a single
 * instance.
 */
package com.hikvision.hikconnect.axiom2.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.model.AXProOpenDelegate;
import app.model.AreaPictureDao_Impl;
import app.model.DeviceCapDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AXProDatabase_Impl extends AXProDatabase {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Both DAO fields are null until their getter first runs. They are volatile so the
     * unsynchronized first check sees an object that another thread fully built.
     */
    public volatile AreaPictureDao_Impl areaPictureDao;
    public volatile DeviceCapDao_Impl deviceCapDao;

    @NonNull
    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        final RoomOpenDelegateMarker _delegate = new AXProOpenDelegate(this);
        return _delegate;
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no shadow tables or views depend on the tracked tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these two table names can trigger change notifications, so a new table must be
        // added here and in clearAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "area_picture","device_cap");
    }

    // AXProOpenDelegate (another package) reaches the protected tracker initialisation through this.
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        // Deletes the rows of the same two tables the tracker watches.
        super.performClear(false, "area_picture","device_cap");
    }

    @NonNull
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // An empty list records that the DAO requires no type converters.
        _typeConvertersMap.put(AreaPictureDao_Impl.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DeviceCapDao_Impl.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // The set is empty, so Room gets no auto-migration spec classes to build.
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The list is empty, so any schema change depends on migrations supplied elsewhere.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public final AreaPictureDao_Impl areaPictureDao() {
        // This fast path skips the lock once the DAO exists.
        if (areaPictureDao != null) {
            return areaPictureDao;
        } else {
            synchronized(this) {
                // The null test is repeated under the lock because another thread may have created
                // the DAO between the first check and entering the block.
                if(areaPictureDao == null) {
                    areaPictureDao = new AreaPictureDao_Impl(this);
                }
                return areaPictureDao;
            }
        }
    }

    @Override
    public final DeviceCapDao_Impl deviceCapDao() {
        // This uses the same double-checked lazy creation as areaPictureDao().
        if (deviceCapDao != null) {
            return deviceCapDao;
        } else {
            synchronized(this) {
                if(deviceCapDao == null) {
                    deviceCapDao = new DeviceCapDao_Impl(this);
                }
                return deviceCapDao;
            }
        }
    }
}
