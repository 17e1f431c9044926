package ezpm.store

/**
 * The type of ezpm.util4.AppHelpers.store. Written from that one use: the field starts null and no
 * file sets it or calls a member of it, so the class holds none.
 */
class Store
