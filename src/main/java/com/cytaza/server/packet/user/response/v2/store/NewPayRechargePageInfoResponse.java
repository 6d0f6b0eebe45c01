/*
 * Extends the store recharge page data with a flag for hiding the amount input, the configured
 * payment SDK channel type, and a 0/1 flag for a joint discount. Lombok generates getters and
 * chained setters, but the five setters written by hand return void and replace the generated ones
 * for those fields. A caller therefore has to set these fields with separate statements.
 */
package com.cytaza.server.packet.user.response.v2.store;

import com.cytaza.server.packet.user.dto.v2.RechargeConcessionDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;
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
public class NewPayRechargePageInfoResponse extends Response {
    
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
		 * 是否隐藏金额输入框
		 */
		private Integer hideInput;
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
		 * 后台配置的支付通道渠道类型
		 */
		private EnumPaySdkChannelType paySdkChannelType;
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
	 * 是否有联合优惠 0= 没有 1=有
	 */
	private Integer unionDiscountExist;
		/**
		 * 最近的门店对应的距离
		 */
		private Long warnDistance;

		/**
		 * Hand-written, so Lombok generates no chained setter for hideInput, and this one cannot
		 * be used inside a chain.
		 */
		public void setHideInput(Integer hideInput) {
			this.hideInput = hideInput;
		}

		public void setPayCommonCellBeanList(List<PayCommonCellBean> payCommonCellBeanList) {
			this.payCommonCellBeanList = payCommonCellBeanList;
		}

		/**
		 * Stores the enum as given; a null value leaves the channel type unset.
		 */
		public void setPaySdkChannelType(EnumPaySdkChannelType paySdkChannelType) {
			this.paySdkChannelType = paySdkChannelType;
		}

		public void setPosDeviceList(List<PosListSimpleDTO> posDeviceList) {
			this.posDeviceList = posDeviceList;
		}

		/**
		 * Any Integer is stored without a check, so values outside 0 and 1 pass through unchanged.
		 */
		public void setUnionDiscountExist(Integer unionDiscountExist) {
			this.unionDiscountExist = unionDiscountExist;
		}

		@Override
		public String toString() {
			// Prints the same fields, under the same label, as GetRechargePageInfoResponse.
			// hideInput, paySdkChannelType, unionDiscountExist and the two lists do not appear in
			// the text.
			return "GetRechargePageInfoResponse(storeName=" + getStoreName() + ", storeLogo=" + getStoreLogo()
					+ ", address=" + getAddress() + ", balance=" + getBalance() + ", longitude=" + getLongitude()
					+ ", latitude=" + getLatitude() + ", warnDistance=" + getWarnDistance() + ", levelName="
					+ getLevelName() + ", bgUrl=" + getBgUrl() + ", concessionList=" + getConcessionList() + ")";
		}

}
