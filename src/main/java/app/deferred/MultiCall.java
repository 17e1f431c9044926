package app.deferred;


import ezpm.util6.SystemUtils;

import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.feature.site.eventrule.fragment.EditDeviceExceptionsFragment;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The caller picks kind. The types
 * of target and argument depend on kind and are cast without checks.
 */
public final class MultiCall implements Function0 {
   public final int kind;
   public final Object target;
   public final int index;
   public final Object argument;

   public MultiCall(Object target, int index, Object argument, int kind) {
      this.kind = kind;
      this.target = target;
      this.index = index;
      this.argument = argument;
   }

   /**
    * The fields are the same as in the first constructor. Only the order of argument and index in
    * the parameter list differs.
    */
   public MultiCall(Object target, Object argument, int index, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
      this.index = index;
   }


   @Override
   public final Object invoke() {
      switch (this.kind) {
         // Kinds 0 and 2: OkHttp's Http2Connection and Kotlin's Regex own lambdas, merged here by R8; nothing in the program builds them.
         // Kind 1: its body stands inline in OSVPVideoWallFragment (updateResourcesWithManualModeHandling { addPlaySources(..) }); nothing builds it.
         case 3:
            Unit result;
            // A fast repeated click returns Unit and opens nothing.
            if (SystemUtils.isFastClick()) {
               result = Unit.INSTANCE;
               return result;
            }

            EventRuleModel rule = (EventRuleModel)this.target;
            EventRuleManageActivity activity = (EventRuleManageActivity)this.argument;
            // A null rule, or one the activity refuses to edit, also returns Unit and shows no
            // dialog.
            if (rule != null && EventRuleManageActivity.canEditRule(activity, rule)) {
               SiteDeviceCategory deviceCategory = rule.getDeviceCategory();
               EditDeviceExceptionsFragment fragment = new EditDeviceExceptionsFragment();
               fragment.eventIndex = this.index;
               fragment.eventRule = rule;
               fragment.deviceCategory = deviceCategory;
               fragment.offlineTime = rule.getOfflineTime();
               fragment.eventTypes = rule.getEventTypes();
               fragment.callback = activity;
               // The activity keeps a reference to the shown fragment and is also set as its
               // listener.
               activity.editDeviceExceptionsFragment = fragment;
               fragment.allSelected = false;
               fragment.show(activity.getSupportFragmentManager());
            }

            result = Unit.INSTANCE;
            return result;
         // Kind 4 (and the (int, String, CategoryChipData) constructor that fixed it): kotlinx.serialization's own enum element-descriptor lambda, merged here by R8; nothing in the program builds it.
         // Kind 5 and every unknown kind pass index and the search result item to the Function2
         // target.
         default:
            ((Function2)this.target).invoke(this.index, (ChatSearchResultItemViewState)this.argument);
            return Unit.INSTANCE;
      }
   }
}
