/*
 * Implements CardInfoLoader by sending a disableMembershipCard request for the given id through
 * VirtualCardService. The outcome goes unchanged to a ResponseCallback supplied at construction.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

public class CardInfoLoaderImpl implements CardInfoLoader{
    /**
     * Receives every result of loadCardInfo. It is not null-checked here, so it must be set before
     * a load.
     */
    private ResponseCallback listener;

    public CardInfoLoaderImpl(ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void loadCardInfo(long cardId) {
        VirtualCardService service = WebServiceManage.getService(VirtualCardService.class);
        // The request sent is disableMembershipCard. The SCallBack relays success, message and
        // response exactly as it receives them.
        service.disableMembershipCard(cardId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                listener.onResponseReceived(success, message, response);
            }
        });
    }
}
