package com.cydalin.http.bean;

/**
 * The V3 reply to PlayerHttpApi.getCloudSpaceTicket: the cloud-space playback ticket.
 * Written from its caller (RemoteParamInternalImpl.getCloudPlaybackTicket).
 */
public class TicketResp extends BaseRespV3 {

    public String ticket;
}
