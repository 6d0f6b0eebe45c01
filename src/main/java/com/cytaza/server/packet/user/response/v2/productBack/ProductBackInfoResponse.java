/*
 * Describes one product return order: its id, status, amount, note and image, shipping details in
 * an Express object, a contact name and phone, and creation and modification times kept as plain
 * strings. Lombok generates getters and setters that return the instance, so one chained
 * expression can fill the whole response.
 */
package com.cytaza.server.packet.user.response.v2.productBack;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.Express;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@NoArgsConstructor
@Accessors(chain = true)
@Getter
@Setter
public class ProductBackInfoResponse extends Response {
    
		/**
		 * amount
		 */
		private Long amount;
		/**
		 * backStatus
		 */
		private String backStatus;
		/**
		 * contactName
		 */
		private String contactName;
		/**
		 * contactPhone
		 */
		private String contactPhone;
		/**
		 * createTime
		 */
		private String createTime;
		/**
		 * express
		 */
		private Express express;
		/**
		 * img
		 */
		private String img;
		/**
		 * modifyTime
		 */
		private String modifyTime;
		/**
		 * note
		 */
		private String note;
		/**
		 * productBackOrderId
		 */
		private Long productBackOrderId;

		@Override
		public String toString() {
			// Builds the text from the getters, starting with the order id and status; the nested
			// Express is rendered by its own toString, and unset fields appear as null.
			return "ProductBackInfoResponse(productBackOrderId=" + getProductBackOrderId() + ", backStatus="
					+ getBackStatus() + ", amount=" + getAmount() + ", note=" + getNote() + ", img=" + getImg()
					+ ", express=" + getExpress() + ", modifyTime=" + getModifyTime() + ", createTime=" + getCreateTime()
					+ ", contactName=" + getContactName() + ", contactPhone=" + getContactPhone() + ")";
		}

}
