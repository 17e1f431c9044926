/*
 * Consumer that passes a received device list to a TriggerSourceListBuilder and then hides the
 * loading indicator. A null list is replaced by a new empty list. Nothing runs when the
 * presenter's view is no longer attached, so the builder is never called after detach.
 */
package ezpm.linkagetemplate;

import app.action.TriggerSourceListBuilder;
import app.functional.Consumer1;
import ezpm.templateview.LinkageTemplateView;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListConsumer implements Consumer1 {
   public final LinkageTemplatePresenter presenter;
   public final TriggerSourceListBuilder callback;

   public DeviceListConsumer(LinkageTemplatePresenter presenter,TriggerSourceListBuilder callback) {
      this.presenter = presenter;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      List deviceList = (List)value;
      if (presenter.isViewAttached()) {
         TriggerSourceListBuilder builder = callback;
         if (deviceList != null) {
            builder.buildSourceList(deviceList);
         } else {
            builder.buildSourceList(new ArrayList());
         }

         ((LinkageTemplateView)presenter.getViewInstance()).hideLoading();
      }

   }
}
