package com.velnetro.risense.repertory.bean.request;

/**
 * The app's own store-id bean (StoreWebService.getInvitedGiftInfo): the same single storeId field
 * as the wire class it extends.
 */
public class StoreIdRequest extends com.cytaza.server.packet.user.request.store.StoreIdRequest {
}
