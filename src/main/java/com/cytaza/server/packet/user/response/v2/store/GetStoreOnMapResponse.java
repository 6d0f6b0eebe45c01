/*
 * Returns the stores to place on a map, each entry a StoreOnMapDto from the same package, wrapped
 * as a Response with Lombok-generated accessors and toString.
 */
package com.cytaza.server.packet.user.response.v2.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@NoArgsConstructor
@Accessors(chain = true)
@Getter
@Setter
@ToString
public class GetStoreOnMapResponse extends Response {
    
		/**
		 * resList
		 */
		private List<StoreOnMapDto> resList;

}
