/*
 * Immutable source position made of column, line and character offset, compared field by field and
 * printed in the shortest form the known fields allow.
 */
package app.xml;

import kotlin.Unit;

public final class SourceLocation implements LocationInfo {
   public final int column;
   public final int line;
   public final int offset;

   public SourceLocation(int column, int line, int offset) {
      this.column = column;
      this.line = line;
      this.offset = offset;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result;
         if (other != null && SourceLocation.class == other.getClass()) {
            SourceLocation location = (SourceLocation)other;
            if (this.column != location.column) {
               result = false;
            } else if (this.line != location.line) {
               result = false;
            } else if (this.offset != location.offset) {
               result = false;
            } else {
               result = true;
            }
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      return (this.column * 31 + this.line) * 31 + this.offset;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      int value = this.line;
      if (value >= 0) {
         builder.append(value);
         value = this.column;
         if (value >= 0) {
            builder.append(':');
            builder.append(this.column);
         }

         Unit unit = Unit.INSTANCE;
      } else if (this.offset >= 0) {
         builder.append('@');
         builder.append(this.offset);
      } else {
         builder.append("<unknown>");
      }

      return builder.toString();
   }
}
