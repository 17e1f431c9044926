package app.gson.construct;


import ezpm.sadp4.UnbindCompletable;
import app.functional.Mapper;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/**
 * apply depends only on the stored uniqueId, whichever constructor built the instance.
 */
public final class SadpDeviceObservable implements Mapper {

    public final String uniqueId;

    public SadpDeviceObservable(SadpServer server, String id) {
        this.uniqueId = id;
    }

    // construct() (the Gson ObjectConstructor role, R8 name ConstructorConstructor.u: Gson's own "unable to create
    // instance" constructor lambda, merged here by R8): nothing in the program builds this class in that role.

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
