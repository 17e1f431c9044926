/*
 * Holds the icon URLs for one device type, a full picture and a thumbnail, keyed by the type
 * string. It is Serializable so it can be passed between components.
 */
package hik.business.os.convergence.model.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Title: DeviceTypeIconModel
 * <p>
 * Description: 图标数据
 *
 */
public class DeviceTypeIconModel implements Serializable {

    /**
     * 设备类型 与设备接口中的 devType 对应
     */
    private String deviceType;

    /**
     * 图标链接
     */
    private String pictureUrl;

    /**
     * 缩略图
     */
    private String thumbUrl;

    public String getDeviceType() {
        return deviceType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a single-line description for logging with each value in single quotes; null
        // fields appear as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("IconModel{");
        sb.append("deviceType='").append(deviceType).append('\'');
        sb.append(", pictureUrl='").append(pictureUrl).append('\'');
        sb.append(", thumbUrl='").append(thumbUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
