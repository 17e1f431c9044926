/*
 * Adapts a two-float function by forwarding both floats, together with a stored FloatRef and a
 * LazyLayoutScrollScope, to a package-level function. Mode 0 selects the carousel function, and
 * any other mode selects the pager one.
 */
package app.scroll.lambda

import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import kotlin.jvm.internal.Ref

class ScrollModeLambda : Function2<Float, Float, Any?> {

    private var mode : Int = 0
    private var ref : Ref.FloatRef ? = null
    private var scrollScope : LazyLayoutScrollScope? = null

    constructor(center: Ref.FloatRef, scrollScope: LazyLayoutScrollScope, mode: Int) {
        this.ref = center
        this.scrollScope = scrollScope
        this.mode = mode
    }

    override fun invoke(minStrutSize: Float, availableSpace: Float): Any?{
        when(mode){
            0->{
                // The only constructor sets both fields from non-null parameters, so these !!
                // checks cannot throw.
                return androidx.compose.material3.carousel.b(ref!!,scrollScope!!, minStrutSize, availableSpace)
            }
            else->{
                return androidx.compose.foundation.pager.b(ref!!, scrollScope!!, minStrutSize, availableSpace)
            }
        }
    }
}
