/*
 * Gives each stored model the string key it is stored under.
 */
package hik.business.os.convergence.model.repository

interface KeyModel {
    val key: String
}
