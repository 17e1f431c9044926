package com.cydalin.http.bean;

/**
 * The V3 reply to PlayerHttpApi.getTicketInfo: the cloud playback ticket of one channel.
 * Written from its caller (RemoteParamInternalImpl.getCloudPlaybackTicket).
 */
public class TicketInfoResp extends BaseRespV3 {

    public TicketInfo ticketInfo;

    public static class TicketInfo {

        public String ticket;
    }
}
