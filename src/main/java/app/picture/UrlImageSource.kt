package app.picture

/**
 * Wraps a URL string as a ResourceKey2, printed as Url(value=...).
 */
data class UrlImageSource(
    val url: String
) : ResourceKey2 {
    override fun toString(): String = "Url(value=$url)"
}
