/*
 * Wraps one download record in the adapter library's section entity. getData and setData read and
 * write the entity's inherited field t. The only constructor takes a record, so every item created
 * here starts as a record row rather than a header.
 */
package hik.common.os.videoplayer.view.download.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 下载中心列表的一行：分段标题（isHeader、header），或一条下载记录（data）。
 */
public class OSVPRecordDownloadListItem extends SectionEntity<OSVPRecordDownloadingData> {

    public OSVPRecordDownloadListItem(OSVPRecordDownloadingData data) {
        super(data);
    }

    public OSVPRecordDownloadingData getData() {
        return t;
    }

    public void setData(OSVPRecordDownloadingData data) {
        t = data;
    }
}
