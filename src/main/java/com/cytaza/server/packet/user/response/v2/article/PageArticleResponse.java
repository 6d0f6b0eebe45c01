/*
 * Returns a list of PageArticleDTO articles with a separate total count, filled through chained
 * setters.
 */
package com.cytaza.server.packet.user.response.v2.article;

import com.cytaza.server.packet.user.dto.v2.PageArticleDTO;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class PageArticleResponse extends Response {

    /**
     * Set independently of total, so the list size and total need not match.
     */
    private List<PageArticleDTO> resList;

    private Long total;
}
