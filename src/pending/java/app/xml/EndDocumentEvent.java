/*
 * End-of-document XML event whose text form is the END_DOCUMENT constant followed by its location
 * in parentheses.
 */
package app.xml;

import app.helpers.CommonHelpers;

import nl.adaptivity.xmlutil.EventType;

public final class EndDocumentEvent extends XmlEvent {
   public EndDocumentEvent(LocationInfo location) {
      super(location);
   }

   @Override
   public final EventType getEventType() {
      // always throws a NullPointerException
      throw null;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder().append(EventType.END_DOCUMENT).append(" (");
      Object location = this.value;
      // A null location is replaced by an empty string before the builder, the value and the
      // closing parenthesis go to CommonHelpers.appendAndBuild.
      return CommonHelpers.appendAndBuild(builder, location == null ? "" : location, ')');
   }
}
