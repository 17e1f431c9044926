package ezpm.crop;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.functional.Consumer1;
import app.functional.Mapper;
import ezpm.util6.GsonUtils;
import ezpm.linkage.DeviceTypeFilter;
import app.log.Logger2;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import hik.business.os.convergence.app.retrofit.login.RegionalDataManager;
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean;
import hik.business.os.convergence.model.bean.account.AccountGrayListV3Model;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * offset means something different per role: the gray list key suffix, the DeviceTypeFilter
 * argument, the upgrade handle to stop, or the base height in pixels for insets. mode
 * matters only for insets.
 */
public final class ActivityInsetsListener implements OnApplyWindowInsetsListener, Mapper, ObservableOnSubscribe, Consumer1 {

    public final int offset;
    public final int mode;

    public ActivityInsetsListener(int offset, int mode) {
        this.mode = mode;
        this.offset = offset;
    }

    @Override // app.functional.Consumer1
    public final void accept(Object obj) {
        AccountGrayListV3Model accountGrayListV3Model = (AccountGrayListV3Model) obj;
        // A null model is stored as an empty list, so a write always happens and later reads find
        // valid JSON.
        if (accountGrayListV3Model == null) {
            Logger2.debug("LoginServer", "getAccountGrayListV3 bean is null");
            accountGrayListV3Model = new AccountGrayListV3Model(new ArrayList());
        }
        String json = GsonUtils.GSON.toJson(accountGrayListV3Model);
        // For example, offset 3 saves under suffix "3".
        String graylistConfigJsonSuffix = Integer.toString(offset);
        final RegionalDataManager regionalDataManager = RegionalDataManager.INSTANCE;
        regionalDataManager.saveAccountGrayListV3(graylistConfigJsonSuffix, json);
    }

    /**
     * Returns a new list holding only the devices that DeviceTypeFilter(offset) accepts.
     */
    @Override // app.functional.Mapper
    public final Object apply(Object bean) {
        try {
            BaseObjectBean baseObjectBean = (BaseObjectBean) bean;
            final LinkageActionSupportDeviceBean linkageActionSupportDeviceBean = (LinkageActionSupportDeviceBean) BaseObjectBeanUtil.unwrap(baseObjectBean);
            return (List) linkageActionSupportDeviceBean.getActionSupportDevice().stream().filter(new DeviceTypeFilter(offset)).collect(Collectors.toList());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // RalmeNoHelper.stopUpgrade builds this role (its DeviceUpgradeLanStopCmd(upgradeHandle, 4) is this
    // class): offset is the upgrade handle whose SDK upgrade is stopped.
    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        int upgradeHandle = offset;
        RalmeNoHelper.onStopUpgrade(upgradeHandle, emitter);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View parentView, WindowInsetsCompat windowInsets) {
        // Mode 0 handles insets here.
        switch (mode) {
            case 0:
                {
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Top padding is forced to 0, so the top system bar inset is not applied here.
                    parentView.setPaddingRelative(insets.left, 0, insets.right, insets.bottom);
                    ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
                    // The view grows by the bottom inset on top of its base height.
                    int height = offset + insets.bottom;
                    // Reassign only on change, so each insets dispatch does not trigger a new
                    // layout. For example, offset 120 and bottom inset 48 give 168.
                    if (layoutParams.height != height) {
                        layoutParams.height = height;
                        parentView.setLayoutParams(layoutParams);
                    }
                    // Insets are returned unconsumed, so children still receive them.
                    return windowInsets;
                }
            // mode 1 and the old default: bodies inline in SelectDeviceSubTypeActivity's and SelectDeviceTypeActivity's setOnApplyWindowInsetsListener lambdas; nothing builds them.
            default:
                throw new IllegalStateException("ActivityInsetsListener mode " + mode);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)". The method
        // never returns.
        throw (T) thrown;
    }
}
