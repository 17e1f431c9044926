/*
 * Represents a settings sub-entry as a list item with item type 1, holding two flags, a type code,
 * a name resource id and a label.
 */
package app.channel2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.strings.MiscUtilsKt;

public final class SettingSubInfo implements MultiItemEntity {
   public boolean enabled;
   public boolean flag;
   public int type;
   public int nameResId;
   public String label;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SettingSubInfo)) {
         return false;
      } else {
         // Identity is type plus nameResId; enabled, flag and label play no part in equals,
         // hashCode or toString.
         SettingSubInfo subInfo = (SettingSubInfo)other;
         if (this.type != subInfo.type) {
            return false;
         } else {
            return this.nameResId == subInfo.nameResId;
         }
      }
   }

   @Override
   public final int getItemType() {
      return 1;
   }

   @Override
   public final int hashCode() {
      // For example, type 2 and nameResId 5 give 5 + 2 * 31 = 67.
      return Integer.hashCode(this.nameResId) + Integer.hashCode(this.type) * 31;
   }

   @Override
   public final String toString() {
      int type = this.type;
      int nameResId = this.nameResId;
      return MiscUtilsKt.concatMixed(type, nameResId, "SettingSubInfo(type=", ", nameResId=", ")");
   }
}
