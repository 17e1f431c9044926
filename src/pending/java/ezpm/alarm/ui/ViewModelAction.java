/*
 * Wraps one of three sub-device upgrade view-model actions as a Kotlin Function0. Mode 0 loads the
 * list, mode 1 hides the dialog, and any other mode refreshes the list, each through a static
 * helper that receives the stored view model.
 */
package ezpm.alarm.ui;

import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
   public final int mode;
   public final SubDeviceUpgradeViewModel viewModel;

   public ViewModelAction(SubDeviceUpgradeViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      SubDeviceUpgradeViewModel viewModel = this.viewModel;
      Object result;
      switch (mode) {
         case 0:
            result = SubDeviceListPageKt.loadList(viewModel);
            break;
         case 1:
            result = SubDeviceListPageKt.hideDialog(viewModel);
            break;
         default:
            result = SubDeviceListPageKt.refreshList(viewModel);
      }

      return result;
   }
}
