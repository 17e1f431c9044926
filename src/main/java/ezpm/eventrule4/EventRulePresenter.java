/*
 * Sends an event-rule update for a set of selected devices and shows loading while it runs.
 * loadEventRules turns each selected model into a list of EventRuleSource entries, sends them with
 * the filter arguments to SiteDeviceRepository, and keeps the subscription in disposable. Work
 * runs on the io scheduler and results arrive on the main thread, bound to the view's auto-dispose
 * lifecycle. A new load starts only when there is no live subscription and a view is attached.
 */
package ezpm.eventrule4;

import ezpm.devicesite.SiteDeviceRepository;
import ezpm.eventrule3.EventRuleHandler;
import ezpm.extdev.MultiCallback2;
import io.reactivex.schedulers.Schedulers;
import app.ui.BasePresenter2;

import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChangeType;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.bean.param.EventRuleSource;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

public final class EventRulePresenter extends BasePresenter2 {

    /**
     * Current request; while it is non-null and not disposed, further loads are refused.
     */
    public io.reactivex.disposables.Disposable disposable;

    /**
     * selectList must be non-null because it is iterated; the other arguments are forwarded to the
     * repository unchanged.
     */
    public void loadEventRules(List<EventRuleModel> selectList, ArrayList unhandledEventTypes, Integer enabledCount, Integer disabledCount, Integer flag, String otherKeywords, String sort, ArrayList spokesWant, ArrayList startTimes, ArrayList timings) {
        // Guards against overlapping requests: a second call while one is in flight, or with no
        // view attached, returns before showing loading.
        if ((disposable != null && !disposable.isDisposed()) || !isViewAttached()) {
            return;
        }
        ((EventRuleHandler) mView).showLoading();

        // Each model yields one DEVICE entry plus one per sub-event; a SWITCH sub-event yields one
        // per switch channel, so a device with a SWITCH sub-event over channels "1","2","3" and
        // one other sub-event gives 1 + 3 + 1 = 5 entries.
        ArrayList<EventRuleSource> eventRuleSourceList = new ArrayList<>();
        for (EventRuleModel eventRuleModel : selectList) {
            EventRuleSource eventRuleSource = new EventRuleSource();
            eventRuleSource.setDeviceId(eventRuleModel.getDeviceId());
            eventRuleSource.setSiteId(eventRuleModel.getSiteId());
            eventRuleSource.setSourceType(SourceType.DEVICE.getType());
            eventRuleSourceList.add(eventRuleSource);

            List<EventRuleModel.SubEvent> subEventList = eventRuleModel.getSubEvents();
            // A null or empty sub-event list leaves only the device entry for that model.
            if (subEventList != null && !subEventList.isEmpty()) {
                for (EventRuleModel.SubEvent subEvent : subEventList) {
                    if (subEvent.getSourceType() == SourceType.SWITCH.getType()) {
                        // Channels are looked up per switch sub-event by device id; when none come
                        // back, the sub-event's own channel number is used in a single entry
                        // instead.
                        List<String> switchChannels = RepositoryManager.getInstance().getSwitchChannelNoList(eventRuleModel.getDeviceId());
                        if (switchChannels != null && !switchChannels.isEmpty()) {
                            for (String switchChannel : switchChannels) {
                                EventRuleSource eventRuleSource1 = new EventRuleSource();
                                eventRuleSource1.setDeviceId(eventRuleModel.getDeviceId());
                                eventRuleSource1.setSiteId(eventRuleModel.getSiteId());
                                eventRuleSource1.setSourceType(subEvent.getSourceType());
                                eventRuleSource1.setSubType(subEvent.getSubType());
                                eventRuleSource1.setChannelNo(switchChannel);
                                eventRuleSourceList.add(eventRuleSource1);
                            }
                        } else {
                            EventRuleSource eventRuleSource1 = new EventRuleSource();
                            eventRuleSource1.setDeviceId(eventRuleModel.getDeviceId());
                            eventRuleSource1.setSiteId(eventRuleModel.getSiteId());
                            eventRuleSource1.setSourceType(subEvent.getSourceType());
                            eventRuleSource1.setSubType(subEvent.getSubType());
                            eventRuleSource1.setChannelNo(subEvent.getChannelNo());
                            eventRuleSourceList.add(eventRuleSource1);
                        }
                    } else {
                        EventRuleSource eventRuleSource1 = new EventRuleSource();
                        eventRuleSource1.setDeviceId(eventRuleModel.getDeviceId());
                        eventRuleSource1.setSiteId(eventRuleModel.getSiteId());
                        eventRuleSource1.setSourceType(subEvent.getSourceType());
                        eventRuleSource1.setSubType(subEvent.getSubType());
                        eventRuleSource1.setChannelNo(subEvent.getChannelNo());
                        eventRuleSourceList.add(eventRuleSource1);
                    }
                }
            }
        }
        // The repository takes startTimes and timings before flag, and spokesWant after it, so the
        // order differs from this method's parameters; the last argument is passed as null, and a
        // success is routed to MultiCallback2 with code 25.
        disposable = ((com.uber.autodispose.ObservableSubscribeProxy) SiteDeviceRepository.getInstance().updateEventRule(EventRuleChangeType.ALL.getType(),
                        eventRuleSourceList, unhandledEventTypes, enabledCount, disabledCount, startTimes,
                        timings, flag, spokesWant, otherKeywords, sort, null)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(((EventRuleHandler) mView).bindAutoDispose()))
                // An error ends as the presenters' shared error end does (TaskDispatcher 2: loading
                // hidden, the mapped error shown); this package's CallbackDispatcher has no such role.
                .subscribe(new MultiCallback2(this, 25),
                        new app.device.TaskDispatcher(this, 2));
    }

}
