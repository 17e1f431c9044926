package app.size

import android.view.View

import coil.size.a

class ViewSizeResolver(val view: View) : a {

    /**
     * Two resolvers are equal when their views are equal, and hashCode uses only the view.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ViewSizeResolver && view == other.view
    }

    // The second term is a fixed flag that is always true.
    override fun hashCode(): Int {
        return view.hashCode() * 31 + true.hashCode()
    }
}
