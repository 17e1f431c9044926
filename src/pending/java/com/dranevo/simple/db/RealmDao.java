/*
 * Implements the BaseDao data operations on Realm for one model class. Each read starts a fresh
 * RealmQuery on the session's Realm. setConditions turns each Condition of the Query into the
 * matching RealmQuery call. The read then applies any sorts and copies the matches out of Realm.
 * Writes and deletes go straight to the same Realm, so they depend on a write transaction opened
 * through the session. When the session yields no Realm, each method returns early: dbCount gives
 * 0, the selects give null, and writes and deletes do nothing.
 */
package com.dranevo.simple.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Case;
import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Model is the Realm model type, and Key is passed on to BaseDao. mModelClass, inherited from the
 * superclass, picks which objects every query in this class reads.
 */
public abstract class RealmDao<Model extends RealmModel, Key> extends BaseDao<Model, Key> {

    public RealmDao(@NonNull Class<Model> modelClass, @NonNull DbSession dbSession) {
        super(modelClass, dbSession);
    }

    /**
     * The session's database object is cast to Realm, so the session must be one whose object is a
     * Realm, such as RealmSession. A null from the session passes through and triggers the early
     * returns below.
     */
    private Realm getRealm() {
        return (Realm) getDbSession().getDbObject();
    }

