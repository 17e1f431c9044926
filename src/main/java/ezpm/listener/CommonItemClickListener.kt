package ezpm.listener

/**
 * The click listener a CommonItem row holds. The row's touch handler hands it on as a
 * PermissionItemClickListener (which carries the item and its permission type), so the type
 * declares nothing of its own.
 */
interface CommonItemClickListener
