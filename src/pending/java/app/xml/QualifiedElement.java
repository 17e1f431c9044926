/*
 * Serial descriptor that also exposes an XML descriptor and a qualified name.
 */
package app.xml;

import app.serial.descriptor.SerialDescriptor;

import javax.xml.namespace.QName;

public interface QualifiedElement extends SerialDescriptor {
   BaseXmlSerialDescriptor getDescriptor();

   QName getQName();
}
