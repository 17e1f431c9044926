/*
 * Default createDocument for DOM implementations that delegate to
 * DomImplementationProvider.implementation and always return a MarkupDocument.
 */
package ezpm.q11

import ezpm.dom.DocumentTypeWrapper
import ezpm.dom.DomImplementationProvider
import ezpm.dom.MarkupDocument
import org.w3c.dom.DOMImplementation
import org.w3c.dom.Document
import org.w3c.dom.DocumentType

interface DelegatingDOMImplementation : DOMImplementation {

    // Creates the document on the backing implementation and wraps it unless it is already wrapped.
    override fun createDocument(
        namespaceURI: String?,
        qualifiedName: String?,
        doctype: DocumentType?
    ): Document {
        // A supplied doctype is wrapped before it reaches the backing implementation; a null
        // doctype stays null.
        val otherDoctype = doctype?.let { DocumentTypeWrapper(it) }
        val newDocument = DomImplementationProvider.implementation
            .createDocument(namespaceURI, qualifiedName, otherDoctype)
        return if (newDocument is MarkupDocument) {
            newDocument
        } else {
            MarkupDocument(newDocument)
        }
    }
}
