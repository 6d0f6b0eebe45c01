/*
 * Reports the outcome of a product return: the refunded amount and item count, together with the
 * product's name and main picture. Lombok supplies getters and chained setters, and toString is
 * written by hand.
 */
package com.cytaza.server.packet.user.response.v2.productBack;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@NoArgsConstructor
@Accessors(chain = true)
@Getter
@Setter
public class GetBackAmountResponse extends Response {
    
		/**
		 * backAmount
		 */
		private Long backAmount;
		/**
		 * backNum
		 */
		private Integer backNum;
		/**
		 * productMainPic
		 */
		private String productMainPic;
		/**
		 * productName
		 */
		private String productName;

		@Override
		public String toString() {
			// Reads every field through its getter, listing the product name first and the amount
			// last, in the reverse of field order; null fields print as null.
			return "GetBackAmountResponse(productName=" + getProductName() + ", productMainPic=" + getProductMainPic()
					+ ", backNum=" + getBackNum() + ", backAmount=" + getBackAmount() + ")";
		}

}
