/*
 * Pairs a version string with its dictionary item list and is marked Java Serializable.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

data class VersionUpdate(val version: String, val dictionaryList: List<DictionaryItem>) : Serializable
