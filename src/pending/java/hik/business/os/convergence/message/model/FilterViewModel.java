/*
 * Serializable state of the message filter screen. It holds the time-range mode with its start and
 * end calendars, the site, device and channel selection tree, the selected event types, paging
 * values and the FilterVo query object. The time getters recompute start and end from the current
 * clock on each call, except in CUSTOM mode. The selection helpers walk the tree level by level,
 * taking the first selected site, then the first selected device in it, then the first selected
 * channel. The list setters keep their old contents when given null or an empty list.
 */
package hik.business.os.convergence.message.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.param.FilterVo;
import hik.business.os.convergence.event.rule.model.SourceType;
import hik.business.os.convergence.message.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.message.ui.filter.model.EventFilterModel;
import hik.business.os.convergence.message.ui.filter.model.SiteDeviceChannelFilterModel;
import hik.business.os.convergence.message.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.message.ui.filter.model.SiteFilterModel;
import hik.business.os.convergence.message.ui.filter.model.TimeFilterModel;
import hik.business.os.convergence.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterViewModel implements Serializable {
    /**
     * Each setFilterVo overload replaces this object rather than changing it, so a reference taken
     * earlier from getFilterVo keeps the old values.
     */
    private FilterVo filterVo = new FilterVo();
    /**
     * Starts at construction time. getStartTime overwrites it in place for TODAY and
     * LAST_SEVEN_DAYS, so a value set through setStartTime survives only in CUSTOM mode.
     */
    private Calendar startTime = Calendar.getInstance();
    private Calendar endTime = Calendar.getInstance();
    /**
     * The defaults select the last seven days, all sites and all events.
     */
    private FILTER_TIME_TYPE timeType = FILTER_TIME_TYPE.LAST_SEVEN_DAYS;
    private FILTER_SITE_TYPE siteType = FILTER_SITE_TYPE.ALL_SITE;
    private FILTER_EVENT_TYPE eventType = FILTER_EVENT_TYPE.ALL_EVENT;
    /**
     * These lists are created once and never reassigned, so their getters never return null.
     * Callers receive the live lists.
     */
    private List<Integer> eventTypeList = new ArrayList<>();
    private List<TimeFilterModel> timeFilterModelList = new ArrayList<>();
    private List<EventFilterModel> eventFilterModelList = new ArrayList<>();
    private List<SiteFilterModel> siteFilterModelList = new ArrayList<>();

    private String siteFilterTitleName;
    private String eventFilterTitleName;
    private int page;
    private int pageSize;


    public List<TimeFilterModel> getTimeFilterModelList() {
        return timeFilterModelList;
    }

    /**
     * Replaces the contents only when the list has elements; null or empty input leaves the
     * previous entries. Every element must be a TimeFilterModel, or the cast throws
     * ClassCastException.
     */
    public void setTimeFilterModelList(List<BaseMassageFilterModel> list) {
        if (list != null && !list.isEmpty()) {
            timeFilterModelList.clear();
            for (BaseMassageFilterModel model : list) {
                TimeFilterModel timeFilterModel = (TimeFilterModel) model;
                timeFilterModelList.add(timeFilterModel);
            }
        }
    }

    public List<SiteFilterModel> getSiteFilterModelList() {
        return siteFilterModelList;
    }

    /**
     * Follows the same keep-on-empty rule as the time list. Every element must be a
     * SiteFilterModel.
     */
    public void setSiteFilterModelList(List<BaseMassageFilterModel> list) {
        if (list != null && !list.isEmpty()) {
            siteFilterModelList.clear();
            for (BaseMassageFilterModel model : list) {
                SiteFilterModel siteFilterModel = (SiteFilterModel) model;
                siteFilterModelList.add(siteFilterModel);
            }
        }
    }

    public List<EventFilterModel> getEventFilterModelList() {
        return eventFilterModelList;
    }

    /**
     * Copies the element references into the owned list; the list passed in is not kept.
     */
    public void setEventFilterModelList(List<EventFilterModel> list) {
        if (list != null && !list.isEmpty()) {
            eventFilterModelList.clear();
            eventFilterModelList.addAll(list);
        }
    }

    public String getSiteFilterTitleName() {
        return siteFilterTitleName;
    }

    public void setSiteFilterTitleName(String siteFilterTitleName) {
        this.siteFilterTitleName = siteFilterTitleName;
    }

    public String getEventFilterTitleName() {
        return eventFilterTitleName;
    }

    public void setEventFilterTitleName(String eventFilterTitleName) {
        this.eventFilterTitleName = eventFilterTitleName;
    }

    public enum FILTER_SITE_TYPE {
        ALL_SITE,   //所有站点
        SITE,       //站点
        DEVICE,     //站点下设备
        CHANNEL     //站点下设备通道
    }

    public enum FILTER_EVENT_TYPE {
        ALL_EVENT,//全部事件
        UN_ALL,
    }

    public FILTER_EVENT_TYPE getEventType() {
        return eventType;
    }

    public void setEventType(FILTER_EVENT_TYPE eventType) {
        this.eventType = eventType;
    }

    public List<Integer> getEventTypeList() {
        return eventTypeList;
    }

    /**
     * Null or empty input leaves the previous event types in place, so this cannot clear the
     * selection.
     */
    public void setEventTypeList(List<Integer> list) {
        if (list != null && !list.isEmpty()) {
            eventTypeList.clear();
            eventTypeList.addAll(list);
        }
    }

    public FILTER_SITE_TYPE getSiteType() {
        return siteType;
    }

    public void setSiteType(FILTER_SITE_TYPE siteType) {
        this.siteType = siteType;
    }

    public FILTER_TIME_TYPE getTimeType() {
        return timeType;
    }

    public void setTimeType(FILTER_TIME_TYPE timeType) {
        this.timeType = timeType;
    }

    public FilterVo getFilterVo() {
        return filterVo;
    }

    /**
     * The source type is stored as the SourceType's numeric code converted to a string. subType is
     * left unset.
     */
    public void setFilterVo(String sourceId, SourceType type, String deviceSerial) {
        FilterVo filterVo = new FilterVo();
        filterVo.setSourceId(sourceId);
        filterVo.setSourceType(String.valueOf(type.getType()));
        filterVo.setDeviceSerial(deviceSerial);
        this.filterVo = filterVo;
    }

    /**
     * Same as the SourceType overload, but the numeric source type code is passed directly.
     */
    public void setFilterVo(String sourceId, int type, String deviceSerial) {
        FilterVo filterVo = new FilterVo();
        filterVo.setSourceId(sourceId);
        filterVo.setSourceType(String.valueOf(type));
        filterVo.setDeviceSerial(deviceSerial);
        this.filterVo = filterVo;
    }

    /**
     * Same as the int overload, with the subtype also set on the new FilterVo.
     */
    public void setFilterVo(String sourceId, int type, String deviceSerial,String subType) {
        FilterVo filterVo = new FilterVo();
        filterVo.setSourceId(sourceId);
        filterVo.setSourceType(String.valueOf(type));
        filterVo.setDeviceSerial(deviceSerial);
        filterVo.setSubType(subType);
        this.filterVo = filterVo;
    }

    /**
     * LAST_SEVEN_DAYS moves the start to the DateUtils day-start of the moment six days before
     * now, so those six days plus today form the window. TODAY moves it to today's start. CUSTOM
     * returns the stored calendar untouched. The calendar is changed in place, so a caller's
     * earlier reference sees the new value.
     */
    public Calendar getStartTime() {
        switch (timeType) {
            case CUSTOM:

                break;
            case LAST_SEVEN_DAYS:
                startTime.setTimeInMillis(DateUtils.getDayStartCalendar(DateUtils.addDays(Calendar.getInstance(), -6L).getTimeInMillis()).getTimeInMillis());
                break;
            case TODAY:
                startTime.setTimeInMillis(DateUtils.getTodayStartCalendar().getTimeInMillis());
                break;
        }
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    /**
     * TODAY and LAST_SEVEN_DAYS always end at the current moment. CUSTOM keeps the chosen end but
     * pulls it back to now if it lies in the future. Either way the stored calendar is changed in
     * place.
     */
    public Calendar getEndTime() {
        switch (timeType) {
            case CUSTOM:
                if (DateUtils.isFutureTime(endTime.getTimeInMillis())) {
                    endTime.setTimeInMillis(System.currentTimeMillis());
                }
                break;
            case LAST_SEVEN_DAYS:
                endTime.setTimeInMillis(System.currentTimeMillis());
                break;
            case TODAY:
                endTime.setTimeInMillis(System.currentTimeMillis());
                break;
        }
        return endTime;
    }

    /**
     * Any type above 1 returns the stored end as it is, with no recalculation or clamping. Types
     * 1, 0 and negatives go through getEndTime(). For example, type 2 in TODAY mode returns
     * whatever was last stored, not the current time.
     */
    public Calendar getEndTime(int type) {
        if (type > 1) {
            return endTime;
        } else {
            return getEndTime();
        }
    }

    /**
     * Stores the caller's Calendar itself and may change it: a future time is set to now. A null
     * argument throws NullPointerException at the check.
     */
    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
        if (DateUtils.isFutureTime(this.endTime.getTimeInMillis())) {
            this.endTime.setTimeInMillis(System.currentTimeMillis());
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Each display name is resolved once, when the enum class initialises, through App's instance.
     * The names keep whatever locale was active at that moment.
     */
    public enum FILTER_TIME_TYPE {
        CUSTOM(App.getInstance().getString(R.string.kOSCVGCustom)),
        TODAY(App.getInstance().getString(R.string.kOSCVGToday)),
        LAST_SEVEN_DAYS(App.getInstance().getString(R.string.kOSCVGLast7Day)),
        ;
        private String timeTypeName;

        public String getTimeTypeName() {
            return timeTypeName;
        }

        FILTER_TIME_TYPE(String timeTypeName) {
            this.timeTypeName = timeTypeName;
        }

    }

    /**
     * Returns true only when isSiteDeviceSelect matches the site and device and a selected channel
     * of the current device has channelId. The current device is the first selected one in the
     * current site.
     */
    public boolean isSiteDeviceChannelSelect(String siteId, String deviceSerial, String channelId) {
        if (isSiteDeviceSelect(siteId, deviceSerial)) {
            SiteDeviceFilterModel currentSiteDeviceFilterModel = getCurrentSiteDeviceFilterModel();
            List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels = currentSiteDeviceFilterModel.getSiteDeviceChannelFilterModels();
            for (SiteDeviceChannelFilterModel siteDeviceChannelFilterModel : siteDeviceChannelFilterModels) {
                if (siteDeviceChannelFilterModel.isSelect() && siteDeviceChannelFilterModel.getChannelId().equals(channelId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the first selected site. Returns false when no site is selected or its id differs;
     * otherwise returns true if any selected device in that site has the given serial. The stored
     * ids are the receivers of equals, so they must not be null.
     */
    public boolean isSiteDeviceSelect(String siteId, String deviceSerial) {
        SiteFilterModel siteFilterModel = getCurrentSiteFilterModel();
        if (siteFilterModel != null && siteFilterModel.getSiteId().equals(siteId)) {
            List<SiteDeviceFilterModel> siteDeviceFilterModels = siteFilterModel.getSiteDeviceFilterModels();
            for (SiteDeviceFilterModel siteDeviceFilterModel : siteDeviceFilterModels) {
                if (siteDeviceFilterModel.isSelect() && siteDeviceFilterModel.getDeviceSerial().equals(deviceSerial)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the selection flag of every device in the given site and, through
     * resetSiteDeviceAllChannelModel, of every channel in those devices. The site's own flag is
     * left unchanged. Other model types, and a site without devices, are ignored.
     */
    public void resetSiteAllDeviceModel(BaseMassageFilterModel model) {
        if (model instanceof SiteFilterModel) {
            SiteFilterModel siteFilterModel = (SiteFilterModel) model;
            List<SiteDeviceFilterModel> siteDeviceFilterModels = siteFilterModel.getSiteDeviceFilterModels();
            if (siteDeviceFilterModels == null || siteDeviceFilterModels.isEmpty()) {
                return;
            } else {
                for (int i = 0; i < siteDeviceFilterModels.size(); i++) {
                    siteDeviceFilterModels.get(i).setSelect(false);
                    resetSiteDeviceAllChannelModel(siteDeviceFilterModels.get(i));
                }
            }
        }
    }


    /**
     * Clears the selection flag of every channel in the device. The device's own flag is left
     * unchanged, and models that are not devices are ignored.
     */
    public void resetSiteDeviceAllChannelModel(BaseMassageFilterModel model) {
        if (model instanceof SiteDeviceFilterModel) {
            SiteDeviceFilterModel siteDeviceFilterModel = (SiteDeviceFilterModel) model;
            List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels = siteDeviceFilterModel.getSiteDeviceChannelFilterModels();
            if (siteDeviceChannelFilterModels == null || siteDeviceChannelFilterModels.isEmpty()) {
                return;
            } else {
                for (int i = 0; i < siteDeviceChannelFilterModels.size(); i++) {
                    siteDeviceChannelFilterModels.get(i).setSelect(false);
                }
            }
        }
    }


    /**
     * When several sites are selected, the first one in list order wins. Returns null when none is
     * selected.
     */
    public SiteFilterModel getCurrentSiteFilterModel() {
        List<SiteFilterModel> siteFilterModelList = getSiteFilterModelList();
        for (BaseMassageFilterModel baseMassageFilterModel : siteFilterModelList) {
            if (baseMassageFilterModel.isSelect()) {
                return (SiteFilterModel) baseMassageFilterModel;
            }
        }
        return null;
    }


    /**
     * Returns null when no site is selected, the site has no device list, or no device in it is
     * selected; otherwise returns the first selected device.
     */
    public SiteDeviceFilterModel getCurrentSiteDeviceFilterModel() {
        SiteFilterModel siteFilterModel = getCurrentSiteFilterModel();
        if (siteFilterModel != null) {
            List<SiteDeviceFilterModel> siteDeviceFilterModels = siteFilterModel.getSiteDeviceFilterModels();
            if (siteDeviceFilterModels == null)
                return null;
            for (BaseMassageFilterModel baseMassageFilterModel : siteDeviceFilterModels) {
                if (baseMassageFilterModel.isSelect()) {
                    return (SiteDeviceFilterModel) baseMassageFilterModel;
                }
            }
        }
        return null;
    }

    /**
     * Drills down from site to device to channel, taking the first selected entry at each level. A
     * missing selection or a null list at any level gives null.
     */
    public SiteDeviceChannelFilterModel getCurrentSiteDeviceChannelFilterModel() {
        SiteDeviceFilterModel siteDeviceFilterModel = getCurrentSiteDeviceFilterModel();
        if (siteDeviceFilterModel == null) {
            return null;
        }
        List<SiteDeviceChannelFilterModel> siteDeviceChannelFilterModels = siteDeviceFilterModel.getSiteDeviceChannelFilterModels();
        if (siteDeviceChannelFilterModels == null) {
            return null;
        }
        for (BaseMassageFilterModel baseMassageFilterModel : siteDeviceChannelFilterModels) {
            if (baseMassageFilterModel.isSelect()) {
                return (SiteDeviceChannelFilterModel) baseMassageFilterModel;
            }
        }
        return null;
    }

}
