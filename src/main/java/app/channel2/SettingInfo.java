/*
 * Represents a settings row as a list item with item type 2. It carries resource ids, a type code,
 * two flags, a title and an optional list of sub-entries that addSubInfo builds up. Equality and
 * hashing use only type, iconResId and nameResId, so rows that differ only in title, flags or
 * sub-items compare equal.
 */
package app.channel2;

import java.util.ArrayList;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import wheel.model.Marker2;

import ezpm.strings.StringUtils;

import unnamed.CommonUtils2;

public final class SettingInfo implements MultiItemEntity, Marker2 {
   public boolean enabled;
   public boolean expanded;
   public int iconResId;
   public int nameResId;
   public int type;
   public ArrayList subItems;
   public String title;

   /**
    * Creates the list on first use, so subItems stays null until a sub-entry is added.
    */
   public final void addSubInfo(SettingSubInfo subInfo) {
      if (this.subItems == null) {
         this.subItems = new ArrayList<>();
      }

      this.subItems.add(subInfo);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SettingInfo)) {
         return false;
      } else {
         SettingInfo info = (SettingInfo)other;
         if (this.type != info.type) {
            return false;
         } else if (this.iconResId != info.iconResId) {
            return false;
         } else {
            return this.nameResId == info.nameResId;
         }
      }
   }

   @Override
   public final int getItemType() {
      // The fixed view type 2 separates rows from sub-entries, which report 1.
      return 2;
   }

   @Override
   public final int hashCode() {
      // Draws only on the three fields that equals compares.
      return Integer.hashCode(this.nameResId)
         + CommonUtils2.mixIntHash(this.iconResId, Integer.hashCode(this.type) * 31, 31);
   }

   @Override
   public final String toString() {
      int type = this.type;
      int iconResId = this.iconResId;
      int nameResId = this.nameResId;
      return CommonUtils2.appendIntAndBuild(
         StringUtils.buildWithTwoInts(type, iconResId, "SettingInfo(type=", ", iconResId=", ", nameResId="), ")", nameResId
      );
   }
}
