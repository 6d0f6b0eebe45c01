/*
 * Adds no fields of its own: a request for return orders that relies only on the paging fields
 * inherited from PageRequest.
 */
package com.velnetro.risense.packet.user.request.service;

import com.cytaza.server.packet.user.request.common.PageRequest;

import io.swagger.annotations.ApiModel;

@ApiModel
public class GetProductBackOrderRequest extends PageRequest {

}
