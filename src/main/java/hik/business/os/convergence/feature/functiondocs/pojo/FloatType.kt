/*
 * Enumerates the two float kinds, SUPPORT and USER_DOCUMENT.
 */
package hik.business.os.convergence.feature.functiondocs.pojo

enum class FloatType {
    SUPPORT,
    USER_DOCUMENT
}
