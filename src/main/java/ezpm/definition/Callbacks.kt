/*
 * Holds an optional no-argument close action, null by default and private to the class.
 */
package ezpm.definition

data class Callbacks(
    private val onClose: (() -> Unit)? = null,
)
