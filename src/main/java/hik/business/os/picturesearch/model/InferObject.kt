/*
 * Holds one inferred object record; every field defaults to zero, an empty name or a null rect.
 */
package hik.business.os.picturesearch.model

import kotlinx.serialization.Serializable

/**
 * The defaults let kotlinx.serialization decode input that leaves out any field.
 */
@Serializable
internal data class InferObject(
    val id: Int = 0,
    val index: Int = 0,
    val blobType: Int = 0,
    val blobTypeName: String = "",
    val confidence: Int = 0,
    val valid: Int = 0,
    val visible: Int = 0,
    val detMethod: Int = 0,
    val regionType: Int = 0,
    val rect: InferRect? = null
)
