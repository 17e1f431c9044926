/*
 * Holds the state of a message filter screen and turns it into query inputs: a time range, a site,
 * device and channel selection tree, device types, a status, event types, paging values and a
 * FilterVo. The constructor starts from the last seven days, all sites, all events and all
 * statuses, with every list empty. The list setters copy into lists the class already owns, so
 * lists got earlier from the getters see later updates, and setDeviceFilterModelList also rebuilds
 * the device and channel event groups from the chosen device types. getStartTime and getEndTime
 * recompute their Calendar objects from the time type on each call and return those same objects,
 * so every caller shares one instance of each. The event builders write into the shared
 * ExceptionClassificationHolder singleton as they run.
 */
package hik.business.os.convergence.feature.pridatia.model;

import app.eventrule.ExceptionClassificationHolder;
import app.log.StringFormatter;
import ezpm.devicedetail.MatchPredicate;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.EventFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageDeviceFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceChannelFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.TimeFilterModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.model.ChannelAbnormalExceptionSortEnum;
import hik.business.os.convergence.feature.site.eventrule.model.ChannelAlarmExceptionSortEnum;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceAbnormalExceptionSortEnum;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceAlarmExceptionSortEnum;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceOperationExceptionSortEnum;
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassificationModel;
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionConverter;
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionSourceEnum;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.bean.param.FilterVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class FilterViewModel implements Serializable {
    /**
     * Replaced as a whole by each setFilterVo overload, so fields set by an earlier call, such as
     * the sub type, are not carried over to the new object.
     */
    private FilterVo filterVo;  //参数filterVo

    //-----------------------时间筛选---------------------------
    private FILTER_TIME_TYPE timeType;
    /**
     * Both Calendars are rewritten in place by getStartTime and getEndTime for preset ranges; for
     * CUSTOM they keep what setStartTime and setEndTime stored, and those setters keep the
     * caller's own Calendar objects rather than copies.
     */
    private Calendar startTime;
    private Calendar endTime;
    //-----------------------时间筛选---------------------------

    //-----------------------站点筛选---------------------------

    private FILTER_SITE_TYPE siteType;
    /**
     * A selection is read by taking the first entry whose isSelect() is true, as
     * getCurrentSiteFilterModel does, so the order of this list decides which site counts when
     * several are marked.
     */
    private List<SiteFilterModel> siteFilterModelList;
    private String siteFilterTitleName;

    //-----------------------站点筛选---------------------------


    //-----------------------设备筛选---------------------------
    private List<MessageDeviceFilterModel> deviceFilterModelList;
    private String deviceFilterTitleName;
    private MessageStatusType statusType;
    /**
     * Final and only refilled in place by setStatusModelList, so a reference taken from
     * getStatusModelList always points at the current contents.
     */
    private final List<MessageStatusFilterModel> statusModelList;


    //-----------------------设备筛选---------------------------

    //-----------------------事件类型筛选---------------------------
    private FILTER_EVENT_TYPE eventType;
    /**
     * Filled by getDeviceExceptionClassiData through setDeviceEventList; each entry is one
     * classification group holding its child event types, all selected by default.
     */
    private List<EventFilterModel> deviceEventList;
    /**
     * Channel counterpart of deviceEventList, filled by getChannelExceptionClassiData after the
     * device groups have been built.
     */
    private List<EventFilterModel> channelEventList;
    /**
     * setEventTypeList ignores null or empty input, so once this list has been filled it cannot be
     * emptied through that setter.
     */
    private List<Integer> eventTypeList;

    //-----------------------事件类型筛选---------------------------

    private String eventFilterTitleName;
    /**
     * Both stay at 0 until setPage and setPageSize are called; nothing in this class computes
     * them.
     */
    private int page;
    private int pageSize;

    //时间筛选列表
    private List<TimeFilterModel> timeFilterModelList;


    /**
     * Every list starts empty, so the index-0 reads in the event builders can only run after
     * setDeviceFilterModelList has stored at least one entry, because that setter returns early on
     * empty input.
     */
    public FilterViewModel() {
        filterVo = new FilterVo();
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        statusType = MessageStatusType.ALL_STATUS;
        timeType = FILTER_TIME_TYPE.LAST_SEVEN_DAYS;
        siteType = FILTER_SITE_TYPE.ALL_SITE;
        eventType = FILTER_EVENT_TYPE.ALL_EVENT;
        eventTypeList = new ArrayList<>();
        statusModelList = new ArrayList<>();
        timeFilterModelList = new ArrayList<>();
        deviceEventList = new ArrayList<>();
        channelEventList = new ArrayList<>();
        siteFilterModelList = new ArrayList<>();
        deviceFilterModelList = new ArrayList<>();
    }

    /**
     * 筛选时间
     */
    public enum FILTER_TIME_TYPE {
        /**
         * Declaration order here differs from the position order used by getTimeType(int), where
         * CUSTOM is position 5 and TODAY position 0, so ordinal() cannot stand in for a list
         * position.
         */
        CUSTOM,
        TODAY,
        LAST_SEVEN_DAYS,
        LAST_THIRTY_DAYS,
        LAST_SIXTY_DAYS,
        LAST_NINETY_DAYS;


        /**
         * Builds the label from string resources through App.instance. The preset ranges share one
         * format string filled with the day count, so LAST_THIRTY_DAYS formats 30 into it. These
         * counts must stay in line with the offsets in getStartTime, which are one less than the
         * count (29 for 30).
         */
        public String getTimeTypeName() {
            switch (this) {
                case TODAY:
                    return App.instance.getString(R.string.kOSCVGToday);
                case LAST_SEVEN_DAYS:
                    return StringFormatter.format(App.instance, R.string.kOSCVGLastXDay, 7);
                case LAST_THIRTY_DAYS:
                    return StringFormatter.format(App.instance, R.string.kOSCVGLastXDay, 30);
                case LAST_SIXTY_DAYS:
                    return StringFormatter.format(App.instance, R.string.kOSCVGLastXDay, 60);
                case LAST_NINETY_DAYS:
                    return StringFormatter.format(App.instance, R.string.kOSCVGLastXDay, 90);
                case CUSTOM:
                    return App.instance.getString(R.string.kOSCVGCustom);
            }
            // Reached only by a constant that has no case above; each of the six current constants
            // has one.
            return "";
        }
    }

    /**
     * 筛选站点类型
     */
    public enum FILTER_SITE_TYPE {
        /**
         * Only stored and returned through setSiteType and getSiteType; nothing in this class
         * reads the value to decide anything.
         */
        ALL_SITE,
        SITE,
        DEVICE,
        CHANNEL
    }

    /**
     * 筛选事件类型
     */
    public enum FILTER_EVENT_TYPE {
        /**
         * Like the site type, only stored and returned here; the event lists are built the same
         * way whichever value is set.
         */
        ALL_EVENT,
        UN_ALL
    }

    /**
     * Builds up to three groups in a fixed order, abnormal, operation, then alarm, calling
     * getChannelExceptionEventData once per group. A group whose child list comes back empty is
     * left out, so when no event type matches the result is an empty list rather than a list of
     * empty groups. Each kept group is marked selected, gets selected type 3 and is labelled from
     * the string resource id its classification type returns.
     */
    private List<EventFilterModel> getChannelExceptionClassiData() {
        List<EventFilterModel> eventFilterModelList = new ArrayList<>();
        List<EventFilterModel.EventFilterChildModel> channelExceptionEventData = getChannelExceptionEventData(EventFilterModel.ExceptionClassificationType.AbnormalClassificationType);
        if (!channelExceptionEventData.isEmpty()) {
            EventFilterModel eventFilterModel = new EventFilterModel();
            eventFilterModel.setExceptionEventType(EventFilterModel.ExceptionClassificationType.AbnormalClassificationType);
            eventFilterModel.setValue(App.instance.getString(EventFilterModel.ExceptionClassificationType.AbnormalClassificationType.getValue()));
            eventFilterModel.setEventFilterChildModelList(channelExceptionEventData);
            eventFilterModel.setSelect(true);
            eventFilterModel.setSelectedType(3);
            eventFilterModelList.add(eventFilterModel);
        }


        // Each call also overwrites the holder's model, so once this method returns the holder
        // carries the channel alarm classification written by the last call.
        List<EventFilterModel.EventFilterChildModel> channelExceptionEventDataO = getChannelExceptionEventData(EventFilterModel.ExceptionClassificationType.OperationClassificationType);
        if (!channelExceptionEventDataO.isEmpty()) {
            EventFilterModel eventFilterModel = new EventFilterModel();
            eventFilterModel.setExceptionEventType(EventFilterModel.ExceptionClassificationType.OperationClassificationType);
            eventFilterModel.setValue(App.instance.getString(EventFilterModel.ExceptionClassificationType.OperationClassificationType.getValue()));
            eventFilterModel.setEventFilterChildModelList(channelExceptionEventDataO);
            eventFilterModel.setSelect(true);
            eventFilterModel.setSelectedType(3);
            eventFilterModelList.add(eventFilterModel);
        }

        List<EventFilterModel.EventFilterChildModel> channelExceptionEventDataA = getChannelExceptionEventData(EventFilterModel.ExceptionClassificationType.AlarmClassificationType);
        if (!channelExceptionEventDataA.isEmpty()) {
            EventFilterModel eventFilterModel = new EventFilterModel();
            eventFilterModel.setExceptionEventType(EventFilterModel.ExceptionClassificationType.AlarmClassificationType);
            eventFilterModel.setValue(App.instance.getString(EventFilterModel.ExceptionClassificationType.AlarmClassificationType.getValue()));
            eventFilterModel.setEventFilterChildModelList(channelExceptionEventDataA);
            eventFilterModel.setSelect(true);
            eventFilterModel.setSelectedType(3);
            eventFilterModelList.add(eventFilterModel);
        }
        return eventFilterModelList;
    }

    /**
     * Picks the candidate event types for the classification and first stores a channel-exception
     * ExceptionClassificationModel in the ExceptionClassificationHolder singleton, with exactly
     * one of its three flags set: the first for abnormal, the second for operation, the third for
     * alarm. Any type other than abnormal or alarm takes the last branch. The candidates are then
     * narrowed by the selected device types and each survivor becomes a selected child.
     */
    private List<EventFilterModel.EventFilterChildModel> getChannelExceptionEventData(EventFilterModel.ExceptionClassificationType type) {
        ArrayList<EventFilterModel.EventFilterChildModel> eventFilterChildModelArrayList = new ArrayList<>();
        List<Integer> virtualList; // 获取所有子事件类型
        ExceptionClassificationModel classificationModel;
        if (type == (EventFilterModel.ExceptionClassificationType.AbnormalClassificationType)) {
            classificationModel = new ExceptionClassificationModel(ExceptionSourceEnum.CHANNEL_EXCEPTION.getValue(), true, false, false);
            ExceptionClassificationHolder.getInstance().model = classificationModel;
            virtualList = ChannelAbnormalExceptionSortEnum.getVirtualList();
        } else if (type == (EventFilterModel.ExceptionClassificationType.AlarmClassificationType)) {
            classificationModel = new ExceptionClassificationModel(ExceptionSourceEnum.CHANNEL_EXCEPTION.getValue(), false, false, true);
            ExceptionClassificationHolder.getInstance().model = classificationModel;
            virtualList = ChannelAlarmExceptionSortEnum.getVirtualList();
        } else {
            classificationModel = new ExceptionClassificationModel(ExceptionSourceEnum.CHANNEL_EXCEPTION.getValue(), false, true, false);
            ExceptionClassificationHolder.getInstance().model = classificationModel;
            virtualList = DeviceOperationExceptionSortEnum.getVirtualList();
        }

        ArrayList<Integer> filtered = new ArrayList<>();
        // Entry 0 of the device list acts as the all-devices choice, as isDeviceTypeChooseAll also
        // reads it; when it is selected every candidate is kept. The list must hold at least one
        // entry here, otherwise get(0) throws IndexOutOfBoundsException.
        if (deviceFilterModelList.get(0).isSelect()) {
            filtered.addAll(virtualList);
        } else {
            // 获取所有设备子类型
            List<Integer> deviceSubTypeList = new ArrayList<>();
            // Starts at 1 to skip the all-devices entry. For each selected entry, every
            // SiteDeviceCategory whose device type code equals the entry's adds its value, so one
            // selected device type can contribute several sub types, and two selected entries with
            // the same type add the same values twice.
            for (int i = 1; i < deviceFilterModelList.size(); i++) {
                MessageDeviceFilterModel selectRootData = deviceFilterModelList.get(i);
                if (selectRootData.isSelect()) {
                    for (SiteDeviceCategory value : SiteDeviceCategory.values()) {
                        if (value.getDeviceType().getDeviceType() == selectRootData.getDeviceType().getDeviceType()) {
                            deviceSubTypeList.add(value.getValue());
                        }
                    }
                }
            }

            // 过滤所有通道的子事件类型
            List<Integer> channelExceptionList = ExceptionConverter
                    .getVirtuals(SourceType.ALL_CHANNEL.getType(), deviceSubTypeList);
            // Keeps only the candidates that MatchPredicate accepts against the converter's list
            // for all channels and the chosen sub types; the stream keeps the candidates' original
            // order, so the child order follows the sort enum.
            filtered.addAll(virtualList.stream()
                    .filter((Predicate<Integer>) new MatchPredicate(channelExceptionList, 6))
                    .collect(Collectors.toList()));
        }

        // 创建子事件集合
        for (int type1 : filtered) {
            // Each child is named through ExceptionConverter.getVirtualName, carries its raw type
            // value and starts selected, so by default every offered event type is included in the
            // filter.
            EventFilterModel.EventFilterChildModel eventFilterChildModel = new EventFilterModel.EventFilterChildModel();
            String virtualName = ExceptionConverter.getVirtualName(type1);
            eventFilterChildModel.setEventName(virtualName);
            eventFilterChildModel.setTypeValue(type1);
            eventFilterChildModel.setSelected(true);
            eventFilterChildModelArrayList.add(eventFilterChildModel);
        }

        return eventFilterChildModelArrayList;
    }

    /**
     * Same three-group assembly as getChannelExceptionClassiData, fed by
     * getDeviceExceptionEventData instead. It runs first in
     * updateFilterViewModelEventDataByDeviceType, so the holder values it writes are overwritten
     * by the channel pass that follows.
     */
    private List<EventFilterModel> getDeviceExceptionClassiData() {
        List<EventFilterModel> eventFilterModelList = new ArrayList<>();
        List<EventFilterModel.EventFilterChildModel> deviceExceptionEventData = getDeviceExceptionEventData(EventFilterModel.ExceptionClassificationType.AbnormalClassificationType);
        if (!deviceExceptionEventData.isEmpty()) {
            EventFilterModel eventFilterModel = new EventFilterModel();
            eventFilterModel.setExceptionEventType(EventFilterModel.ExceptionClassificationType.AbnormalClassificationType);
            eventFilterModel.setValue(App.instance.getString(EventFilterModel.ExceptionClassificationType.AbnormalClassificationType.getValue()));
            eventFilterModel.setEventFilterChildModelList(deviceExceptionEventData);
            eventFilterModel.setSelect(true);
            eventFilterModel.setSelectedType(3);
            eventFilterModelList.add(eventFilterModel);
        }


        List<EventFilterModel.EventFilterChildModel> deviceExceptionEventDataO = getDeviceExceptionEventData(EventFilterModel.ExceptionClassificationType.OperationClassificationType);
        if (!deviceExceptionEventDataO.isEmpty()) {
            EventFilterModel eventFilterModel = new EventFilterModel();
            eventFilterModel.setExceptionEventType(EventFilterModel.ExceptionClassificationType.OperationClassificationType);
            eventFilterModel.setValue(App.instance.getString(EventFilterModel.ExceptionClassificationType.OperationClassificationType.getValue()));
            eventFilterModel.setEventFilterChildModelList(deviceExceptionEventDataO);
            eventFilterModel.setSelect(true);
            eventFilterModel.setSelectedType(3);
            eventFilterModelList.add(eventFilterModel);
        }

        List<EventFilterModel.EventFilterChildModel> deviceExceptionEventDataA = getDeviceExceptionEventData(EventFilterModel.ExceptionClassificationType.AlarmClassificationType);
        if (!deviceExceptionEventDataA.isEmpty()) {
            EventFilterModel eventFilterModel = new EventFilterModel();
            eventFilterModel.setExceptionEventType(EventFilterModel.ExceptionClassificationType.AlarmClassificationType);
            eventFilterModel.setValue(App.instance.getString(EventFilterModel.ExceptionClassificationType.AlarmClassificationType.getValue()));
            eventFilterModel.setEventFilterChildModelList(deviceExceptionEventDataA);
            eventFilterModel.setSelect(true);
            eventFilterModel.setSelectedType(3);
            eventFilterModelList.add(eventFilterModel);
        }
        return eventFilterModelList;
    }

    /**
     * Device counterpart of getChannelExceptionEventData: it stores device-exception
     * classification models in the holder, draws candidates from the device abnormal, alarm and
     * operation sort enums, and narrows them with the converter's list for the DEVICE source type
     * instead of all channels.
     */
    private List<EventFilterModel.EventFilterChildModel> getDeviceExceptionEventData(EventFilterModel.ExceptionClassificationType type) {
        ArrayList<EventFilterModel.EventFilterChildModel> eventFilterChildModelArrayList = new ArrayList<>();
        List<Integer> virtualList; // 获取所有子事件类型
        ExceptionClassificationModel classificationModel;
        if (type == (EventFilterModel.ExceptionClassificationType.AbnormalClassificationType)) {
            classificationModel = new ExceptionClassificationModel(ExceptionSourceEnum.DEVICE_EXCEPTION.getValue(), true, false, false);
            ExceptionClassificationHolder.getInstance().model = classificationModel;
            virtualList = DeviceAbnormalExceptionSortEnum.getVirtualList();
        } else if (type == (EventFilterModel.ExceptionClassificationType.AlarmClassificationType)) {
            classificationModel = new ExceptionClassificationModel(ExceptionSourceEnum.DEVICE_EXCEPTION.getValue(), false, false, true);
            ExceptionClassificationHolder.getInstance().model = classificationModel;
            virtualList = DeviceAlarmExceptionSortEnum.getVirtualList();
        } else {
            classificationModel = new ExceptionClassificationModel(ExceptionSourceEnum.DEVICE_EXCEPTION.getValue(), false, true, false);
            ExceptionClassificationHolder.getInstance().model = classificationModel;
            virtualList = DeviceOperationExceptionSortEnum.getVirtualList();
        }

        ArrayList<Integer> filtered = new ArrayList<>();
        // Same all-devices check and the same non-empty precondition as in the channel builder.
        if (deviceFilterModelList.get(0).isSelect()) {
            filtered.addAll(virtualList);
        } else {
            // 获取所有设备子类型
            List<Integer> deviceSubTypeList = new ArrayList<>();
            for (int i = 1; i < deviceFilterModelList.size(); i++) {
                MessageDeviceFilterModel selectRootData = deviceFilterModelList.get(i);
                if (selectRootData.isSelect()) {
                    for (SiteDeviceCategory value : SiteDeviceCategory.values()) {
                        if (value.getDeviceType().getDeviceType() == selectRootData.getDeviceType().getDeviceType()) {
                            deviceSubTypeList.add(value.getValue());
                        }
                    }
                }
            }

            // 过滤所有设备的子事件类型
            List<Integer> channelExceptionList = ExceptionConverter
                    .getVirtuals(SourceType.DEVICE.getType(), deviceSubTypeList);
            // Filters with the device-level converter list but keeps the candidates in the sort
            // enum's order, just as the channel builder does.
            filtered.addAll(virtualList.stream()
                    .filter((Predicate<Integer>) new MatchPredicate(channelExceptionList, 6))
                    .collect(Collectors.toList()));
        }

        // 创建子事件集合
        for (int type1 : filtered) {
            EventFilterModel.EventFilterChildModel eventFilterChildModel = new EventFilterModel.EventFilterChildModel();
            String virtualName = ExceptionConverter.getVirtualName(type1);
            eventFilterChildModel.setEventName(virtualName);
            eventFilterChildModel.setTypeValue(type1);
            eventFilterChildModel.setSelected(true);
            eventFilterChildModelArrayList.add(eventFilterChildModel);
        }

        return eventFilterChildModelArrayList;
    }

    //更新Filter页面的事件列表数据信息
    private void updateFilterViewModelEventDataByDeviceType() {
        // Rebuilds both event lists from the current device selection, device groups first and
        // channel groups second. The setters copy into the existing lists, and both builders
        // always return a list, so the previous groups are always replaced, by an empty list when
        // nothing matches.
        List<EventFilterModel> deviceExceptionEventListData = getDeviceExceptionClassiData();
        setDeviceEventList(deviceExceptionEventListData);
        List<EventFilterModel> channelExceptionEventListData = getChannelExceptionClassiData();
        setChannelEventList(channelExceptionEventListData);
    }

    public List<EventFilterModel> getChannelEventList() {
        return channelEventList;
    }

    /**
     * Walks the tree one level further than getCurrentSiteDeviceFilterModel and returns the first
     * selected channel of the first selected device of the first selected site, or null when any
     * level has no selection or no list.
     */
    public SiteDeviceChannelFilterModel getCurrentSiteDeviceChannelFilterModel() {
        SiteDeviceFilterModel siteDeviceFilterModel = getCurrentSiteDeviceFilterModel();
        if (siteDeviceFilterModel == null) {
            return null;
        }
        List<SiteDeviceChannelFilterModel> siteDeviceChannelList = siteDeviceFilterModel.getSiteDeviceChannelFilterModels();
        if (siteDeviceChannelList == null) {
            return null;
        } else {
            for (BaseMassageFilterModel baseMassageFilterModel : siteDeviceChannelList) {
                if (baseMassageFilterModel.isSelect()) {
                    SiteDeviceChannelFilterModel channelFilterModel = (SiteDeviceChannelFilterModel) baseMassageFilterModel;
                    return channelFilterModel;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first selected device under the site from getCurrentSiteFilterModel; null when
     * no site is selected, the site has no device list, or none of its devices is selected.
     */
    public SiteDeviceFilterModel getCurrentSiteDeviceFilterModel() {
        SiteFilterModel siteModel = getCurrentSiteFilterModel();
        if (siteModel == null) {
            return null;
        }
        List<SiteDeviceFilterModel> siteDeviceList = siteModel.getSiteDeviceFilterModels();
        if (siteDeviceList == null) {
            return null;
        } else {
            for (BaseMassageFilterModel baseMassageFilterModel : siteDeviceList) {
                if (baseMassageFilterModel.isSelect()) {
                    SiteDeviceFilterModel deviceFilterModel = (SiteDeviceFilterModel) baseMassageFilterModel;
                    return deviceFilterModel;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first selected site in list order, so when several are marked only the earliest
     * counts. siteModel is never assigned again and only supplies the null returned when no site
     * is selected or the list is empty.
     */
    public SiteFilterModel getCurrentSiteFilterModel() {
        SiteFilterModel siteModel = null;
        for (SiteFilterModel siteFilterModel : siteFilterModelList) {
            if (siteFilterModel.isSelect()) {
                return siteFilterModel;
            }
        }
        return siteModel;
    }

    public List<EventFilterModel> getDeviceEventList() {
        return deviceEventList;
    }

    /**
     * Returns the live list; selection changes made through it do not rebuild the event lists,
     * only setDeviceFilterModelList does that.
     */
    public List<MessageDeviceFilterModel> getDeviceFilterModelList() {
        return deviceFilterModelList;
    }

    public String getDeviceFilterTitleName() {
        return deviceFilterTitleName;
    }

    /**
     * Rewrites endTime in place according to timeType and returns that same object. TODAY derives
     * the end from startTime's day through getEndOfDay, so getStartTime should run first to move
     * startTime onto today. The other presets end at the end of the current day.
     */
    public Calendar getEndTime() {
        switch (timeType) {
            case TODAY:
                endTime.setTimeInMillis(CommonUtils2.getEndOfDay(startTime.getTimeInMillis()).getTimeInMillis());
                break;
            case LAST_SEVEN_DAYS:
                endTime.setTimeInMillis(CommonUtils2.getEndOfDay(System.currentTimeMillis()).getTimeInMillis());
                break;
            case LAST_THIRTY_DAYS:
                endTime.setTimeInMillis(CommonUtils2.getEndOfDay(System.currentTimeMillis()).getTimeInMillis());
                break;
            case LAST_SIXTY_DAYS:
                endTime.setTimeInMillis(CommonUtils2.getEndOfDay(System.currentTimeMillis()).getTimeInMillis());
                break;
            case LAST_NINETY_DAYS:
                endTime.setTimeInMillis(CommonUtils2.getEndOfDay(System.currentTimeMillis()).getTimeInMillis());
                break;
            case CUSTOM:
                // Runs on every read, so a custom end that falls on today is moved to the current
                // moment each time: an end of today 23:59 read at 10:00 becomes 10:00, and a read
                // at 10:05 moves it to 10:05.
                if (CommonUtils2.isToday(endTime.getTimeInMillis())) {
                    endTime.setTimeInMillis(System.currentTimeMillis());
                }
                break;
        }
        return endTime;
    }


    public String getEventFilterTitleName() {
        return eventFilterTitleName;
    }

    public FILTER_EVENT_TYPE getEventType() {
        return eventType;
    }

    public List<Integer> getEventTypeList() {
        return eventTypeList;
    }

    public FilterVo getFilterVo() {
        return filterVo;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }


    public List<SiteFilterModel> getSiteFilterModelList() {
        return siteFilterModelList;
    }

    public String getSiteFilterTitleName() {
        return siteFilterTitleName;
    }

    public FILTER_SITE_TYPE getSiteType() {
        return siteType;
    }

    /**
     * Rewrites startTime in place for the preset ranges and returns it. Each preset steps back one
     * day less than its label's count, for example 6 for LAST_SEVEN_DAYS, and getEndTime ends the
     * range at the end of today, so today is one of the counted days. CUSTOM has no case and
     * returns whatever setStartTime stored.
     */
    public Calendar getStartTime() {
        switch (timeType) {
            case TODAY:
                startTime.setTimeInMillis(CommonUtils2.getStartOfToday().getTimeInMillis());
                break;
            case LAST_SEVEN_DAYS:
                Calendar calendar = CommonUtils2.getDayBefore(Calendar.getInstance(), 6L);
                // getStartOfDayOrNow turns the stepped-back point into the value stored; TODAY
                // takes its value from getStartOfToday directly instead.
                Calendar calendar2 = CommonUtils2.getStartOfDayOrNow(calendar.getTimeInMillis());
                startTime.setTimeInMillis(calendar2.getTimeInMillis());
                break;
            case LAST_THIRTY_DAYS:
                Calendar calendar1 = CommonUtils2.getDayBefore(Calendar.getInstance(), 29L);
                Calendar calendar3 = CommonUtils2.getStartOfDayOrNow(calendar1.getTimeInMillis());
                startTime.setTimeInMillis(calendar3.getTimeInMillis());
                break;
            case LAST_SIXTY_DAYS:
                Calendar calendar4 = CommonUtils2.getDayBefore(Calendar.getInstance(), 59L);
                Calendar calendar5 = CommonUtils2.getStartOfDayOrNow(calendar4.getTimeInMillis());
                startTime.setTimeInMillis(calendar5.getTimeInMillis());
                break;
            case LAST_NINETY_DAYS:
                Calendar calendar6 = CommonUtils2.getDayBefore(Calendar.getInstance(), 89L);
                Calendar calendar7 = CommonUtils2.getStartOfDayOrNow(calendar6.getTimeInMillis());
                startTime.setTimeInMillis(calendar7.getTimeInMillis());
                break;
        }
        return startTime;
    }

    public List<MessageStatusFilterModel> getStatusModelList() {
        return statusModelList;
    }

    public MessageStatusType getStatusType() {
        return statusType;
    }

    public List<TimeFilterModel> getTimeFilterModelList() {
        return timeFilterModelList;
    }

    public FILTER_TIME_TYPE getTimeType() {
        return timeType;
    }


    /**
     * 判断是否选择的是全部设备
     */
    public boolean isDeviceTypeChooseAll() {
        // Returns false rather than reading index 0 when the list is null or empty; otherwise
        // entry 0 is the all-devices choice.
        if (deviceFilterModelList == null || deviceFilterModelList.isEmpty()) {
            return false;
        }
        return deviceFilterModelList.get(0).isSelect();
    }

    /**
     * True only when isSiteDeviceSelect matches the site and serial and a selected channel with
     * the given id exists on getCurrentSiteDeviceFilterModel, the first selected device of the
     * current site. When several devices are selected, channels are looked up on that first device
     * whatever serial was passed.
     */
    public boolean isSiteDeviceChannelSelect(String siteId, String deviceSerial, String channelId) {
        if (isSiteDeviceSelect(siteId, deviceSerial)) {
            SiteDeviceFilterModel siteDeviceFilterModel = getCurrentSiteDeviceFilterModel();
            if (siteDeviceFilterModel == null) {
                return false;
            }
            List<SiteDeviceChannelFilterModel> siteDeviceChannelList = siteDeviceFilterModel.getSiteDeviceChannelFilterModels();
            for (SiteDeviceChannelFilterModel channelFilterModel : siteDeviceChannelList) {
                // equals is called on the stored channel id, so a null channelId simply fails to
                // match.
                if (channelFilterModel.isSelect() && channelFilterModel.getChannelId().equals(channelId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares only against the first selected site from getCurrentSiteFilterModel, so another
     * selected site with the given id is not considered; any selected device there with the given
     * serial then gives true.
     */
    public boolean isSiteDeviceSelect(String siteId, String deviceSerial) {
        SiteFilterModel siteFilterModel = getCurrentSiteFilterModel();
        if (siteFilterModel != null && siteFilterModel.getSiteId().equals(siteId)) {
            List<SiteDeviceFilterModel> deviceFilterModels = siteFilterModel.getSiteDeviceFilterModels();
            for (SiteDeviceFilterModel siteDeviceFilterModel : deviceFilterModels) {
                if (siteDeviceFilterModel.isSelect() && siteDeviceFilterModel.getDeviceSerial().equals(deviceSerial)) {
                    return true;
                }
            }
        }
        return false;
    }


    //重置站点的所有设备选择状态
    public void resetSiteAllDeviceModel(BaseMassageFilterModel siteFilterModelA) {
        // Deselects every device of the site and, through resetSiteDeviceAllChannelModel, each
        // device's channels; the site's own selection flag is left unchanged. An argument that is
        // not a SiteFilterModel, null included, does nothing because instanceof is false.
        if (siteFilterModelA instanceof SiteFilterModel) {
            SiteFilterModel siteFilterModel = (SiteFilterModel) siteFilterModelA;
            List<SiteDeviceFilterModel> siteDeviceFilterModels = siteFilterModel.getSiteDeviceFilterModels();
            if (siteDeviceFilterModels != null && !siteDeviceFilterModels.isEmpty()) {
                for (int i = 0; i < siteDeviceFilterModels.size(); i++) {
                    siteDeviceFilterModels.get(i).setSelect(false);
                    resetSiteDeviceAllChannelModel(siteDeviceFilterModels.get(i));
                }
            }
        }
    }

    //重置设备的所有通道选择状态
    public void resetSiteDeviceAllChannelModel(BaseMassageFilterModel siteDeviceModel) {
        // Clears the selection of every channel under a device. A non-device argument or a null or
        // empty channel list does nothing, and the device's own flag is left unchanged.
        if (siteDeviceModel instanceof SiteDeviceFilterModel) {
            SiteDeviceFilterModel siteDeviceFilterModel = (SiteDeviceFilterModel) siteDeviceModel;
            List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels = siteDeviceFilterModel.getSiteDeviceChannelFilterModels();
            if (siteDeviceChannelFilterModels != null && !siteDeviceChannelFilterModels.isEmpty()) {
                for (int i = 0; i < siteDeviceChannelFilterModels.size(); i++) {
                    siteDeviceChannelFilterModels.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Copies into the existing list instead of keeping the argument, so references obtained from
     * getChannelEventList stay current. Null leaves the list unchanged, while an empty list
     * empties it.
     */
    public void setChannelEventList(List<EventFilterModel> channelEventList) {
        if (channelEventList != null) {
            this.channelEventList.clear();
            this.channelEventList.addAll(channelEventList);
        }
    }

    public void setDeviceEventList(List<EventFilterModel> deviceEventList) {
        if (deviceEventList != null) {
            this.deviceEventList.clear();
            this.deviceEventList.addAll(deviceEventList);
        }
    }


    /**
     * Ignores null or empty input, which keeps the get(0) reads in the event builders from running
     * on an empty list. Otherwise it replaces the contents and rebuilds both event lists from the
     * new selection.
     */
    public void setDeviceFilterModelList(List<MessageDeviceFilterModel> deviceFilterModelList) {
        if (deviceFilterModelList == null || deviceFilterModelList.isEmpty()) {
            return;
        }
        this.deviceFilterModelList.clear();
        this.deviceFilterModelList.addAll(deviceFilterModelList);
        updateFilterViewModelEventDataByDeviceType();
    }


    public void setDeviceFilterTitleName(String deviceFilterTitleName) {
        this.deviceFilterTitleName = deviceFilterTitleName;
    }

    /**
     * Keeps the passed Calendar itself, so a later change by the caller shows up here, and when it
     * falls on today it is moved to the current moment, which changes the caller's object too. A
     * null argument throws NullPointerException at getTimeInMillis.
     */
    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
        if (CommonUtils2.isToday(endTime.getTimeInMillis())) {
            this.endTime.setTimeInMillis(System.currentTimeMillis());
        }
    }

    public void setEventFilterTitleName(String eventFilterTitleName) {
        this.eventFilterTitleName = eventFilterTitleName;
    }

    public void setEventType(FILTER_EVENT_TYPE eventType) {
        this.eventType = eventType;
    }

    public void setEventTypeList(List<Integer> eventTypeList) {
        if (eventTypeList != null && !eventTypeList.isEmpty()) {
            this.eventTypeList.clear();
            this.eventTypeList.addAll(eventTypeList);
        }
    }

    /**
     * Builds a fresh FilterVo and stores the source type's code as a string; the sub type is never
     * set by this overload.
     */
    public void setFilterVo(String sourceId, SourceType type, String deviceSerial) {
        FilterVo filterVo = new FilterVo();
        filterVo.setSourceId(sourceId);
        filterVo.setSourceType(String.valueOf(type.getType()));
        filterVo.setDeviceSerial(deviceSerial);
        this.filterVo = filterVo;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Every element is cast to SiteFilterModel, so an element of another subtype throws
     * ClassCastException after the list has already been cleared and partly refilled. Null or
     * empty input leaves the current sites unchanged.
     */
    public void setSiteFilterModelList(List<BaseMassageFilterModel> siteModels) {
        if (siteModels == null || siteModels.isEmpty()) {
            return;
        }
        siteFilterModelList.clear();
        for (BaseMassageFilterModel siteModel : siteModels) {
            SiteFilterModel siteFilterModel = (SiteFilterModel) siteModel;
            siteFilterModelList.add(siteFilterModel);
        }
    }


    public void setSiteFilterTitleName(String siteFilterTitleName) {
        this.siteFilterTitleName = siteFilterTitleName;
    }

    public void setSiteType(FILTER_SITE_TYPE siteType) {
        this.siteType = siteType;
    }

    /**
     * Stores the caller's Calendar without copying it. The stored value is kept as it is only for
     * CUSTOM, because getStartTime overwrites it in place for every preset, which changes the
     * caller's object as well.
     */
    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    /**
     * Same cast rule as setSiteFilterModelList, here to MessageStatusFilterModel; null or empty
     * input keeps the current status models.
     */
    public void setStatusModelList(List<BaseMassageFilterModel> statusModelList) {
        if (statusModelList == null || statusModelList.isEmpty()) {
            return;
        }
        this.statusModelList.clear();
        for (BaseMassageFilterModel statusModel : statusModelList) {
            MessageStatusFilterModel messageStatusFilterModel = (MessageStatusFilterModel) statusModel;
            this.statusModelList.add(messageStatusFilterModel);
        }

    }

    public void setStatusType(MessageStatusType statusType) {
        this.statusType = statusType;
    }

    /**
     * Same cast rule, to TimeFilterModel; null or empty input keeps the current time models.
     */
    public void setTimeFilterModelList(List<BaseMassageFilterModel> timeFilterModelList) {
        if (timeFilterModelList == null || timeFilterModelList.isEmpty()) {
            return;
        }
        this.timeFilterModelList.clear();
        for (BaseMassageFilterModel timeModel : timeFilterModelList) {
            TimeFilterModel timeFilterModel = (TimeFilterModel) timeModel;
            this.timeFilterModelList.add(timeFilterModel);
        }
    }

    public void setTimeType(FILTER_TIME_TYPE timeType) {
        this.timeType = timeType;
    }

    /**
     * Maps a list position to a time type: 0 today, 1 seven days, 2 thirty, 3 sixty, 4 ninety, 5
     * custom. Any other position, negative ones included, falls back to LAST_SEVEN_DAYS, the same
     * default the constructor sets.
     */
    public FILTER_TIME_TYPE getTimeType(int pos) {
        FILTER_TIME_TYPE type;
        switch (pos) {
            case 0:
                type = FILTER_TIME_TYPE.TODAY;
                break;
            case 2:
                type = FILTER_TIME_TYPE.LAST_THIRTY_DAYS;
                break;
            case 3:
                type = FILTER_TIME_TYPE.LAST_SIXTY_DAYS;
                break;
            case 4:
                type = FILTER_TIME_TYPE.LAST_NINETY_DAYS;
                break;
            case 5:
                type = FILTER_TIME_TYPE.CUSTOM;
                break;
            case 1:
            default:
                type = FILTER_TIME_TYPE.LAST_SEVEN_DAYS;
                break;
        }
        return type;
    }

    /**
     * Same as the SourceType overload but takes the raw code, written out with String.valueOf, so
     * a type of 2 is stored as "2".
     */
    public void setFilterVo(String id, int type, String deviceSerial) {
        FilterVo filterVo = new FilterVo();
        filterVo.setSourceId(id);
        filterVo.setSourceType(String.valueOf(type));
        filterVo.setDeviceSerial(deviceSerial);
        this.filterVo = filterVo;
    }

    public Calendar getEndTime(int position) {
        // The position is the page. Pages 0 and 1 recompute the end; later pages return the
        // stored end time only for a custom range, so a preset range always ends at the end of
        // today even when an earlier custom end is still stored.
        if (position > 1 && timeType == FILTER_TIME_TYPE.CUSTOM) {
            return endTime;
        } else {
            return getEndTime();
        }
    }

    /**
     * Same as the three-argument int overload plus a sub type; it is the only overload that sets
     * one.
     */
    public void setFilterVo(String id, int type, String deviceSerial, String subType) {
        FilterVo filterVo = new FilterVo();
        filterVo.setSourceId(id);
        filterVo.setSourceType(String.valueOf(type));
        filterVo.setDeviceSerial(deviceSerial);
        filterVo.setSubType(subType);
        this.filterVo = filterVo;
    }
}
