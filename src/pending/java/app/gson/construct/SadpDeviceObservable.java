package app.gson.construct;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import ezpm.sadp4.UnbindCompletable;
import app.functional.Mapper;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/**
 * Both construct and apply depend only on the stored uniqueId, whichever constructor built the
 * instance.
 */
public final class SadpDeviceObservable implements ObjectConstructor, Mapper {

    public final String uniqueId;

    public SadpDeviceObservable(SadpServer server, String id) {
        this.uniqueId = id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object construct() {
        return ConstructorConstructor.u(this.uniqueId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object apply(Object t) {
        /* Get uniform device id */
        String uniformDevId = ((SADPDeviceModel) t).getUniformDevID();
        // The input must be a SADPDeviceModel. Its uniform device ID is paired with uniqueId, and
        // the completable is returned as an observable.
        return io.reactivex.Completable.create(new UnbindCompletable(uniformDevId, uniqueId)).toObservable();
    }

    public SadpDeviceObservable(String id) {
        this.uniqueId = id;
    }

}
