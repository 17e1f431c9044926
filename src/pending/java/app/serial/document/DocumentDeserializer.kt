/*
 * Wraps another deserializer so that decoding goes through a DocumentDecoder built from the given
 * decoder and document. The descriptor comes straight from the delegate.
 */
package app.serial.document

import ezpm.dom.MarkupDocument
import app.serial.a
import app.serial.descriptor.g
import ezpm.serial.e

class DocumentDeserializer<T>(
    @JvmField val delegate: a<T>,
    @JvmField val document: MarkupDocument
) : a<T> {
    // Hands the delegate a decoder that also carries the document
    override fun deserialize(decoder: e): T {
        val documentDecoder = DocumentDecoder(decoder, document)
        return delegate.deserialize(documentDecoder)
    }

    override val descriptor: g
        get() = delegate.descriptor
}
