/*
 * Response that carries an address list of AddressDto entries alongside whatever common fields
 * Response defines.
 */
package com.cytaza.server.packet.user.response.address;

import com.cytaza.server.packet.user.dto.AddressDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * toString prints only addressList, because callSuper is not set.
 */
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class GetAddListResponse extends Response {

    private List<AddressDto> addressList;

}
