/*
 * Holds a DVR's cloud-storage channel list: the maximum number of channels that may use cloud
 * storage, and one entry per channel. Each entry has the channel's id, an on/off flag, fluency,
 * name and a status code.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * dvr 云存储通道列表
 */
public class DvrDeviceCloudStorageChannelList {

    /**
     * maxCloudStorageChannel : 16
     * channelList : [...]
     */

    private int maxCloudStorageChannel;
    /**
     * Nothing here ties the list's length or its enabled count to maxCloudStorageChannel; callers
     * that enforce the limit must count the enabled channels themselves.
     */
    private List<ChannelListBean> channelList;

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public int getMaxCloudStorageChannel() {
        return maxCloudStorageChannel;
    }

    public void setChannelList(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public void setMaxCloudStorageChannel(int maxCloudStorageChannel) {
        this.maxCloudStorageChannel = maxCloudStorageChannel;
    }

    public static class ChannelListBean {

        private int channelId;
        private boolean enable;
        /**
         * Fluency is kept as free text, and no values are checked here.
         */
        private String fluency;
        private String name;
        /**
         * 状态：1 无感应信号、2数字通道不在线、3 智能编码播放中
         */
        private int status;

        public int getChannelId() {
            return channelId;
        }

        public String getFluency() {
            return fluency;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the raw code; a missing key reads as 0, which is not one of the codes listed in
         * the field comment.
         */
        public int getStatus() {
            return status;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setFluency(String fluency) {
            this.fluency = fluency;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
