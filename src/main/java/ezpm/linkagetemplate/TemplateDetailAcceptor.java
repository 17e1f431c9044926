/*
 * Consumer with two behaviors chosen by kind. Kind 0 treats the value as a success signal: it
 * hides loading, sets the activity result to -1 (Activity.RESULT_OK) and finishes the detail
 * activity. Any other kind treats the value as a Throwable: it logs it as JSON, maps it to
 * ErrorInfo and shows the error. View work happens only while the presenter's view is attached.
 */
package ezpm.linkagetemplate;

import app.functional.Consumer1;
import app.log.Logger2;
import ezpm.templateview.LinkageTemplateView;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

public final class TemplateDetailAcceptor implements Consumer1 {
   public final int kind;
   public final LinkageTemplatePresenter presenter;

   // 设置联动模板 Presenter 引用
   public TemplateDetailAcceptor(LinkageTemplatePresenter presenter,int kind) {
      super();
      this.kind = kind;
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      switch (kind){
         // The value itself is ignored for kind 0.
         case 0:
            if (presenter.isViewAttached()) {
               ((LinkageTemplateView)presenter.getViewInstance()).hideLoading();
               LinkageTemplateDetailActivity target = (LinkageTemplateDetailActivity)presenter.getViewInstance();
               target.setResult(-1);
               target.finish();
            }
            break;
         default:
            final Throwable e1 = (Throwable)value;
            Logger2.error("LinkageTemplateDetailPresenter", GsonUtils.GSON.toJson(e1));
            // Mapping happens before the attachment check, so it runs even when nothing will be
            // shown.
            final ErrorInfo error = ErrorMapper.toErrorInfo(e1);
            if (presenter.isViewAttached()) {
               ((LinkageTemplateView)presenter.getViewInstance()).hideLoading();
               ((LinkageTemplateDetailActivity)presenter.getViewInstance()).showError(error);
            }
      }



   }
}
