/*
 * Fetches two paged order lists, one per order kind. Each builds a fresh PageRequest holding the
 * page number and page size and returns the inherited request's WebTask.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.response.userOrder.PageShowerOrderResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.velnetro.risense.repertory.bean.response.PageWaterOrderResponse;

public class OrderPageWebService extends BaseWebService {

    /**
     * pageSize is sent as the request's size and page as its page, both passed unchanged.
     */
    public WebTask<PageShowerOrderResponse> pageShowerOrders(Integer pageSize, Integer page) {
        PageRequest request = new PageRequest();
        request.setSize(pageSize);
        request.setPage(page);
        return request("/api/user_app/v3/userOrder/pageShowerOrder", request, null, PageShowerOrderResponse.class);
    }

    public WebTask<PageWaterOrderResponse> pageWaterOrders(Integer pageSize, Integer page) {
        PageRequest request = new PageRequest();
        request.setSize(pageSize);
        request.setPage(page);
        // Uses the same request shape as pageShowerOrders; only the path and the response class
        // differ.
        return request("/api/user_app/v3/userOrder/pageWaterOrder", request, null, PageWaterOrderResponse.class);
    }
}
