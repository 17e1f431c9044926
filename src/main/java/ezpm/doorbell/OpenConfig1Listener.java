package ezpm.doorbell;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.config.ui.doorbell.DoorbellDp2ConfigFragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment;

/**
 * Открывает экран {@link DoorbellConfig1Fragment} в контейнере конфигурации.
 */
public final class OpenConfig1Listener implements View.OnClickListener {
    public final DoorbellDp2ConfigFragment fragment;

    public OpenConfig1Listener(DoorbellDp2ConfigFragment doorbellDp2ConfigFragment) {
        this.fragment = doorbellDp2ConfigFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int containerId = R.id.device_config_fragment_container;
        // Assigns the static addDeviceModel before the new fragment exists, so both classes hold the
        // same reference when it is shown.
        DoorbellConfig1Fragment.addDeviceModel = DoorbellDp2ConfigFragment.addDeviceModel;
        DoorbellConfig1Fragment config1Fragment = new DoorbellConfig1Fragment();
        // The tag "DoorbellConfig1Fragment" identifies this screen inside the container.
        this.fragment.addChildFragment(containerId, config1Fragment, "DoorbellConfig1Fragment");
    }
}
