/*
 * Supplies a recharge page with the member's balance, the store's name, logo and latitude and
 * longitude, and a list of recharge concession offers. The concession type is imported from the
 * velnetro package, not the v2 dto package that the store variants use.
 */
package com.cytaza.server.packet.user.response.v2.recharge;

import com.velnetro.risense.packet.user.dto.RechargeConcessionDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.util.List;

@NoArgsConstructor
@Accessors(chain = true)
@Getter
@Setter
public class RechargePageInfoResponse extends Response {
    
		/**
		 * 会员余额
		 */
		private Long balance;
		/**
		 * concessionList
		 */
		private List<RechargeConcessionDto> concessionList;
		/**
		 * 门店地址纬度
		 */
		private Double latitude;
		/**
		 * 门店地址经度
		 */
		private Double longitude;
		/**
		 * 门店头像
		 */
		private String storeLogo;
		/**
		 * 门店名称
		 */
		private String storeName;

		@Override
		public String toString() {
			// Lists the store name and logo first and the concession list last, each read through
			// its getter.
			return "NewPayRechargePageInfoResponse(storeName=" + getStoreName() + ", storeLogo=" + getStoreLogo()
					+ ", balance=" + getBalance() + ", longitude=" + getLongitude() + ", latitude=" + getLatitude()
					+ ", concessionList=" + getConcessionList() + ")";
		}

}
