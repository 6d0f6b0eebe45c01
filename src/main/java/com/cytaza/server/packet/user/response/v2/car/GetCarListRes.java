/*
 * Response wrapping a list of CarItem entries, with chaining Lombok accessors; the list stays null
 * until set.
 */
package com.cytaza.server.packet.user.response.v2.car;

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
public class GetCarListRes extends Response {
    private List<CarItem> cars;
}
