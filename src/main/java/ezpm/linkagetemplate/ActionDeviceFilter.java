/*
 * Consumer that takes a list of devices supporting a linkage action, hands it to a
 * ListResultCallback, then hides the view's loading indicator. Nothing runs once the presenter's
 * view is detached. A null list is reported as a new empty list. For the camera-capture action,
 * the received list is first filtered in place.
 */
package ezpm.linkagetemplate;

import app.functional.Consumer1;
import ezpm.linkage.ListResultCallback;
import ezpm.templateview.LinkageTemplateView;

import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;

import java.util.ArrayList;
import java.util.List;

public final class ActionDeviceFilter implements Consumer1 {
   public final LinkageTemplatePresenter presenter;
   public final int deviceAction;
   public final ListResultCallback callback;

   public ActionDeviceFilter(LinkageTemplatePresenter presenter,int deviceAction,ListResultCallback callback) {
      this.presenter = presenter;
      this.deviceAction = deviceAction;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      List actionDevice = (List)value;
      if (presenter.isViewAttached()) {
         ListResultCallback resultCallback = callback;
         if (actionDevice != null) {
            // 抓拍动作时移除 deviceAccess 为 2 的设备
            if (deviceAction == DeviceActionType.CameraCapture.getDeviceAction()) {
               int index = 0;

               // After a removal, size and index both step back, so the element that shifted into
               // the freed slot is still checked. For example, access values [2, 2, 1] leave [1].
               for(int size = actionDevice.size(); index < size; ++index) {
                  if (((LinkageActionSupportDeviceBean.SupportDevice)actionDevice.get(index)).getDeviceAccess() == 2) {
                     actionDevice.remove(index);
                     --size;
                     --index;
                  }
               }
            }

            resultCallback.onResult(actionDevice);
         } else {
            resultCallback.onResult(new ArrayList());
         }

         ((LinkageTemplateView)presenter.getViewInstance()).hideLoading();
      }

   }
}
