/*
 * Response body wrapping a list of store recommendation entries, with Lombok accessors and setters
 * that return this.
 */
package com.cytaza.server.packet.user.response.product;

import com.cytaza.server.packet.user.dto.StoreRecommendDto;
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
public class StoreRecommendResponse extends Response {

    /**
     * Package-private, but Lombok's generated getter and setter are public.
     */
    List<StoreRecommendDto> resList;
}
