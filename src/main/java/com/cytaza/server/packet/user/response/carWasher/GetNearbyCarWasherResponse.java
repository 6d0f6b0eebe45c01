/*
 * Response that wraps a list of CarWasherListDto entries. The list has no default, so it is null
 * until set.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.dto.CarWasherListDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * toString prints only carWasherList, not the inherited Response fields.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class GetNearbyCarWasherResponse extends Response {

    private List<CarWasherListDto> carWasherList;

}