    /**
     * Appends one Condition to the query. The runtime type of values[0] picks the Realm overload.
     * For strings, caseSensitive chooses Case.SENSITIVE or Case.INSENSITIVE; numeric, date and
     * boolean values ignore that flag. An operation with no case here leaves the query unchanged.
     */
    private void setCondition(RealmQuery<Model> query, Condition condition) {
        switch (condition.operation) {

            case IS_NULL:
                query.isNull(condition.fieldName);
                break;

            // Treats a null field and an empty one alike: the group yields (field is null OR field
            // is empty).
            case IS_EMPTY:
                query.beginGroup()
                        .isNull(condition.fieldName)
                        .or()
                        .isEmpty(condition.fieldName)
                        .endGroup();
                break;

            case IS_NOT_NULL:
                query.isNotNull(condition.fieldName);
                break;

            // With no or() between them, the two predicates are joined by AND, so the group
            // matches only fields that are both present and non-empty.
            case IS_NOT_EMPTY:
                query.beginGroup()
                        .isNotNull(condition.fieldName)
                        .isNotEmpty(condition.fieldName)
                        .endGroup();
                break;

            case EQUAL_TO:

                // Every operation that takes a value fails fast with IllegalArgumentException when
                // values is null or has length 0.
                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                // The instanceof chain maps boxed types to the typed equalTo overloads. For
                // example, values {42} holds an Integer and uses equalTo(field, Integer), while
                // values {42L} holds a Long and uses the Long overload. A type outside the list,
                // such as BigDecimal, reaches the final throw.
                if (condition.values[0] instanceof String) {
                    query.equalTo(condition.fieldName, (String) condition.values[0],
                            condition.caseSensitive ? Case.SENSITIVE : Case.INSENSITIVE);
                } else if (condition.values[0] instanceof Integer) {
                    query.equalTo(condition.fieldName, (Integer) condition.values[0]);
                } else if (condition.values[0] instanceof Long) {
                    query.equalTo(condition.fieldName, (Long) condition.values[0]);
                } else if (condition.values[0] instanceof Float) {
                    query.equalTo(condition.fieldName, (Float) condition.values[0]);
                } else if (condition.values[0] instanceof Double) {
                    query.equalTo(condition.fieldName, (Double) condition.values[0]);
                } else if (condition.values[0] instanceof Date) {
                    query.equalTo(condition.fieldName, (Date) condition.values[0]);
                } else if (condition.values[0] instanceof Byte) {
                    query.equalTo(condition.fieldName, (Byte) condition.values[0]);
                } else if (condition.values[0] instanceof Short) {
                    query.equalTo(condition.fieldName, (Short) condition.values[0]);
                } else if (condition.values[0] instanceof Boolean) {
                    query.equalTo(condition.fieldName, (Boolean) condition.values[0]);
                } else {
                    throw new IllegalArgumentException(condition.operation.name() + " operation is not support this value type " + condition.values[0].getClass().getCanonicalName());
                }
                break;

            case NOT_EQUAL_TO:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                // Mirrors EQUAL_TO with notEqualTo and accepts the same value types.
                if (condition.values[0] instanceof String) {
                    query.notEqualTo(condition.fieldName, (String) condition.values[0],
                            condition.caseSensitive ? Case.SENSITIVE : Case.INSENSITIVE);
                } else if (condition.values[0] instanceof Integer) {
                    query.notEqualTo(condition.fieldName, (Integer) condition.values[0]);
                } else if (condition.values[0] instanceof Long) {
                    query.notEqualTo(condition.fieldName, (Long) condition.values[0]);
                } else if (condition.values[0] instanceof Float) {
                    query.notEqualTo(condition.fieldName, (Float) condition.values[0]);
                } else if (condition.values[0] instanceof Double) {
                    query.notEqualTo(condition.fieldName, (Double) condition.values[0]);
                } else if (condition.values[0] instanceof Date) {
                    query.notEqualTo(condition.fieldName, (Date) condition.values[0]);
                } else if (condition.values[0] instanceof Byte) {
                    query.notEqualTo(condition.fieldName, (Byte) condition.values[0]);
                } else if (condition.values[0] instanceof Short) {
                    query.notEqualTo(condition.fieldName, (Short) condition.values[0]);
                } else if (condition.values[0] instanceof Boolean) {
                    query.notEqualTo(condition.fieldName, (Boolean) condition.values[0]);
                } else {
                    throw new IllegalArgumentException(condition.operation.name() + " operation is not support this value type " + condition.values[0].getClass().getCanonicalName());
                }
                break;

            case GREATER_THAN:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                // Ordering comparisons accept only Integer, Long, Float, Double and Date. A
                // String, Byte, Short or Boolean value is rejected by the final throw.
                if (condition.values[0] instanceof Integer) {
                    query.greaterThan(condition.fieldName, (Integer) condition.values[0]);
                } else if (condition.values[0] instanceof Long) {
                    query.greaterThan(condition.fieldName, (Long) condition.values[0]);
                } else if (condition.values[0] instanceof Float) {
                    query.greaterThan(condition.fieldName, (Float) condition.values[0]);
                } else if (condition.values[0] instanceof Double) {
                    query.greaterThan(condition.fieldName, (Double) condition.values[0]);
                } else if (condition.values[0] instanceof Date) {
                    query.greaterThan(condition.fieldName, (Date) condition.values[0]);
                } else {
                    throw new IllegalArgumentException(condition.operation.name() + " operation is not support this value type " + condition.values[0].getClass().getCanonicalName());
                }
                break;

            case LESS_THAN:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                // Same accepted types as GREATER_THAN, using lessThan.
                if (condition.values[0] instanceof Integer) {
                    query.lessThan(condition.fieldName, (Integer) condition.values[0]);
                } else if (condition.values[0] instanceof Long) {
                    query.lessThan(condition.fieldName, (Long) condition.values[0]);
                } else if (condition.values[0] instanceof Float) {
                    query.lessThan(condition.fieldName, (Float) condition.values[0]);
                } else if (condition.values[0] instanceof Double) {
                    query.lessThan(condition.fieldName, (Double) condition.values[0]);
                } else if (condition.values[0] instanceof Date) {
                    query.lessThan(condition.fieldName, (Date) condition.values[0]);
                } else {
                    throw new IllegalArgumentException(condition.operation.name() + " operation is not support this value type " + condition.values[0].getClass().getCanonicalName());
                }
                break;

            // This case and LESS_THAN_OR_EQUAL_TO below follow the same type rules as
            // GREATER_THAN, with the inclusive comparisons.
            case GREATER_THAN_OR_EQUAL_TO:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                if (condition.values[0] instanceof Integer) {
                    query.greaterThanOrEqualTo(condition.fieldName, (Integer) condition.values[0]);
                } else if (condition.values[0] instanceof Long) {
                    query.greaterThanOrEqualTo(condition.fieldName, (Long) condition.values[0]);
                } else if (condition.values[0] instanceof Float) {
                    query.greaterThanOrEqualTo(condition.fieldName, (Float) condition.values[0]);
                } else if (condition.values[0] instanceof Double) {
                    query.greaterThanOrEqualTo(condition.fieldName, (Double) condition.values[0]);
                } else if (condition.values[0] instanceof Date) {
                    query.greaterThanOrEqualTo(condition.fieldName, (Date) condition.values[0]);
                } else {
                    throw new IllegalArgumentException(condition.operation.name() + " operation is not support this value type " + condition.values[0].getClass().getCanonicalName());
                }
                break;

            case LESS_THAN_OR_EQUAL_TO:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                if (condition.values[0] instanceof Integer) {
                    query.lessThanOrEqualTo(condition.fieldName, (Integer) condition.values[0]);
                } else if (condition.values[0] instanceof Long) {
                    query.lessThanOrEqualTo(condition.fieldName, (Long) condition.values[0]);
                } else if (condition.values[0] instanceof Float) {
                    query.lessThanOrEqualTo(condition.fieldName, (Float) condition.values[0]);
                } else if (condition.values[0] instanceof Double) {
                    query.lessThanOrEqualTo(condition.fieldName, (Double) condition.values[0]);
                } else if (condition.values[0] instanceof Date) {
                    query.lessThanOrEqualTo(condition.fieldName, (Date) condition.values[0]);
                } else {
                    throw new IllegalArgumentException(condition.operation.name() + " operation is not support this value type " + condition.values[0].getClass().getCanonicalName());
                }
                break;

            case BETWEEN:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                // values[0] is the lower bound and values[1] the upper bound, and both are cast to
                // the type of values[0]. For example, values {10, 20} as Integers keeps objects
                // whose field lies from 10 to 20.
                if (condition.values[0] instanceof Integer) {
                    query.between(condition.fieldName, (Integer) condition.values[0], (Integer) condition.values[1]);
                } else if (condition.values[0] instanceof Long) {
                    query.between(condition.fieldName, (Long) condition.values[0], (Long) condition.values[1]);
                } else if (condition.values[0] instanceof Float) {
                    query.between(condition.fieldName, (Float) condition.values[0], (Float) condition.values[1]);
                } else if (condition.values[0] instanceof Double) {
                    query.between(condition.fieldName, (Double) condition.values[0], (Double) condition.values[1]);
                } else if (condition.values[0] instanceof Date) {
                    query.between(condition.fieldName, (Date) condition.values[0], (Date) condition.values[1]);
                } else {
                    throw new IllegalArgumentException(condition.operation.name() + " operation is not support this value type " + condition.values[0].getClass().getCanonicalName());
                }
                break;

            case IN:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                // The whole values array is cast, not just its elements, so the caller must build
                // it as the matching typed array, such as new Long[]{1L, 2L}. values[0] only
                // selects which cast and overload to use.
                if (condition.values[0] instanceof String) {
                    query.in(condition.fieldName, (String[]) condition.values,
                            condition.caseSensitive ? Case.SENSITIVE : Case.INSENSITIVE);
                } else if (condition.values[0] instanceof Integer) {
                    query.in(condition.fieldName, (Integer[]) condition.values);
                } else if (condition.values[0] instanceof Long) {
                    query.in(condition.fieldName, (Long[]) condition.values);
                } else if (condition.values[0] instanceof Float) {
                    query.in(condition.fieldName, (Float[]) condition.values);
                } else if (condition.values[0] instanceof Double) {
                    query.in(condition.fieldName, (Double[]) condition.values);
                } else if (condition.values[0] instanceof Date) {
                    query.in(condition.fieldName, (Date[]) condition.values);
                } else if (condition.values[0] instanceof Byte) {
                    query.in(condition.fieldName, (Byte[]) condition.values);
                } else if (condition.values[0] instanceof Short) {
                    query.in(condition.fieldName, (Short[]) condition.values);
                } else if (condition.values[0] instanceof Boolean) {
                    query.in(condition.fieldName, (Boolean[]) condition.values);
                } else {
                    throw new IllegalArgumentException(condition.operation.name() + " operation is not support this value type " + condition.values[0].getClass().getCanonicalName());
                }

                break;


            // Grouping, OR and NOT are added as tokens in list order. So a Condition list
            // BEGIN_GROUP, EQUAL_TO a, OR, EQUAL_TO b, END_GROUP builds (a OR b), and any
            // condition after it is ANDed to that group.
            case BEGIN_GROUP:
                query.beginGroup();
                break;

            case END_GROUP:
                query.endGroup();
                break;

            case OR:
                query.or();
                break;

            // not() negates the condition or group that follows it in the list.
            case NOT:
                query.not();
                break;

            case BEGINS_WITH:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                // The string-matching operations cast values[0] to String and pass caseSensitive
                // as the Case.
                query.beginsWith(condition.fieldName, (String) condition.values[0],
                        condition.caseSensitive ? Case.SENSITIVE : Case.INSENSITIVE);
                break;

            case ENDS_WITH:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                query.endsWith(condition.fieldName, (String) condition.values[0],
                        condition.caseSensitive ? Case.SENSITIVE : Case.INSENSITIVE);
                break;

            case CONTAINS:

                if (condition.values == null || condition.values.length == 0) {
                    throw new IllegalArgumentException(condition.operation.name() + " operation must have value");
                }

                query.contains(condition.fieldName, (String) condition.values[0],
                        condition.caseSensitive ? Case.SENSITIVE : Case.INSENSITIVE);
                break;

        }
    }

