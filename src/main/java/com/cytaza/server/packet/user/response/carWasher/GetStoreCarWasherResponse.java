/*
 * Response that wraps a list of StoreCarWasherListDto entries, a different element type from the
 * CarWasherListDto list of the nearby-washer response.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.dto.StoreCarWasherListDto;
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
public class GetStoreCarWasherResponse extends Response {

    /**
     * It is null until set, since no empty list is created here.
     */
    private List<StoreCarWasherListDto> carWasherList;

}
