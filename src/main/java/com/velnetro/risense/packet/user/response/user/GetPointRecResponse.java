/*
 * Response body for a list of a user's point records. resList holds the UserPointRecDTO entries,
 * and total holds a separate count. Both setters return this so they chain.
 */
package com.velnetro.risense.packet.user.response.user;

import com.cytaza.server.packet.user.dto.UserPointRecDTO;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetPointRecResponse extends Response {

    private List<UserPointRecDTO> resList;

    /**
     * Set independently of resList, so nothing here keeps it equal to resList.size().
     */
    private Long total;

    public GetPointRecResponse setResList(List<UserPointRecDTO> resList) {
        this.resList = resList;
        return this;
    }

    public GetPointRecResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<UserPointRecDTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }
}
