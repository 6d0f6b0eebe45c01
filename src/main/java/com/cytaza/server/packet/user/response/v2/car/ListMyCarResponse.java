/*
 * Response wrapping a list of MyCarListDTO rows, with chaining Lombok accessors and a toString
 * showing only that list, not inherited fields.
 */
package com.cytaza.server.packet.user.response.v2.car;

import com.cytaza.server.packet.user.dto.v2.MyCarListDTO;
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
public class ListMyCarResponse extends Response {
    private List<MyCarListDTO> resList;
}
