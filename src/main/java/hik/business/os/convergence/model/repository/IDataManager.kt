/*
 * Keyed store of KeyModel items, with overloads that scope lookups, puts, removals and resets
 * under a belongKey.
 */
package hik.business.os.convergence.model.repository

interface IDataManager<T: KeyModel> {
    fun get(key: String): T?
    fun getList(key: String): List<T>?
    fun get(belongKey: String, key: String): T?

    fun put(models: Collection<T>)
    fun put(model: T)
    fun put(belongKey: String, models: Collection<T>)

    fun remove(key: String)
    fun remove(belongKey: String, key: String)

    fun reset(models: Collection<T>)
    fun reset(belongKey: String, models: Collection<T>)

    fun clear()

    fun keySet(): Set<String>
}
