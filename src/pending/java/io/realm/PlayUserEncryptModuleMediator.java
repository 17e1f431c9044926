/*
 * Routes Realm persistence work for six model classes (UserVariables, PlayTokenInfo,
 * CasDeviceInfo, PlayP2pSecret, PlayP2pConfigInfo and PlayGrayConfig) by testing the incoming
 * class against each one in a fixed order. Each case either does the work inline through
 * OsObjectBuilder or native Table calls, or hands the object to a static helper for that model.
 * copyOrUpdate, createDetachedCopy and both insert methods share one rule: a caller-supplied cache
 * keyed by source object records what this call has already written or copied, so an object
 * reached twice maps to one result. Managed objects are RealmObjectProxy instances and are
 * resolved to their superclass before dispatch. Most dispatchers end with the PlayGrayConfig case
 * and throw getMissingClassException for any other class.
 */
package io.realm;

import com.cydalin.param.model.PlayGrayConfig;
import com.cydalin.param.model.PlayP2pConfigInfo;
import com.cydalin.param.model.PlayP2pSecret;
import com.cydalin.param.model.internal.CasDeviceInfo;
import com.cydalin.param.model.internal.PlayTokenInfo;
import com.cydalin.param.model.internal.UserVariables;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Declares the mediator as a Realm module, so Realm consults it for table lookups, column info,
 * copying and inserting whenever it handles any class in MODEL_CLASSES.
 */
@RealmModule
class PlayUserEncryptModuleMediator extends RealmProxyMediator {

