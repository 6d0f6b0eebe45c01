/*
 * Response body that returns a plain list of strings through Lombok getters and chained setters.
 */
package com.cytaza.server.packet.user.response.product;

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
public class GetHotSearchResponse extends Response {
    /**
     * Holds bare strings, not DTOs, so each entry carries only its text.
     */
    private List<String> hotSearchList;
}
