/*
 * Holds three File references, set once at construction and never reassigned.
 */
package app.model2

import java.io.File

class ModelFiles(
    config: File,
    protoConfig: File,
    model: File
) {
    val config: File = config
    val protoConfig: File = protoConfig
    val model: File = model
}