    /**
     * Fixed schema of this module. The static block wraps it as unmodifiable, so getModelClasses
     * can return this one shared instance on every call without callers being able to change the
     * schema.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(6);
        modelClasses.add(UserVariables.class);
        modelClasses.add(PlayTokenInfo.class);
        modelClasses.add(CasDeviceInfo.class);
        modelClasses.add(PlayP2pSecret.class);
        modelClasses.add(PlayP2pConfigInfo.class);
        modelClasses.add(PlayGrayConfig.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    public PlayUserEncryptModuleMediator() {}

    /**
     * Returns a managed object for object. If it already belongs to this Realm's file it comes
     * back unchanged. If this call already handled the same source, the cached proxy is returned.
     * Otherwise a row is written and a new proxy is returned. With update true the write is an
     * upsert by the key column; if no row matches, update is switched off and the object is
     * created instead. flags is passed to every OsObjectBuilder, and cache must be shared by the
     * whole copy of one object graph.
     */
    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel object, boolean update, HashMap cache, Set flags) {
        // Managed objects are proxies extending the model class
        Class clazz;
        if (object instanceof RealmObjectProxy) {
            clazz = object.getClass().getSuperclass();
        } else {
            clazz = object.getClass();
        }
        // Order matters only for readability: the class is compared against each model in turn,
        // and the first match returns, so at most one branch runs per call.
        boolean isUserVariables = clazz.equals(UserVariables.class);
        // These four stay null unless the update lookup finds an existing row. Each is read only
        // on the update path, and update is still true there exactly when the lookup assigned it.
        u0_2 userVariablesProxy = null;
        t0 tokenInfoProxy = null;
        r0_2 deviceInfoProxy = null;
        o0_2 grayConfigProxy = null;
        if (isUserVariables) {
            u0_2.a_2 columnInfo = (u0_2.a_2) realm.schema.getColumnInfo(UserVariables.class);
            UserVariables variables = (UserVariables) object;
            OsObjectSchemaInfo expectedSchemaInfo = u0_2.c_3;
            // Frozen objects skip this shortcut, so a frozen object is always copied, even when it
            // comes from this Realm's own file.
            if (variables instanceof RealmObjectProxy && !RealmObject.isFrozen(variables)) {
                RealmObjectProxy proxy = (RealmObjectProxy) variables;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm sourceRealm = proxy.realmGet$proxyState().realm;
                    // The thread check runs before the path check, so a live proxy from another
                    // thread is rejected even when it points at the same file, and nothing has
                    // been written at that point.
                    if (sourceRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // A matching canonical path means the object is already stored in this file,
                    // so it is returned as is and no write happens.
                    if (sourceRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(variables);
                    }
                }
            }
            // The thread-local context is fetched once; the update lookup below reuses the same
            // instance to build the proxy for the found row.
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            // The cache maps each source object to the proxy already produced for it in this call
            // tree. A hit short-circuits all writes, so a source referenced twice in one graph is
            // written only once.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(variables);
            if (cachedProxy != null) {
                variables = (UserVariables) cachedProxy;
            } else {
                // Upsert lookup: nativeFindFirstInt searches the column in pkColumnKey for
                // realmGet$key(). A result of -1 means no such row, which turns update off so the
                // object is created instead. For example, key 7 with no stored row 7 becomes a
                // fresh insert, while an existing row 7 is overwritten below.
                if (update) {
                    Table table = realm.getTable(UserVariables.class);
                    long pkColumnKey = columnInfo.e;
                    long primaryKey = variables.realmGet$key();
                    long rowKey = Table.nativeFindFirstInt(table.nativeTableRefPtr, pkColumnKey, primaryKey);
                    if (rowKey == -1L) {
                        update = false;
                    } else {
                        // The context carries realm, row and column info only while the proxy is
                        // constructed. Clearing it in finally means a throw during construction
                        // cannot leave this thread's context pointing at the row for the next
                        // construction.
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, Collections.emptyList());
                            userVariablesProxy = new u0_2();
                            // The proxy is cached before any column is rewritten, so later
                            // references to the same source in this call resolve to it instead of
                            // repeating the lookup.
                            cache.put(variables, userVariablesProxy);
                        } finally {
                            objectContext.clear();
                        }
                    }
                }
                // Update path: the builder sets every column of the existing row from the source's
                // getters, the key included. updateExistingTopLevelObject then applies them, and
                // the proxy created during the lookup becomes the result.
                if (update) {
                    Table table = realm.getTable(UserVariables.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long pkColumnKey = columnInfo.e;
                    builder.b(variables.realmGet$key(), pkColumnKey);
                    builder.addString(columnInfo.f, variables.realmGet$p2pSelectInfo());
                    builder.addString(columnInfo.g, variables.realmGet$fecMovePositions());
                    builder.updateExistingTopLevelObject();
                    variables = userVariablesProxy;
                } else {
                    RealmObjectProxy existingProxy = (RealmObjectProxy) cache.get(variables);
                    if (existingProxy != null) {
                        variables = (UserVariables) existingProxy;
                    } else {
                        // Create path: the builder collects all values first, and createNewObject
                        // inserts the row with them in one step. The proxy for the new row is then
                        // built under the same set-then-clear context pattern as the update
                        // lookup.
                        Table table = realm.getTable(UserVariables.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        long pkColumnKey = columnInfo.e;
                        builder.b(variables.realmGet$key(), pkColumnKey);
                        builder.addString(columnInfo.f, variables.realmGet$p2pSelectInfo());
                        builder.addString(columnInfo.g, variables.realmGet$fecMovePositions());
                        UncheckedRow row = builder.createNewObject();
                        // This is the same thread-local instance as objectContext above, fetched
                        // again from the holder; it is cleared as soon as the proxy exists.
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        newObjectContext.set(realm, row, realm.schema.getColumnInfo(UserVariables.class), Collections.emptyList());
                        UserVariables newProxy = new u0_2();
                        newObjectContext.clear();
                        // Caching the new proxy under the unmanaged source lets any later
                        // reference to that same source in this call reuse the row instead of
                        // creating a duplicate.
                        cache.put(variables, newProxy);
                        variables = newProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(variables);
        }
        // Same flow as UserVariables, except that the value read by realmGet$token() for the
        // lookup is a String and may be null.
        if (clazz.equals(PlayTokenInfo.class)) {
            t0.a_2 columnInfo = (t0.a_2) realm.schema.getColumnInfo(PlayTokenInfo.class);
            PlayTokenInfo info = (PlayTokenInfo) object;
            OsObjectSchemaInfo expectedSchemaInfo = t0.c;
            if (info instanceof RealmObjectProxy && !RealmObject.isFrozen(info)) {
                RealmObjectProxy proxy = (RealmObjectProxy) info;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm sourceRealm = proxy.realmGet$proxyState().realm;
                    if (sourceRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(info);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(info);
            if (cachedProxy != null) {
                info = (PlayTokenInfo) cachedProxy;
            } else {
                if (update) {
                    Table table = realm.getTable(PlayTokenInfo.class);
                    long pkColumnKey = columnInfo.e;
                    String token = info.realmGet$token();
                    long rowKey;
                    // A null token is searched with nativeFindFirstNull rather than
                    // nativeFindFirstString, so an existing row whose key is null can still be
                    // found and updated instead of being duplicated.
                    if (token == null) {
                        rowKey = Table.nativeFindFirstNull(table.nativeTableRefPtr, pkColumnKey);
                    } else {
                        rowKey = Table.nativeFindFirstString(table.nativeTableRefPtr, pkColumnKey, token);
                    }
                    if (rowKey == -1L) {
                        update = false;
                    } else {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, Collections.emptyList());
                            tokenInfoProxy = new t0();
                            cache.put(info, tokenInfoProxy);
                        } finally {
                            objectContext.clear();
                        }
                    }
                }
                // Both the token and time columns are written from the source, so after the update
                // the row holds exactly the unmanaged object's values.
                if (update) {
                    Table table = realm.getTable(PlayTokenInfo.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.e, info.realmGet$token());
                    builder.a(columnInfo.f, info.realmGet$time());
                    builder.updateExistingTopLevelObject();
                    info = tokenInfoProxy;
                } else {
                    RealmObjectProxy existingProxy = (RealmObjectProxy) cache.get(info);
                    if (existingProxy != null) {
                        info = (PlayTokenInfo) existingProxy;
                    } else {
                        Table table = realm.getTable(PlayTokenInfo.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.e, info.realmGet$token());
                        builder.a(columnInfo.f, info.realmGet$time());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        newObjectContext.set(realm, row, realm.schema.getColumnInfo(PlayTokenInfo.class), Collections.emptyList());
                        PlayTokenInfo newProxy = new t0();
                        newObjectContext.clear();
                        cache.put(info, newProxy);
                        info = newProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(info);
        }
        // Same flow again, keyed by the String from realmGet$deviceSerial() with the same null
        // handling, and writing four columns: three strings and the value from
        // realmGet$encryptType().
        if (clazz.equals(CasDeviceInfo.class)) {
            r0_2.a_2 columnInfo = (r0_2.a_2) realm.schema.getColumnInfo(CasDeviceInfo.class);
            CasDeviceInfo info = (CasDeviceInfo) object;
            OsObjectSchemaInfo expectedSchemaInfo = r0_2.c;
            if (info instanceof RealmObjectProxy && !RealmObject.isFrozen(info)) {
                RealmObjectProxy proxy = (RealmObjectProxy) info;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm sourceRealm = proxy.realmGet$proxyState().realm;
                    if (sourceRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(info);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(info);
            if (cachedProxy != null) {
                info = (CasDeviceInfo) cachedProxy;
            } else {
                if (update) {
                    Table table = realm.getTable(CasDeviceInfo.class);
                    long pkColumnKey = columnInfo.e;
                    String deviceSerial = info.realmGet$deviceSerial();
                    long rowKey;
                    // With deviceSerial null the null search is used; for a serial such as "A1"
                    // only a row holding exactly "A1" in that column counts as a match.
                    if (deviceSerial == null) {
                        rowKey = Table.nativeFindFirstNull(table.nativeTableRefPtr, pkColumnKey);
                    } else {
                        rowKey = Table.nativeFindFirstString(table.nativeTableRefPtr, pkColumnKey, deviceSerial);
                    }
                    if (rowKey == -1L) {
                        update = false;
                    } else {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, Collections.emptyList());
                            deviceInfoProxy = new r0_2();
                            cache.put(info, deviceInfoProxy);
                        } finally {
                            objectContext.clear();
                        }
                    }
                }
                // The update path and the create path feed identical values to the builder; they
                // differ only in updating the found row versus inserting a new one.
                if (update) {
                    Table table = realm.getTable(CasDeviceInfo.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.e, info.realmGet$deviceSerial());
                    builder.addString(columnInfo.f, info.realmGet$operationCode());
                    builder.addString(columnInfo.g, info.realmGet$key());
                    long encryptTypeColumnKey = columnInfo.h;
                    builder.b(info.realmGet$encryptType(), encryptTypeColumnKey);
                    builder.updateExistingTopLevelObject();
                    info = deviceInfoProxy;
                } else {
                    RealmObjectProxy existingProxy = (RealmObjectProxy) cache.get(info);
                    if (existingProxy != null) {
                        info = (CasDeviceInfo) existingProxy;
                    } else {
                        Table table = realm.getTable(CasDeviceInfo.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.e, info.realmGet$deviceSerial());
                        builder.addString(columnInfo.f, info.realmGet$operationCode());
                        builder.addString(columnInfo.g, info.realmGet$key());
                        long encryptTypeColumnKey = columnInfo.h;
                        builder.b(info.realmGet$encryptType(), encryptTypeColumnKey);
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        newObjectContext.set(realm, row, realm.schema.getColumnInfo(CasDeviceInfo.class), Collections.emptyList());
                        r0_2 newProxy = new r0_2();
                        newObjectContext.clear();
                        cache.put(info, newProxy);
                        info = newProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(info);
        }
        // PlayP2pSecret is handed whole to q0_2.e with its column info, the same cache and the
        // same flags. update is not passed, so this class has no upsert choice here, and
        // hasPrimaryKeyImpl does not list it.
        if (clazz.equals(PlayP2pSecret.class)) {
            return (RealmModel) clazz.cast(q0_2.e(realm, (q0_2.a_2) realm.schema.getColumnInfo(PlayP2pSecret.class), (PlayP2pSecret) object, cache,
                    flags));
        }
        // Same flow keyed by the int from realmGet$key(), with one extra step: the linked
        // PlayP2pSecret must become a managed object before the link can be stored.
        if (clazz.equals(PlayP2pConfigInfo.class)) {
            p0_2.a_2 columnInfo = (p0_2.a_2) realm.schema.getColumnInfo(PlayP2pConfigInfo.class);
            PlayP2pConfigInfo info = (PlayP2pConfigInfo) object;
            OsObjectSchemaInfo expectedSchemaInfo = p0_2.c_3;
            if (info instanceof RealmObjectProxy && !RealmObject.isFrozen(info)) {
                RealmObjectProxy proxy = (RealmObjectProxy) info;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm sourceRealm = proxy.realmGet$proxyState().realm;
                    if (sourceRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(info);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(info);
            if (cachedProxy != null) {
                info = (PlayP2pConfigInfo) cachedProxy;
            } else {
                // Every path below assigns configInfoProxy: the found-row proxy, null when the
                // lookup misses, or null when update was false from the start.
                p0_2 configInfoProxy;
                if (update) {
                    Table table = realm.getTable(PlayP2pConfigInfo.class);
                    long pkColumnKey = columnInfo.e;
                    long primaryKey = info.realmGet$key();
                    long rowKey = Table.nativeFindFirstInt(table.nativeTableRefPtr, pkColumnKey, primaryKey);
                    if (rowKey != -1L) {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, Collections.emptyList());
                            configInfoProxy = new p0_2();
                            cache.put(info, configInfoProxy);
                        } finally {
                            objectContext.clear();
                        }
                    } else {
                        update = false;
                        configInfoProxy = null;
                    }
                } else {
                    configInfoProxy = null;
                }
                // The schema is read once and reused for the secret's column info in both the
                // update and create paths.
                RealmSchema schema = realm.schema;
                if (update) {
                    Table table = realm.getTable(PlayP2pConfigInfo.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long pkColumnKey = columnInfo.e;
                    builder.b(info.realmGet$key(), pkColumnKey);
                    PlayP2pSecret secret = info.realmGet$secret();
                    // A null secret is written as a null link. Otherwise a secret already handled
                    // in this call is taken from the cache, and any other is passed to q0_2.e with
                    // the same cache and flags. In both cases addObject receives the result.
                    if (secret == null) {
                        builder.addNull(columnInfo.f);
                    } else {
                        PlayP2pSecret cachedSecret = (PlayP2pSecret) cache.get(secret);
                        if (cachedSecret != null) {
                            builder.addObject(columnInfo.f, cachedSecret);
                        } else {
                            builder.addObject(columnInfo.f, q0_2.e(realm, (q0_2.a_2) schema.getColumnInfo(PlayP2pSecret.class), secret, cache, flags));
                        }
                    }
                    builder.updateExistingTopLevelObject();
                    info = configInfoProxy;
                } else {
                    RealmObjectProxy existingProxy = (RealmObjectProxy) cache.get(info);
                    if (existingProxy != null) {
                        info = (PlayP2pConfigInfo) existingProxy;
                    } else {
                        // The new row is created with only the key column. The secret link is set
                        // afterwards through the proxy's realmSet$secret, and the proxy is put
                        // into the cache before the secret is resolved.
                        Table table = realm.getTable(PlayP2pConfigInfo.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        long pkColumnKey = columnInfo.e;
                        builder.b(info.realmGet$key(), pkColumnKey);
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        newObjectContext.set(realm, row, schema.getColumnInfo(PlayP2pConfigInfo.class), Collections.emptyList());
                        configInfoProxy = new p0_2();
                        newObjectContext.clear();
                        cache.put(info, configInfoProxy);
                        PlayP2pSecret secret = info.realmGet$secret();
                        // Setting null explicitly keeps the link empty when the source has no
                        // secret. A cached secret is reused as in the update path, and only an
                        // uncached one goes through q0_2.e.
                        if (secret == null) {
                            configInfoProxy.realmSet$secret(null);
                        } else {
                            PlayP2pSecret cachedSecret = (PlayP2pSecret) cache.get(secret);
                            if (cachedSecret != null) {
                                configInfoProxy.realmSet$secret(cachedSecret);
                            } else {
                                configInfoProxy.realmSet$secret(q0_2.e(realm, (q0_2.a_2) schema.getColumnInfo(PlayP2pSecret.class), secret, cache, flags));
                            }
                        }
                        info = configInfoProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(info);
        }
        // Reaching here means none of the five earlier classes matched; anything that is not
        // PlayGrayConfig is outside this module and is rejected.
        if (!clazz.equals(PlayGrayConfig.class)) {
            throw getMissingClassException(clazz);
        }
        // Same flow as UserVariables, keyed by the int from realmGet$grayType(), with the single
        // string column from realmGet$switchStatus().
        o0_2.a_2 columnInfo = (o0_2.a_2) realm.schema.getColumnInfo(PlayGrayConfig.class);
        PlayGrayConfig config = (PlayGrayConfig) object;
        OsObjectSchemaInfo expectedSchemaInfo = o0_2.c_3;
        if (config instanceof RealmObjectProxy && !RealmObject.isFrozen(config)) {
            RealmObjectProxy proxy = (RealmObjectProxy) config;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm sourceRealm = proxy.realmGet$proxyState().realm;
                if (sourceRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (sourceRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return (RealmModel) clazz.cast(config);
                }
            }
        }
        ThreadLocal objectContextHolder = BaseRealm.objectContext;
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(config);
        if (cachedProxy != null) {
            config = (PlayGrayConfig) cachedProxy;
        } else {
            // For example, grayType 2 with a stored row 2 updates that row's switchStatus in
            // place; grayType 5 with no row 5 falls through and creates a new row.
            if (update) {
                Table table = realm.getTable(PlayGrayConfig.class);
                long pkColumnKey = columnInfo.e;
                long primaryKey = config.realmGet$grayType();
                long rowKey = Table.nativeFindFirstInt(table.nativeTableRefPtr, pkColumnKey, primaryKey);
                if (rowKey == -1L) {
                    update = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, Collections.emptyList());
                        grayConfigProxy = new o0_2();
                        cache.put(config, grayConfigProxy);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (update) {
                Table table = realm.getTable(PlayGrayConfig.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                long pkColumnKey = columnInfo.e;
                builder.b(config.realmGet$grayType(), pkColumnKey);
                builder.addString(columnInfo.f, config.realmGet$switchStatus());
                builder.updateExistingTopLevelObject();
                config = grayConfigProxy;
            } else {
                RealmObjectProxy existingProxy = (RealmObjectProxy) cache.get(config);
                if (existingProxy != null) {
                    config = (PlayGrayConfig) existingProxy;
                } else {
                    Table table = realm.getTable(PlayGrayConfig.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    long pkColumnKey = columnInfo.e;
                    builder.b(config.realmGet$grayType(), pkColumnKey);
                    builder.addString(columnInfo.f, config.realmGet$switchStatus());
                    UncheckedRow row = builder.createNewObject();
                    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                    newObjectContext.set(realm, row, realm.schema.getColumnInfo(PlayGrayConfig.class), Collections.emptyList());
                    PlayGrayConfig newProxy = new o0_2();
                    newObjectContext.clear();
                    cache.put(config, newProxy);
                    config = newProxy;
                }
            }
        }
        return (RealmModel) clazz.cast(config);
    }

    /**
     * Builds the column info for clazz from schemaInfo. Branches use exact class equality, so a
     * subclass of a model class matches nothing and ends in getMissingClassException, while a null
     * class fails first with NullPointerException.
     */
    @Override
    public final ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (clazz.equals(UserVariables.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = u0_2.c_3;
            return new u0_2.a_2(schemaInfo);
        }
        if (clazz.equals(PlayTokenInfo.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = t0.c;
            return new t0.a_2(schemaInfo);
        }
        if (clazz.equals(CasDeviceInfo.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = r0_2.c;
            return new r0_2.a_2(schemaInfo);
        }
        if (clazz.equals(PlayP2pSecret.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = q0_2.c_3;
            return new q0_2.a_2(schemaInfo);
        }
        if (clazz.equals(PlayP2pConfigInfo.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = p0_2.c_3;
            return new p0_2.a_2(schemaInfo);
        }
        if (!clazz.equals(PlayGrayConfig.class)) {
            throw getMissingClassException(clazz);
        }
        OsObjectSchemaInfo expectedSchemaInfo = o0_2.c_3;
        return new o0_2.a_2(schemaInfo);
    }

    /**
     * Produces an unmanaged copy of a managed object. The class comes from the superclass
     * unconditionally, so realmObject is expected to be a managed proxy whose superclass is the
     * model class. The cache maps each source to a CacheData holding the copy and the shallowest
     * depth at which it was made.
     */
    @Override
    public final RealmModel createDetachedCopy(RealmModel realmObject, HashMap cache) {
        Class clazz = realmObject.getClass().getSuperclass();
        if (clazz.equals(UserVariables.class)) {
            UserVariables variables = (UserVariables) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = u0_2.c_3;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(variables);
            UserVariables detached;
            // A source seen for the first time gets a new detached instance recorded at depth 0,
            // the top level, before its fields are copied.
            if (cacheData == null) {
                detached = new UserVariables();
                cache.put(variables, new RealmObjectProxy.CacheData<>(0, detached));
            } else {
                int minDepth = cacheData.minDepth;
                RealmModel cachedObject = cacheData.object;
                // minDepth 0 or less means a top-level copy already exists and is returned without
                // rereading fields. An entry with minDepth 1 is instead lowered to 0 and its
                // fields are copied again into the same cached instance, so every holder of that
                // instance sees the refreshed values.
                if (minDepth <= 0) {
                    detached = (UserVariables) cachedObject;
                    return (RealmModel) clazz.cast(detached);
                }
                detached = (UserVariables) cachedObject;
                cacheData.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) variables).realmGet$proxyState().realm;
            // Only plain values are copied here, since this class has no links; the copy shares no
            // state with the managed source.
            detached.realmSet$key(variables.realmGet$key());
            detached.realmSet$p2pSelectInfo(variables.realmGet$p2pSelectInfo());
            detached.realmSet$fecMovePositions(variables.realmGet$fecMovePositions());
            return (RealmModel) clazz.cast(detached);
        }
        // Same depth rules as UserVariables. The field copy is repeated inside each branch that
        // needs it, instead of running after an early return.
        if (clazz.equals(PlayTokenInfo.class)) {
            PlayTokenInfo info = (PlayTokenInfo) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = t0.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(info);
            PlayTokenInfo detached;
            if (cacheData == null) {
                detached = new PlayTokenInfo();
                cache.put(info, new RealmObjectProxy.CacheData<>(0, detached));
                Realm sourceRealm = (Realm) ((RealmObjectProxy) info).realmGet$proxyState().realm;
                detached.realmSet$token(info.realmGet$token());
                detached.realmSet$time(info.realmGet$time());
            } else {
                int minDepth = cacheData.minDepth;
                RealmModel cachedObject = cacheData.object;
                if (minDepth <= 0) {
                    detached = (PlayTokenInfo) cachedObject;
                } else {
                    detached = (PlayTokenInfo) cachedObject;
                    cacheData.minDepth = 0;
                    Realm sourceRealm = (Realm) ((RealmObjectProxy) info).realmGet$proxyState().realm;
                    detached.realmSet$token(info.realmGet$token());
                    detached.realmSet$time(info.realmGet$time());
                }
            }
            return (RealmModel) clazz.cast(detached);
        }
        // Same rules, with the four CasDeviceInfo fields copied after the cache decision.
        if (clazz.equals(CasDeviceInfo.class)) {
            CasDeviceInfo source = (CasDeviceInfo) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = r0_2.c;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            CasDeviceInfo info;
            if (cacheData == null) {
                info = new CasDeviceInfo();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, info));
            } else {
                int minDepth = cacheData.minDepth;
                RealmModel cachedObject = cacheData.object;
                if (minDepth <= 0) {
                    info = (CasDeviceInfo) cachedObject;
                    return (RealmModel) clazz.cast(info);
                }
                info = (CasDeviceInfo) cachedObject;
                cacheData.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
            info.realmSet$deviceSerial(source.realmGet$deviceSerial());
            info.realmSet$operationCode(source.realmGet$operationCode());
            info.realmSet$key(source.realmGet$key());
            info.realmSet$encryptType(source.realmGet$encryptType());
            return (RealmModel) clazz.cast(info);
        }
        // PlayP2pSecret copies are delegated to q0_2.c with depth argument 0 and the shared cache.
        if (clazz.equals(PlayP2pSecret.class)) {
            return (RealmModel) clazz.cast(q0_2.c((PlayP2pSecret) realmObject, 0, cache));
        }
        // Same depth rules, plus the link. The secret is copied by q0_2.c with depth argument 1,
        // one level below this object, and the same cache is passed down.
        if (clazz.equals(PlayP2pConfigInfo.class)) {
            PlayP2pConfigInfo info = (PlayP2pConfigInfo) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = p0_2.c_3;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(info);
            PlayP2pConfigInfo detached;
            if (cacheData == null) {
                detached = new PlayP2pConfigInfo();
                cache.put(info, new RealmObjectProxy.CacheData<>(0, detached));
                Realm sourceRealm = (Realm) ((RealmObjectProxy) info).realmGet$proxyState().realm;
                detached.realmSet$key(info.realmGet$key());
                detached.realmSet$secret(q0_2.c(info.realmGet$secret(), 1, cache));
            } else {
                int minDepth = cacheData.minDepth;
                RealmModel cachedObject = cacheData.object;
                if (minDepth <= 0) {
                    detached = (PlayP2pConfigInfo) cachedObject;
                } else {
                    detached = (PlayP2pConfigInfo) cachedObject;
                    cacheData.minDepth = 0;
                    Realm sourceRealm = (Realm) ((RealmObjectProxy) info).realmGet$proxyState().realm;
                    detached.realmSet$key(info.realmGet$key());
                    detached.realmSet$secret(q0_2.c(info.realmGet$secret(), 1, cache));
                }
            }
            return (RealmModel) clazz.cast(detached);
        }
        if (!clazz.equals(PlayGrayConfig.class)) {
            throw getMissingClassException(clazz);
        }
        // Last model class; the copy logic matches PlayTokenInfo, with the grayType and
        // switchStatus fields.
        PlayGrayConfig config = (PlayGrayConfig) realmObject;
        OsObjectSchemaInfo expectedSchemaInfo = o0_2.c_3;
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(config);
        PlayGrayConfig detached;
        if (cacheData == null) {
            detached = new PlayGrayConfig();
            cache.put(config, new RealmObjectProxy.CacheData<>(0, detached));
            Realm sourceRealm = (Realm) ((RealmObjectProxy) config).realmGet$proxyState().realm;
            detached.realmSet$grayType(config.realmGet$grayType());
            detached.realmSet$switchStatus(config.realmGet$switchStatus());
        } else {
            int minDepth = cacheData.minDepth;
            RealmModel cachedObject = cacheData.object;
            if (minDepth <= 0) {
                detached = (PlayGrayConfig) cachedObject;
            } else {
                detached = (PlayGrayConfig) cachedObject;
                cacheData.minDepth = 0;
                Realm sourceRealm = (Realm) ((RealmObjectProxy) config).realmGet$proxyState().realm;
                detached.realmSet$grayType(config.realmGet$grayType());
                detached.realmSet$switchStatus(config.realmGet$switchStatus());
            }
        }
        return (RealmModel) clazz.cast(detached);
    }

    /**
     * Maps a simple class name to its model class by exact, case-sensitive match. A null or empty
     * name raises NullPointerException. An unknown name such as "Foo" raises RealmException with
     * the message "'Foo' is not part of the schema for this Realm."
     */
    @Override
    public final Class<? extends RealmModel> getClazzImpl(String className) {
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (className.equals("UserVariables")) {
            return UserVariables.class;
        }
        if (className.equals("PlayTokenInfo")) {
            return PlayTokenInfo.class;
        }
        if (className.equals("CasDeviceInfo")) {
            return CasDeviceInfo.class;
        }
        if (className.equals("PlayP2pSecret")) {
            return PlayP2pSecret.class;
        }
        if (className.equals("PlayP2pConfigInfo")) {
            return PlayP2pConfigInfo.class;
        }
        if (!className.equals("PlayGrayConfig")) {
            throw new RealmException(String.format("'%s' is not part of the schema for this Realm.", className));
        }
        return PlayGrayConfig.class;
    }

    /**
     * Builds a new map on every call, pairing each of the six model classes with the static schema
     * info from its helper, so a caller may modify the returned map without affecting later calls.
     */
    @Override
    public final HashMap getExpectedObjectSchemaInfoMap() {
        HashMap map = new HashMap<>(6);
        map.put(UserVariables.class, u0_2.c_3);
        map.put(PlayTokenInfo.class, t0.c);
        map.put(CasDeviceInfo.class, r0_2.c);
        map.put(PlayP2pSecret.class, q0_2.c_3);
        map.put(PlayP2pConfigInfo.class, p0_2.c_3);
        map.put(PlayGrayConfig.class, o0_2.c_3);
        return map;
    }

    /**
     * Returns the shared unmodifiable set built in the static block; attempts to modify it throw.
     */
    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Inverse of getClazzImpl: every name returned here is accepted there and maps back to the
     * same class. An unknown class throws here rather than returning null.
     */
    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        if (clazz.equals(UserVariables.class)) {
            return "UserVariables";
        }
        if (clazz.equals(PlayTokenInfo.class)) {
            return "PlayTokenInfo";
        }
        if (clazz.equals(CasDeviceInfo.class)) {
            return "CasDeviceInfo";
        }
        if (clazz.equals(PlayP2pSecret.class)) {
            return "PlayP2pSecret";
        }
        if (clazz.equals(PlayP2pConfigInfo.class)) {
            return "PlayP2pConfigInfo";
        }
        if (!clazz.equals(PlayGrayConfig.class)) {
            throw getMissingClassException(clazz);
        }
        return "PlayGrayConfig";
    }

    /**
     * Five of the six classes report a primary key. PlayP2pSecret is left out, which matches the
     * bulk insert creating its rows with OsObject.createRow and no key search. Unlike the other
     * dispatchers it uses isAssignableFrom, so subclasses also count and an unknown class returns
     * false instead of throwing.
     */
    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return UserVariables.class.isAssignableFrom(clazz) ||
                PlayTokenInfo.class.isAssignableFrom(clazz) ||
                CasDeviceInfo.class.isAssignableFrom(clazz) ||
                PlayP2pConfigInfo.class.isAssignableFrom(clazz) ||
                PlayGrayConfig.class.isAssignableFrom(clazz);
    }

    /**
     * Writes one object by delegating to its per-class static helper with the caller's cache, and
     * returns the helper's long result. The class is resolved through the proxy superclass exactly
     * as in copyOrUpdate.
     */
    @Override
    public final long insert(Realm realm, RealmModel object, HashMap cache) {
        Class clazz;
        if (object instanceof RealmObjectProxy) {
            clazz = object.getClass().getSuperclass();
        } else {
            clazz = object.getClass();
        }
        if (clazz.equals(UserVariables.class)) {
            return u0_2.c(realm, (UserVariables) object, cache);
        }
        if (clazz.equals(PlayTokenInfo.class)) {
            return t0.c(realm, (PlayTokenInfo) object, cache);
        }
        if (clazz.equals(CasDeviceInfo.class)) {
            return r0_2.e(realm, (CasDeviceInfo) object, cache);
        }
        if (clazz.equals(PlayP2pSecret.class)) {
            return q0_2.d(realm, (PlayP2pSecret) object, cache);
        }
        if (clazz.equals(PlayP2pConfigInfo.class)) {
            return p0_2.c(realm, (PlayP2pConfigInfo) object, cache);
        }
        if (!clazz.equals(PlayGrayConfig.class)) {
            throw getMissingClassException(clazz);
        }
        return o0_2.c(realm, (PlayGrayConfig) object, cache);
    }

    /**
     * Bulk insert. An empty collection writes nothing. The first element goes through the same
     * per-class helper as the single insert and fixes the class for the rest. The remaining
     * elements are written directly with native table calls, with the table, native pointer and
     * column info looked up once per call; an element of another class fails its cast with
     * ClassCastException.
     */
    @Override
    public final void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Here the cache maps each source object to its row key as a Long, which lets the
        // PlayP2pConfigInfo loop link to a secret already written. It is sized to the collection.
        HashMap cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            Class clazz;
            if (object instanceof RealmObjectProxy) {
                clazz = object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }
            if (clazz.equals(UserVariables.class)) {
                u0_2.c(realm, (UserVariables) object, cache);
            } else if (clazz.equals(PlayTokenInfo.class)) {
                t0.c(realm, (PlayTokenInfo) object, cache);
            } else if (clazz.equals(CasDeviceInfo.class)) {
                r0_2.e(realm, (CasDeviceInfo) object, cache);
            } else if (clazz.equals(PlayP2pSecret.class)) {
                q0_2.d(realm, (PlayP2pSecret) object, cache);
            } else if (clazz.equals(PlayP2pConfigInfo.class)) {
                p0_2.c(realm, (PlayP2pConfigInfo) object, cache);
            } else {
                if (!clazz.equals(PlayGrayConfig.class)) {
                    throw getMissingClassException(clazz);
                }
                o0_2.c(realm, (PlayGrayConfig) object, cache);
            }
            // The remaining objects are assumed to be of the same class as the first one
            if (iterator.hasNext()) {
                boolean isUserVariables = clazz.equals(UserVariables.class);
                RealmConfiguration configuration = realm.configuration;
                RealmSchema schema = realm.schema;
                if (isUserVariables) {
                    OsObjectSchemaInfo expectedSchemaInfo = u0_2.c_3;
                    Table table = realm.getTable(UserVariables.class);
                    long tableNativePtr = table.nativeTableRefPtr;
                    u0_2.a_2 columnInfo = (u0_2.a_2) schema.getColumnInfo(UserVariables.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        UserVariables variables = (UserVariables) iterator.next();
                        // An element already in the cache was written earlier in this call, so
                        // duplicates in the collection produce one write.
                        if (cache.containsKey(variables)) {
                            continue;
                        }
                        // A live proxy from this Realm's file is not rewritten; its existing
                        // object key is recorded instead, so later references to it in this call
                        // reuse that row.
                        if (variables instanceof RealmObjectProxy && !RealmObject.isFrozen(variables)) {
                            RealmObjectProxy proxy = (RealmObjectProxy) variables;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                                cache.put(variables, proxy.realmGet$proxyState().row.getObjectKey());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(variables.realmGet$key()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, variables.realmGet$key());
                        } else {
                            rowKey = -1L;
                        }
                        // No row with this key yet, so one is created with the key set. After
                        // this, rowKey names either the existing row or the new one, and both are
                        // filled the same way; for example, a stored key 3 gets its two string
                        // columns overwritten in place.
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, variables.realmGet$key());
                        }
                        cache.put(variables, rowKey);
                        String p2pSelectInfo = variables.realmGet$p2pSelectInfo();
                        // Null strings are written as explicit nulls so that an upserted row does
                        // not keep a stale value from before.
                        if (p2pSelectInfo != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, p2pSelectInfo, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                        }
                        String fecMovePositions = variables.realmGet$fecMovePositions();
                        if (fecMovePositions != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, fecMovePositions, false);
                            // continue skips the null write below, so each element gets exactly
                            // one write for this column.
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                    }
                } else if (clazz.equals(PlayTokenInfo.class)) {
                    OsObjectSchemaInfo expectedSchemaInfo = t0.c;
                    Table table = realm.getTable(PlayTokenInfo.class);
                    long tableNativePtr = table.nativeTableRefPtr;
                    t0.a_2 columnInfo = (t0.a_2) schema.getColumnInfo(PlayTokenInfo.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        PlayTokenInfo info = (PlayTokenInfo) iterator.next();
                        if (cache.containsKey(info)) {
                            continue;
                        }
                        if (info instanceof RealmObjectProxy && !RealmObject.isFrozen(info)) {
                            RealmObjectProxy proxy = (RealmObjectProxy) info;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                                cache.put(info, proxy.realmGet$proxyState().row.getObjectKey());
                                continue;
                            }
                        }
                        String token = info.realmGet$token();
                        long rowKey;
                        // A null token searches for a null key, so repeated inserts of a
                        // null-token object reuse one row instead of adding more.
                        if (token == null) {
                            rowKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                        } else {
                            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, token);
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, token);
                        }
                        cache.put(info, rowKey);
                        // The time value is written with nativeSetLong and no null check, so the
                        // column is always overwritten on an upsert.
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, info.realmGet$time(), false);
                    }
                } else if (clazz.equals(CasDeviceInfo.class)) {
                    OsObjectSchemaInfo expectedSchemaInfo = r0_2.c;
                    Table table = realm.getTable(CasDeviceInfo.class);
                    long tableNativePtr = table.nativeTableRefPtr;
                    r0_2.a_2 columnInfo = (r0_2.a_2) schema.getColumnInfo(CasDeviceInfo.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        CasDeviceInfo info = (CasDeviceInfo) iterator.next();
                        if (cache.containsKey(info)) {
                            continue;
                        }
                        if (info instanceof RealmObjectProxy && !RealmObject.isFrozen(info)) {
                            RealmObjectProxy proxy = (RealmObjectProxy) info;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                                cache.put(info, proxy.realmGet$proxyState().row.getObjectKey());
                                continue;
                            }
                        }
                        // Same upsert pattern keyed by deviceSerial, with null handled by
                        // nativeFindFirstNull.
                        String deviceSerial = info.realmGet$deviceSerial();
                        long rowKey;
                        if (deviceSerial == null) {
                            rowKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                        } else {
                            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, deviceSerial);
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, deviceSerial);
                        }
                        cache.put(info, rowKey);
                        String operationCode = info.realmGet$operationCode();
                        if (operationCode != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, operationCode, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                        }
                        String key = info.realmGet$key();
                        if (key != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, key, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
                        }
                        // The value from realmGet$encryptType() is written with nativeSetLong on
                        // every pass, both for new and for existing rows.
                        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowKey, info.realmGet$encryptType(), false);
                    }
                } else if (clazz.equals(PlayP2pSecret.class)) {
                    // Secret rows have no key to search on, so every uncached secret not already
                    // in this file creates a new row with OsObject.createRow. Two distinct objects
                    // with equal contents therefore become two rows.
                    OsObjectSchemaInfo expectedSchemaInfo = q0_2.c_3;
                    Table table = realm.getTable(PlayP2pSecret.class);
                    long tableNativePtr = table.nativeTableRefPtr;
                    q0_2.a_2 columnInfo = (q0_2.a_2) schema.getColumnInfo(PlayP2pSecret.class);
                    while (iterator.hasNext()) {
                        PlayP2pSecret secret = (PlayP2pSecret) iterator.next();
                        if (cache.containsKey(secret)) {
                            continue;
                        }
                        if (secret instanceof RealmObjectProxy && !RealmObject.isFrozen(secret)) {
                            RealmObjectProxy proxy = (RealmObjectProxy) secret;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                                cache.put(secret, proxy.realmGet$proxyState().row.getObjectKey());
                                continue;
                            }
                        }
                        long rowKey = OsObject.createRow(table);
                        cache.put(secret, rowKey);
                        Table.nativeSetLong(tableNativePtr, columnInfo.e, rowKey, secret.realmGet$version(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, secret.realmGet$saltIndex(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowKey, secret.realmGet$expireTime(), false);
                        String data = secret.realmGet$data();
                        if (data != null) {
                            // The data column gets either the string or an explicit null; continue
                            // keeps the null write from also running.
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowKey, data, false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr, columnInfo.h, rowKey, false);
                    }
                } else if (clazz.equals(PlayP2pConfigInfo.class)) {
                    OsObjectSchemaInfo expectedSchemaInfo = p0_2.c_3;
                    Table table = realm.getTable(PlayP2pConfigInfo.class);
                    long tableNativePtr = table.nativeTableRefPtr;
                    p0_2.a_2 columnInfo = (p0_2.a_2) schema.getColumnInfo(PlayP2pConfigInfo.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        PlayP2pConfigInfo info = (PlayP2pConfigInfo) iterator.next();
                        if (cache.containsKey(info)) {
                            continue;
                        }
                        if (info instanceof RealmObjectProxy && !RealmObject.isFrozen(info)) {
                            RealmObjectProxy proxy = (RealmObjectProxy) info;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                                cache.put(info, proxy.realmGet$proxyState().row.getObjectKey());
                                continue;
                            }
                        }
                        long rowKey;
                        if (Integer.valueOf(info.realmGet$key()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, info.realmGet$key());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, info.realmGet$key());
                        }
                        cache.put(info, rowKey);
                        PlayP2pSecret secret = info.realmGet$secret();
                        // The link needs the secret's row key. It is taken from the cache if this
                        // call already wrote that secret; otherwise the secret is first written
                        // through q0_2.d with the same cache. A null secret nullifies the link,
                        // clearing any link an upserted row already had.
                        if (secret != null) {
                            Long secretRowKey = (Long) cache.get(secret);
                            if (secretRowKey == null) {
                                secretRowKey = q0_2.d(realm, secret, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowKey, secretRowKey, false);
                            continue;
                        }
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowKey);
                    }
                } else {
                    // Any class that reached the first-element helper must be one of the six, so
                    // this throw mirrors the earlier one for the loop.
                    if (!clazz.equals(PlayGrayConfig.class)) {
                        throw getMissingClassException(clazz);
                    }
                    OsObjectSchemaInfo expectedSchemaInfo = o0_2.c_3;
                    Table table = realm.getTable(PlayGrayConfig.class);
                    long tableNativePtr = table.nativeTableRefPtr;
                    o0_2.a_2 columnInfo = (o0_2.a_2) schema.getColumnInfo(PlayGrayConfig.class);
                    long pkColumnKey = columnInfo.e;
                    while (iterator.hasNext()) {
                        PlayGrayConfig config = (PlayGrayConfig) iterator.next();
                        if (cache.containsKey(config)) {
                            continue;
                        }
                        if (config instanceof RealmObjectProxy && !RealmObject.isFrozen(config)) {
                            RealmObjectProxy proxy = (RealmObjectProxy) config;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(configuration.canonicalPath)) {
                                cache.put(config, proxy.realmGet$proxyState().row.getObjectKey());
                                continue;
                            }
                        }
                        // Same int-key upsert as UserVariables, keyed by the value from
                        // realmGet$grayType(), followed by the switchStatus column with an
                        // explicit null when absent.
                        long rowKey;
                        if (Integer.valueOf(config.realmGet$grayType()) != null) {
                            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, config.realmGet$grayType());
                        } else {
                            rowKey = -1L;
                        }
                        if (rowKey == -1L) {
                            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, config.realmGet$grayType());
                        }
                        cache.put(config, rowKey);
                        String switchStatus = config.realmGet$switchStatus();
                        if (switchStatus != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, switchStatus, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * None of the six classes is embedded. An unknown class still throws getMissingClassException
     * rather than answering false.
     */
    @Override
    public final <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(UserVariables.class)) {
            return false;
        }
        if (clazz.equals(PlayTokenInfo.class)) {
            return false;
        }
        if (clazz.equals(CasDeviceInfo.class)) {
            return false;
        }
        if (clazz.equals(PlayP2pSecret.class)) {
            return false;
        }
        if (clazz.equals(PlayP2pConfigInfo.class)) {
            return false;
        }
        if (!clazz.equals(PlayGrayConfig.class)) {
            throw getMissingClassException(clazz);
        }
        return false;
    }

    /**
     * Builds the instance for clazz bound to row. The thread-local context is filled before
     * construction and cleared in finally on every exit, including the null-class and
     * missing-class throws, so the next construction on this thread starts from a cleared context.
     */
    @Override
    public final RealmModel newInstance(Class clazz, Object baseRealm, Row row, ColumnInfo columnInfo, List excludeFields) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, excludeFields);
            // The null check runs after the context is set; the finally block still clears it when
            // the exception propagates.
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }
            if (clazz.equals(UserVariables.class)) {
                return (RealmModel) clazz.cast(new u0_2());
            }
            if (clazz.equals(PlayTokenInfo.class)) {
                return (RealmModel) clazz.cast(new t0());
            }
            if (clazz.equals(CasDeviceInfo.class)) {
                return (RealmModel) clazz.cast(new r0_2());
            }
            if (clazz.equals(PlayP2pSecret.class)) {
                return (RealmModel) clazz.cast(new q0_2());
            }
            if (clazz.equals(PlayP2pConfigInfo.class)) {
                return (RealmModel) clazz.cast(new p0_2());
            }
            if (!clazz.equals(PlayGrayConfig.class)) {
                throw getMissingClassException(clazz);
            }
            return (RealmModel) clazz.cast(new o0_2());
        } finally {
            objectContext.clear();
        }
    }

    /**
     * Reports true unconditionally, with no dependence on the class or the Realm.
     */
    @Override
    public final boolean transformerApplied() {
        return true;
    }
}
