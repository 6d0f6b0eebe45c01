/*
 * Returns a user's point records as a list of UserPointRecDTO, with a separate total count.
 */
package com.cytaza.server.packet.user.response.user;

import com.cytaza.server.packet.user.dto.UserPointRecDTO;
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
public class GetPointRecResponse extends Response {

    /**
     * Set independently of total, so the list size and total need not match.
     */
    private List<UserPointRecDTO> resList;

    private Long total;
}
