package ezpm.collections

/**
 * Written from its caller, app.device.callbacks.MultiCallback kind 11 (the camera channels that a
 * detector may bind): it checks the source list by name and gets an empty list of room for it,
 * which the caller then fills with the channels grouped by device and sorted.
 */
object CollectionHelper {

    @JvmStatic
    fun checkedArrayList(name: String, list: Collection<*>?): ArrayList<Any?> {
        if (list == null) {
            throw NullPointerException("$name must not be null")
        }
        return ArrayList(list.size)
    }
}
