/*
 * Response for a map view, holding separate lists of washers and stores, each null until set.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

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
public class GetWasherOnMapResponse extends Response {
    private List<WasherOnMapDto> washers;
    private List<WasherStoreOnMapDto> stores;
}
