/*
 * Gathers what a store recharge page shows: the store's name, logo, background, address and
 * coordinates, a distance value, the member's balance and level name, recharge concessions,
 * payment option cells and POS devices. Lombok generates getters and chained setters for the
 * fields. The two list setters are written by hand, so Lombok does not generate those, and they
 * return nothing.
 */
package com.cytaza.server.packet.user.response.v2.store;

import com.cytaza.server.packet.user.dto.v2.RechargeConcessionDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.order.PayCommonCellBean;
import com.cytaza.server.packet.user.response.v2.order.PosListSimpleDTO;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.util.List;

@NoArgsConstructor
@Accessors(chain = true)
@Getter
@Setter
public class GetRechargePageInfoResponse extends Response {
    
		/**
		 * 门店地址
		 */
		private String address;
		/**
		 * 会员余额
		 */
		private Long balance;
		/**
		 * 门店背景
		 */
		private String bgUrl;
		/**
		 * concessionList
		 */
		private List<RechargeConcessionDto> concessionList;
		/**
		 * 门店地址纬度
		 */
		private Double latitude;
		/**
		 * 会员等级
		 */
		private String levelName;
		/**
		 * 门店地址经度
		 */
		private Double longitude;

		/**
		 * payCommonCellBeanList
		 */
		private List<PayCommonCellBean> payCommonCellBeanList;

		/**
		 * posDeviceList
		 */
		private List<PosListSimpleDTO> posDeviceList;
		/**
		 * 门店头像
		 */
		private String storeLogo;
		/**
		 * 门店名称
		 */
		private String storeName;
		/**
		 * 最近的门店对应的距离
		 */
		private Long warnDistance;

		/**
		 * Returns void, unlike the generated setters, so this call cannot sit inside a setter
		 * chain; it stores the caller's list reference as given.
		 */
		public void setPayCommonCellBeanList(List<PayCommonCellBean> payCommonCellBeanList) {
			this.payCommonCellBeanList = payCommonCellBeanList;
		}

		public void setPosDeviceList(List<PosListSimpleDTO> posDeviceList) {
			this.posDeviceList = posDeviceList;
		}

		@Override
		public String toString() {
			// Only the store, member and concession fields are printed here; the payment cell and
			// POS device lists are left out of the text.
			return "GetRechargePageInfoResponse(storeName=" + getStoreName() + ", storeLogo=" + getStoreLogo()
					+ ", address=" + getAddress() + ", balance=" + getBalance() + ", longitude=" + getLongitude()
					+ ", latitude=" + getLatitude() + ", warnDistance=" + getWarnDistance() + ", levelName="
					+ getLevelName() + ", bgUrl=" + getBgUrl() + ", concessionList=" + getConcessionList() + ")";
		}

}
