/*
 * Asks the Axiom2 service for the full camera list, maps it together with the device serial and
 * the list of already accessed cameras, and passes the outcome to a PresenterObserver for the
 * view.
 */
package com.hikvision.hikconnect.axiom2.setting.zone;

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import com.hikvision.hikconnect.axiom2.base.BasePresenter;

import app.device.callbacks.MultiCallback;
import app.listeners.PresenterObserver;
import app.detector.LifecyclePresenter;
import ezpm.service.ServiceLocator;
import ezpm.subscriber.PresenterView;

import java.util.ArrayList;

public class DetectorBindCameraActivityPresenter extends BasePresenter implements LifecyclePresenter {
    public DetectorBindCameraActivity activityView;


    public DetectorBindCameraActivityPresenter(PresenterView activityView) {
        super(activityView);
    }



    public final void loadHcCameras(final String devSerial, final ArrayList accessedHikCameraList) {
        Axiom2Service service = ServiceLocator.getService(Axiom2Service.class);
        // subscribeAsync comes from BasePresenter. The observer receives the view stored in
        // activityView at the moment this method is called.
        subscribeAsync(service.getAllHCCameraList().map(new MultiCallback(11, devSerial, accessedHikCameraList)), new PresenterObserver(this, false, activityView, 19));
    }

}
