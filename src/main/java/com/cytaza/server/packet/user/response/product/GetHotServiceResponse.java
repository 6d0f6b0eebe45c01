/*
 * Response body that holds the hot-service entries as one list with no count, unlike the paged
 * variant of the same DTO.
 */
package com.cytaza.server.packet.user.response.product;

import com.velnetro.risense.packet.user.dto.HotServiceProductDto;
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
public class GetHotServiceResponse extends Response {
    /**
     * Null until set, because nothing here gives it a default value.
     */
    private List<HotServiceProductDto> resList;
}
