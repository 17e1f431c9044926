/*
 * Captures the sub-device upgrade page's states, view model, navigator and device serial so that
 * one lazy-list item can be rendered through a Kotlin Function4. Compose calls invoke with the
 * item scope, index, Composer and change flags. invoke casts and unboxes these four and appends
 * them after the captured values. It then delegates to subDeviceListLazyItem and returns its
 * result.
 */
package ezpm.alarm.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import hik.common.os.alarm.properties.PlatformProperties;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt;
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel;

import kotlin.jvm.functions.Function4;

public final class LazyItemComposable implements Function4 {
   public final boolean enabled;
   public final MutableState selectedState;
   public final State state;
   public final MutableState dialogState;
   public final MutableState upgradingState;
   public final MutableState expandedState;
   public final MutableState checkAllState;
   public final PlatformProperties properties;
   public final AlarmNavigator navigator;
   public final String deviceSerial;
   public final SubDeviceUpgradeViewModel viewModel;

   /**
    * The constructor's parameter order differs from the order invoke forwards the fields in;
    * enabled comes last here but first in the call. A new value must therefore be added at both
    * places by name, not by position.
    */
   public LazyItemComposable(MutableState selectedState, MutableState dialogState, MutableState upgradingState, MutableState expandedState, MutableState checkAllState, State state, PlatformProperties properties, AlarmNavigator navigator, SubDeviceUpgradeViewModel viewModel, String deviceSerial, boolean enabled) {
      this.enabled = enabled;
      this.selectedState = selectedState;
      this.state = state;
      this.dialogState = dialogState;
      this.upgradingState = upgradingState;
      this.expandedState = expandedState;
      this.checkAllState = checkAllState;
      this.properties = properties;
      this.navigator = navigator;
      this.deviceSerial = deviceSerial;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object index, Object composer, Object changed) {
      // Index and change flags are unboxed from Integer, so a null for either throws
      // NullPointerException.
      return SubDeviceListPageKt.subDeviceListLazyItem(this.enabled, this.selectedState, this.state, this.dialogState, this.upgradingState, this.expandedState, this.checkAllState, this.properties, this.navigator, this.deviceSerial, this.viewModel, (LazyItemScope)scope, (Integer)index, (Composer)composer, (Integer)changed);
   }
}
