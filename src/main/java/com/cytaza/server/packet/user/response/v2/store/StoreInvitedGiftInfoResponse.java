/*
 * Holds the content for a store's invite or registration gift: a link, a title and subtitle, and
 * the store logo, returned as a Response with Lombok getters and chained setters.
 */
package com.cytaza.server.packet.user.response.v2.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@NoArgsConstructor
@Accessors(chain = true)
@Getter
@Setter
public class StoreInvitedGiftInfoResponse extends Response {
    
		/**
		 * regSubTitle
		 */
		private String regSubTitle;
		/**
		 * regTitle
		 */
		private String regTitle;
		/**
		 * regUrl
		 */
		private String regUrl;
		/**
		 * storeLogo
		 */
		private String storeLogo;

		@Override
		public String toString() {
			// Puts the link first and the logo last, reading each field through its getter.
			return "StoreInvitedGiftInfoResponse(regUrl=" + getRegUrl() + ", regTitle=" + getRegTitle() + ", regSubTitle="
					+ getRegSubTitle() + ", storeLogo=" + getStoreLogo() + ")";
		}

}
