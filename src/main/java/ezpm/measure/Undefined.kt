package ezpm.measure

/**
 * A side whose length is not fixed (a WRAP_CONTENT view side): the image keeps its own size there.
 */
object Undefined : Length {
    override fun toString(): String = "Dimension.Undefined"
}
