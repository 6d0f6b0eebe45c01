/*
 * Carries a page of pushed-article entries back to the caller, with a list and a total count;
 * Lombok generates the getters, and the two setters below are hand-written to return this.
 */
package com.velnetro.risense.packet.user.response.article;

import com.velnetro.risense.packet.user.dto.StoreArticlePushListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.List;

@ApiModel
@Accessors(chain = true)
@Getter
public class GetHistoryPushResponse extends Response {

    private List<StoreArticlePushListDto> resList;

    private Long total;

    public GetHistoryPushResponse setResList(List<StoreArticlePushListDto> resList) {
        this.resList = resList;
        return this;
    }

    /**
     * Total is set on its own, and nothing here ties it to the size of resList.
     */
    public GetHistoryPushResponse setTotal(Long total) {
        this.total = total;
        return this;
    }
}
