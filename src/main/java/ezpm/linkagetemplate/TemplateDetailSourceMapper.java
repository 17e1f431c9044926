/*
 * Serves two roles. As an error Consumer, it logs the throwable, then hides loading and shows the
 * mapped error when the view is attached. As a Mapper, it turns an Object[] pair into a Single
 * that says whether supporting devices exist, using the presenter's trigger or action query.
 */
package ezpm.linkagetemplate;

import app.functional.Consumer1;
import app.functional.Mapper;
import app.log.Logger2;
import ezpm.templateview.LinkageTemplateView;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

public final class TemplateDetailSourceMapper implements Consumer1, Mapper {
   public final LinkageTemplatePresenter presenter;

   // 设置联动模板 Presenter 引用
   public TemplateDetailSourceMapper(LinkageTemplatePresenter presenter) {
      super();
      this.presenter = presenter;
   }

   @Override
   public void accept(Object value) {
      final Throwable e = (Throwable) value;
      Logger2.error("LinkageTemplateDetailPresenter", GsonUtils.GSON.toJson(e));
      if (presenter.isViewAttached()) {
         ((LinkageTemplateView)presenter.getViewInstance()).hideLoading();
         final ErrorInfo error = ErrorMapper.toErrorInfo(e);
         ((LinkageTemplateDetailActivity)presenter.getViewInstance()).showError(error);
      }

   }

   // 类型 1 查询触发支持设备，否则查询动作支持设备，结果转换为是否存在支持设备
   @Override
   public Object apply(Object value) {
      // Element 0 selects the query, and element 1 is passed on as the Integer argument.
      final Integer t = (Integer)((Object[])value)[0];
      int requestType = 1;
      Object result = null;
      // The comparison unboxes t. For example, {1, 5} queries trigger devices for 5 and emits true
      // when that list is non-empty, while {2, 5} goes to createActionRequest with 5.
      if (requestType == t) {
         result = this.presenter.createTriggerDevicesSource((Integer)((Object[])value)[1]).flatMap((Mapper)(new EmptyListChecker()));
      } else {
         result = this.presenter.createActionRequest((Integer)((Object[])value)[1]).flatMap((Mapper)(new TriggerListChecker()));
      }

      return result;
   }
}
