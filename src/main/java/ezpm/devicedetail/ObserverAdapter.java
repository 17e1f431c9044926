/*
 * RxJava Observer whose behaviour is chosen by its kind. Kind 0 is built only by the presenter
 * constructor. It stores the subscription on the presenter and sorts each emitted upgrade-status
 * list into NotRequired, Upgrading or Upgradable. It then pushes that result to the detail
 * activity and ignores completion and errors. Kinds 1 and above keep their upstream subscription
 * in a shared AtomicReference: kind 1 lets it be set only once, and the others replace it.
 */
package ezpm.devicedetail;

import ezpm.contract3.ViewContract;
import app.device.CommonUtils2;
import app.device.TaskDispatcher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.detail.contract.IDeviceDetailContract$UpgradeStatus;
import hik.business.os.convergence.model.bean.UpgradeStatus;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Mode 0 handles device-detail upgrade status itself. Mode 1 forwards events to a subject-typed
 * delegate, and any other mode forwards them to another Observer.
 */
public final class ObserverAdapter implements Observer {

    public final int switchingField;
    /**
     * The presenter for kind 0; otherwise the AtomicReference that holds the upstream Disposable.
     */
    public final Object owner;
    /**
     * A TaskDispatcher for kind 0, a Subject for kind 1, and a plain Observer otherwise.
     */
    public final Object delegate;

    /**
     * Meant for kinds 1 and above: with kind 0 the AtomicReference would be cast to the presenter
     * in onSubscribe and throw ClassCastException.
     */
    public ObserverAdapter(Observer observer, AtomicReference reference, int switchingField) {
        this.switchingField = switchingField;
        this.delegate = observer;
        this.owner = reference;
    }

    private final void resetState() {
    }

    private final void logError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
        switch (this.switchingField) {
            case 0: {
                break;
            }
            case 1: {
                ((io.reactivex.subjects.Subject) this.delegate).onComplete();
                break;
            }
            default: {
                ((Observer) this.delegate).onComplete();
                return;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Kind 0 drops the error, so the last upgrade status shown stays on screen.
        switch (this.switchingField) {
            case 0: {
                break;
            }
            case 1: {
                ((io.reactivex.subjects.Subject) this.delegate).onError(throwable);
                break;
            }
            default: {
                ((Observer) this.delegate).onError(throwable);
                return;
            }
        }
    }

    @Override
    public void onNext(Object object) {
        switch (this.switchingField) {
            case 0: {
                List list = (List) object;
                DeviceDetailPresenter presenter = (DeviceDetailPresenter) this.owner;
                // The raw list is kept on the presenter before it is classified.
                presenter.upgradeStatusList = list;
                IDeviceDetailContract$UpgradeStatus ui;
                // An empty list passes allMatch, so no statuses at all gives NotRequired, as does
                // a list whose every entry matches DevicePredicate kind 1.
                if (list.stream().allMatch(new DevicePredicate(1))) {
                    ui = IDeviceDetailContract$UpgradeStatus.NotRequired;
                } else {
                    // Statuses that count as an upgrade in progress; a repeated entry is rejected
                    Object[] statuses = {UpgradeStatus.Upgrading, UpgradeStatus.Ready, UpgradeStatus.Downloading,
                            UpgradeStatus.DownloadSuccess, UpgradeStatus.Success, UpgradeStatus.Rebooting,
                            UpgradeStatus.RebootRequired};
                    // The capacity of 7 matches the array length; each status is checked for null
                    // and for repeats as it goes into the set, which is then wrapped read-only.
                    HashSet set = new HashSet<>(7);
                    for (int i = 0; i < 7; i++) {
                        Object status = statuses[i];
                        Objects.requireNonNull(status);
                        if (!set.add(status)) {
                            throw new IllegalArgumentException("duplicate element: " + status);
                        }
                    }
                    Set upgradingStatuses = Collections.unmodifiableSet(set);
                    // An in-progress status takes precedence: a list with one entry in the set and
                    // another matching DevicePredicate kind 8 shows Upgrading, not Upgradable.
                    if (list.stream().anyMatch(new MatchPredicate(upgradingStatuses, 1))) {
                        ui = IDeviceDetailContract$UpgradeStatus.Upgrading;
                    } else if (list.stream().anyMatch(new DevicePredicate(8))) {
                        ui = IDeviceDetailContract$UpgradeStatus.Upgradable;
                    } else {
                        ui = IDeviceDetailContract$UpgradeStatus.NotRequired;
                    }
                }
                // Only the NotRequired outcome writes the dispatcher's target, setting it to
                // FALSE; Upgrading and Upgradable leave it unchanged.
                if (ui == IDeviceDetailContract$UpgradeStatus.NotRequired) {
                    ((TaskDispatcher) this.delegate).target = Boolean.FALSE;
                }
                ((DeviceDetailActivity) DeviceDetailPresenter.getViewHolder(presenter)).updateUpgradeStatus(ui);
                return;
            }
            case 1: {
                ((io.reactivex.subjects.Subject) this.delegate).onNext(object);
                return;
            }
            default: {
                ((Observer) this.delegate).onNext(object);
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.switchingField) {
            case 0: {
                DeviceDetailPresenter presenter = (DeviceDetailPresenter) this.owner;
                // The subscription is kept both as upgradeDisposable and in the presenter's
                // composite, so disposing the composite also ends this stream.
                presenter.upgradeDisposable = disposable;
                DeviceDetailPresenter.getCompositeDisposable(presenter).add(disposable);
                return;
            }
            case 1: {
                // setOnce disposes the incoming disposable and reports a protocol error if the
                // reference already holds one.
                DisposableHelper.setOnce((AtomicReference) this.owner, disposable);
                return;
            }
            default: {
                // replace swaps in the new disposable without disposing the old one; if the
                // reference is already disposed, the new one is disposed instead.
                DisposableHelper.replace((AtomicReference) this.owner, disposable);
                return;
            }
        }
    }

    /**
     * The only way to get kind 0; onNext updates the TaskDispatcher that is passed here.
     */
    public ObserverAdapter(DeviceDetailPresenter deviceDetailPresenter, TaskDispatcher taskDispatcher) {
        this.switchingField = 0;
        this.owner = deviceDetailPresenter;
        this.delegate = taskDispatcher;
    }
}