    /**
     * Applies the conditions in list order. A null Query adds nothing, so the query matches every
     * object of the model class.
     */
    private void setConditions(RealmQuery<Model> realmQuery, Query query) {
        if (query == null) return;
        for (Condition condition : query.conditions) {
            setCondition(realmQuery, condition);
        }
    }

    @Override
    public long dbCount(@Nullable Query query) {
        // Builds a fresh query on each call and counts in Realm without copying any objects.
        if (getRealm() == null) return 0;
        RealmQuery<Model> realmQuery = getRealm().where(mModelClass);
        setConditions(realmQuery, query);
        return realmQuery.count();
    }

    @Override
    public List<Model> dbSelect(@Nullable Query query) {
        // Delegates with limit 0, which the two-argument form treats as no limit.
        return dbSelect(query, 0);
    }

    @Override
    public void dbTruncate() {
        // Loads every object of the model class and passes the managed results to dbDelete(List).
        // There each element is already managed, so it is deleted directly.
        if (getRealm() == null) return;
        dbDelete(getRealm().where(mModelClass).findAll());
    }

    @Override
    public void dbDelete(@NonNull Model model) {
        if (getRealm() == null) return;
        // A managed object is deleted directly. An unmanaged one is first written with
        // copyToRealmOrUpdate, which matches it by primary key and returns the managed object;
        // that object is then deleted. Realm allows both steps only inside a write transaction.
        if (model instanceof RealmObjectProxy) {
            RealmObject.deleteFromRealm(model);
        } else {
            RealmObject.deleteFromRealm(getRealm().copyToRealmOrUpdate(model, new ImportFlag[0]));
        }
    }

