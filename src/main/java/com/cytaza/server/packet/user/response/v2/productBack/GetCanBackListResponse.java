/*
 * Wraps the list of product items a user may send back as a Response, with getters, chained
 * setters and toString all generated by Lombok.
 */
package com.cytaza.server.packet.user.response.v2.productBack;

import com.cytaza.server.packet.user.dto.v2.BackProductItemDTO;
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
public class GetCanBackListResponse extends Response {
    
		/**
		 * productItemList
		 */
		private List<BackProductItemDTO> productItemList;

}
