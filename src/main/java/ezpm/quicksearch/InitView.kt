package ezpm.quicksearch

import ezpm.panel.MaterialPanelLaunchParams

/**
 * Equality and hash defer entirely to the launch parameters, so two inits with equal parameters count as the
 * same intent.
 */
class InitView(val params: MaterialPanelLaunchParams) : QuickSearchIntent() {

    override
    fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is InitView) return false

        val that: InitView = other

        if (this.params != (that.params)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int =
      params.hashCode()

    override
    fun toString(): String =
      "InitView(params=" + params + ")"
}