    @Override
    public void dbInsertOrUpdate(@NonNull Model model) {
        if (getRealm() == null) return;
        // insertOrUpdate writes the object without returning a managed copy, so the caller's
        // instance stays unmanaged.
        getRealm().insertOrUpdate(model);
    }

    @Override
    public List<Model> dbSelect(@Nullable Query query, int limit) {
        // Unlike dbCount, a missing Realm yields null rather than an empty list, so callers must
        // check for null.
        if (getRealm() == null) return null;
        RealmQuery<Model> realmQuery = getRealm().where(mModelClass);
        setConditions(realmQuery, query);

        List<Model> result;

        // copyFromRealm returns detached copies. The list stays usable after the Realm is closed,
        // and edits to it do not reach the database until they are written back.
        if (query == null || query.sorts.size() == 0) {
            result = getRealm().copyFromRealm(realmQuery.findAll());
        } else {
            // query.sorts maps a field name to a flag, true for ascending and false for
            // descending. Fields and directions are filled in the map's iteration order, which
            // decides which field sorts first. For example, a map {name=true, age=false} yields
            // sort(["name","age"], [ASCENDING, DESCENDING]).
            String[] fields = new String[query.sorts.size()];
            io.realm.Sort[] sort = new io.realm.Sort[query.sorts.size()];
            int index = 0;

            for (Map.Entry<String, Boolean> entry : query.sorts.entrySet()) {
                fields[index] = entry.getKey();
                sort[index] = entry.getValue() ? io.realm.Sort.ASCENDING : io.realm.Sort.DESCENDING;
                index++;
            }

            result = getRealm().copyFromRealm(realmQuery.sort(fields, sort).findAll());
        }


        // A limit of 0 returns the whole list; otherwise the first limit items are kept, capped at
        // the list size. With 5 matches, limit 3 gives 3 items and limit 10 gives all 5. All
        // matches are copied before trimming, and the subList is a view over that copied list.
        return limit == 0 ? result : result.subList(0, Math.min(result.size(), limit));
    }

