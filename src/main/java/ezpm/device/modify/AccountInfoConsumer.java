/*
 * Handles the cloud response listing IP-domain device accounts for IPDomainModifyPresenter. If the
 * view is still attached, it hides loading and picks the entry whose serial matches the one it was
 * built with. A match is cached in RepositoryManager and shown in the username and password
 * fields; with no match both fields are cleared.
 */
package ezpm.device.modify;

import io.reactivex.functions.Consumer;
import ezpm.ipdomain.IPDomainModifyView;

import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity;
import hik.business.os.convergence.model.bean.IPDomainDeviceAccountBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.Iterator;
import java.util.List;

/**
 * 类说明: 获取IPDOMAIN设备的 账号密码
 */
// 账户信息 消费者
public final class AccountInfoConsumer implements Consumer {
    public final IPDomainModifyPresenter presenter;
    /**
     * The serial the request asked for; entries are matched against it with equals.
     */
    public final String deviceSerial;

    public AccountInfoConsumer(IPDomainModifyPresenter presenter, String deviceSerial) {
        this.presenter = presenter;
        this.deviceSerial = deviceSerial;
    }

    @Override
    public final void accept(Object item) {
        IPDomainDeviceAccountBean bean = (IPDomainDeviceAccountBean)item;
        // A response arriving after the view detaches is dropped entirely: no loading change, no
        // caching, no field update.
        if(!this.presenter.isViewAttached()) {
            return;
        }

        ((IPDomainModifyView)IPDomainModifyPresenter.getViewForModify(presenter)).hideLoading();
        IPDomainDeviceAccountBean.IPDomainDeviceAccount account = null;
        List<IPDomainDeviceAccountBean.IPDomainDeviceAccount> list = bean.getList();
        // A null list leaves account null, so both fields are cleared below.
        if(list != null) {
            Iterator<IPDomainDeviceAccountBean.IPDomainDeviceAccount> iterator = list.iterator();

            // The loop never breaks, so if two entries share the serial the later one wins.
            while(iterator.hasNext()) {
                IPDomainDeviceAccountBean.IPDomainDeviceAccount candidate = iterator.next();
                if(candidate.getDeviceSerial().equals(this.deviceSerial)) {
                    account = candidate;
                }
            }
        }

        // Caching happens only on a match; a miss leaves any earlier cached entry untouched.
        if(account != null) {
            RepositoryManager.getInstance().cacheDeviceAccountInfo(this.deviceSerial, account.getAccount(), account.getPassword());
        }

        // The attached view must be an IPDomainModifyActivity, since its edit fields are reached
        // by cast.
        if(account != null) {
            ((IPDomainModifyActivity)IPDomainModifyPresenter.getViewForAccount(presenter)).userNameEdit.setText(account.getAccount());
            ((IPDomainModifyActivity)IPDomainModifyPresenter.getViewForAccount(presenter)).pwdEdit.setText(account.getPassword());
        } else {
            ((IPDomainModifyActivity)IPDomainModifyPresenter.getViewForAccount(presenter)).userNameEdit.setText("");
            ((IPDomainModifyActivity)IPDomainModifyPresenter.getViewForAccount(presenter)).pwdEdit.setText("");
        }
    }
}
