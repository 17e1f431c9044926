package com.hikvision.hikconnect.axiom2.setting.ipc.model;

import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList;
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList;

import java.io.Serializable;

/**
 * One camera input channel of the panel: its configuration (name, source address and account)
 * joined with its status (id, detection result, streaming channels). Passed whole to the channel
 * settings screen.
 */
public class ChannelInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private InputProxyChannelList.InputProxyChannel channeConfig;
    private InputProxyChannelStatusList.InputProxyChannelStatus channelStatus;

    public InputProxyChannelList.InputProxyChannel getChanneConfig() {
        return channeConfig;
    }

    public void setChanneConfig(InputProxyChannelList.InputProxyChannel channeConfig) {
        this.channeConfig = channeConfig;
    }

    public InputProxyChannelStatusList.InputProxyChannelStatus getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(InputProxyChannelStatusList.InputProxyChannelStatus channelStatus) {
        this.channelStatus = channelStatus;
    }
}
