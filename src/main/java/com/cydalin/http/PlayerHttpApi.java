package com.cydalin.http;

import com.cydalin.error.PlayerException;
import com.cydalin.http.bean.TicketInfoResp;
import com.cydalin.http.bean.TicketResp;
import com.cydalin.http.bean.TokenListResp;
import com.cydalin.http.core.adapter.call.OblatixCall;

/**
 * The player's cloud service (stream tokens and cloud playback tickets), built by RetrofitFactory
 * for RemoteParamInternalImpl. Written from its callers; its operations fail because their URL
 * paths are in no file: each throws the PlayerException that the callers turn into an error code
 * (9901, the code OblatixResponseCallBack gives an unclassified failure).
 */
public interface PlayerHttpApi {

    // The URL path of the token-list request is in no file.
    default OblatixCall<TokenListResp> getTokenList(String sessionId, int count) throws PlayerException {
        throw new PlayerException(9901);
    }

    // The URL path of the ticket-info request is in no file.
    default OblatixCall<TicketInfoResp> getTicketInfo(String sessionId, String deviceSerial, int channelNo, int multiSupport)
            throws PlayerException {
        throw new PlayerException(9901);
    }

    // The URL path of the cloud-space ticket request is in no file.
    default OblatixCall<TicketResp> getCloudSpaceTicket(String sessionId, int cloudServerBusinessType, String deviceSerial,
            int channelNo) throws PlayerException {
        throw new PlayerException(9901);
    }
}
