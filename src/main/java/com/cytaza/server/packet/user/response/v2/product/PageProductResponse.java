/*
 * Carries one page of product entries and the overall total back to the caller, as a Response
 * subclass whose setters return the instance so they can be chained.
 */
package com.cytaza.server.packet.user.response.v2.product;

import com.cytaza.server.packet.user.dto.v2.ProductPageDTO;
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
public class PageProductResponse extends Response {
    
		/**
		 * resList
		 */
		private List<ProductPageDTO> resList;
		/**
		 * total
		 */
		private Long total;
	   
		/**
		 * Lombok skips generating a getter when one with the same name is written by hand, as here
		 * and for getTotal, so this returns the stored list itself, or null if never set.
		 */
		public List<ProductPageDTO> getResList() {
			return resList;
		}
		public Long getTotal() {
			return total;
		}

}
