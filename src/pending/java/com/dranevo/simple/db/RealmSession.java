/*
 * Binds a database session to a Realm opened by the shared RealmManager and maps the session's
 * transaction and release hooks onto that Realm.
 */
package com.dranevo.simple.db;

import io.realm.Realm;

public class RealmSession extends DbSession {

    public RealmSession(String dbName) {
        this(dbName, null);
    }

    /**
     * Builds a component with no encryption key and multiProcess false. A null realmModule makes
     * RealmManager fall back to Realm's default module.
     */
    public RealmSession(String dbName, Object realmModule) {
        this(new RealmComponent() {
            @Override
            public String dbName() {
                return dbName;
            }

            @Override
            public String encryptionKey() {
                return null;
            }

            @Override
            public boolean multiProcess() {
                return false;
            }

            @Override
            public Object realmModule() {
                return realmModule;
            }
        });
    }

    /**
     * 构造函数
     */
    public RealmSession(RealmComponent realmComponent) {
        super(DbManager.get(RealmManager.class), realmComponent);
    }

    @Override
    public Realm getDbObject() {
        return (Realm) super.getDbObject();
    }

    @Override
    public void beginTransactionImpl() {
        getDbObject().beginTransaction();
    }

    @Override
    public void commitImpl() {
        getDbObject().commitTransaction();
    }

    @Override
    public void rollbackImpl() {
        // Cancels only when a transaction is open, and any error is printed rather than thrown, so
        // rollback does not throw.
        try {
            if (getDbObject().isInTransaction()) {
                getDbObject().cancelTransaction();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void dbRelease() {
        // Closes the Realm returned by getDbObject; a Realm instance has to be closed on the
        // thread that opened it.
        getDbObject().close();
    }
}
