/*
 * Response that holds a list of StoreArticlePushListDto items and a separate total value.
 */
package com.cytaza.server.packet.user.response.article;

import com.cytaza.server.packet.user.dto.StoreArticlePushListDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class GetHistoryPushResponse extends Response {

    private List<StoreArticlePushListDto> resList;

    /**
     * This value is set on its own, and nothing here ties it to resList's size.
     */
    private Long total;

}