    @Override
    public Model dbSelectOne(@Nullable Query query) {
        // A missing Realm also yields null, so callers cannot tell that case apart from an empty
        // match.
        if (getRealm() == null) return null;
        RealmQuery<Model> realmQuery = getRealm().where(mModelClass);
        setConditions(realmQuery, query);
        // The sorts in query.sorts are applied before findFirst, as in dbSelect. The result is a
        // detached copy, or null when nothing matches.
        if (query != null && query.sorts.size() != 0) {
            String[] fields = new String[query.sorts.size()];
            io.realm.Sort[] sort = new io.realm.Sort[query.sorts.size()];
            int index = 0;
            for (Map.Entry<String, Boolean> entry : query.sorts.entrySet()) {
                fields[index] = entry.getKey();
                sort[index] = entry.getValue() ? io.realm.Sort.ASCENDING : io.realm.Sort.DESCENDING;
                index++;
            }
            realmQuery = realmQuery.sort(fields, sort);
        }
        Model result = realmQuery.findFirst();
        if (result != null) {
            result = getRealm().copyFromRealm(result);
        }
        return result;
    }

    @Override
    public void dbInsertOrUpdate(@NonNull List<Model> models) {
        if (getRealm() == null) return;
        // Writes the whole list in one call. As with the single-object form, the caller's
        // instances stay unmanaged.
        getRealm().insertOrUpdate(models);
    }

    @Override
    public void dbDelete(@NonNull List<Model> models) {
        if (getRealm() == null) return;
        // Each element is deleted the same way as in dbDelete(Model). An exception on one element
        // stops the loop, and the earlier deletions remain in the current transaction.
        for (Model model : models) {
            if (model instanceof RealmObjectProxy) {
                RealmObject.deleteFromRealm(model);
            } else {
                RealmObject.deleteFromRealm(getRealm().copyToRealmOrUpdate(model, new ImportFlag[0]));
            }
        }
    }
}
