package ezpm.identity

/**
 * An entity that carries its own key (a site's id, an authority's id, the chat session state's
 * fixed id).
 */
interface Identifiable {
    val id: String
}
