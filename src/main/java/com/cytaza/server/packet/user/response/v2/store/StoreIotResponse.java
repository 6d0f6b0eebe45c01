/*
 * Returns a store's list of StoreIotDTO entries as a Response, with getters, chained setters and
 * toString generated by Lombok.
 */
package com.cytaza.server.packet.user.response.v2.store;

import com.cytaza.server.packet.user.dto.v2.StoreIotDTO;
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
public class StoreIotResponse extends Response {
    
		/**
		 * resList
		 */
		private List<StoreIotDTO> resList;

}
