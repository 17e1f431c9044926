package ezpm.updater

/**
 * The listeners registered on one push item (PushItemInfo.contract): the conditions that read
 * the item's value add their listener here, each taking the item's new value.
 */
class UpdaterRegistry(capacity: Int) {
    val updaters = LinkedHashSet<Any?>(capacity)
}
