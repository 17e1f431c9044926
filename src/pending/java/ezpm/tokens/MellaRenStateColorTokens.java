package ezpm.tokens;

import androidx.compose.ui.graphics.Color;

import ezpm.device.CommonUtils2;
import ezpm.hashing.ServiceLocator;
import unnamed.CommonUtils2;

/**
 * The four colors of one alert tip state, stored as packed Compose color longs and compared field
 * by field.
 */
public final class MellaRenStateColorTokens {
   public final long background;
   public final long icon;
   public final long text;
   public final long closeIcon;

   public MellaRenStateColorTokens(long background, long icon, long text, long closeIcon) {
      this.background = background;
      this.icon = icon;
      this.text = text;
      this.closeIcon = closeIcon;
   }

   /**
    * Instances are equal only when all four colors match. The final comparison's result is
    * returned directly.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MellaRenStateColorTokens)) {
         return false;
      } else {
         MellaRenStateColorTokens otherTokens = (MellaRenStateColorTokens)other;
         if (!Color.equals_impl0(this.background, otherTokens.background)) {
            return false;
         } else if (!Color.equals_impl0(this.icon, otherTokens.icon)) {
            return false;
         } else if (!Color.equals_impl0(this.text, otherTokens.text)) {
            return false;
         } else {
            return Color.equals_impl0(this.closeIcon, otherTokens.closeIcon);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The background hash times 31 starts the chain, icon and text are folded in, and closeIcon
      // is added last. This uses exactly the fields that equals compares.
      int result = ServiceLocator.mixHash(ServiceLocator.mixHash(Color.hashCode_impl(this.background) * 31, 31, this.icon), 31, this.text);
      return Color.hashCode_impl(this.closeIcon) + result;
   }

   /**
    * Produces text such as "MellaRenStateColorTokens(background=…, icon=…, text=…, closeIcon=…)".
    */
   @Override
   public final String toString() {
      String backgroundValue = Color.toString_impl(this.background);
      String iconValue = Color.toString_impl(this.icon);
      String textValue = Color.toString_impl(this.text);
      String closeIconValue = Color.toString_impl(this.closeIcon);
      return CommonUtils2.appendFourAndBuild(
            CommonUtils2.newBuilder("MellaRenStateColorTokens(background=", backgroundValue, ", icon=", iconValue, ", text="), textValue,
            ", closeIcon=", closeIconValue, ")");
   }
}
