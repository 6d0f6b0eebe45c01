/*
 * Order confirmation data for a promotion purchase, gathered into one Response subclass: delivery
 * address, store, user points, the promotion item, cash and freight amounts, and payment options
 * nested in a PayInfoBean. It is a plain holder, where each setter stores its argument and each
 * getter returns it. There are no derived values or checks, so whoever fills it must keep the
 * amounts consistent with each other.
 */
package com.cytaza.server.packet.user.response.secondKill;

import com.cytaza.server.packet.user.dto.AddressDto;
import com.cytaza.server.packet.user.dto.PromotionInfoDto;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.dto.UserPointDto;
import com.cytaza.server.packet.user.response.common.Response;

public class PromotionConfirmInfoResponse extends Response {

	private AddressDto               addressDto;
	/**
	 * Long wrapper, so an unset amount stays null rather than 0, and callers that unbox it must
	 * handle null; the same holds for every Long and Integer field here.
	 */
	private Long                     cashPay;
	private Long                     cashTotal; // 现金
	private Long                     freight;// 运费(免邮)
	private Integer                  isOffline;// 快递/自取
	private Integer                  isVirtual;// 商品是否快递
	/**
	 * Payment options are nested as a separate bean here, while PromotionPayMessageResponse
	 * carries the same balance, cell list and channel fields directly.
	 */
	private PayInfoBean              payInfoBean;
	private Long                     pointOff;
	/**
	 * Typed as PromotionInfoDto, and toString prints it under the label promotionOrderBean.
	 */
	private PromotionInfoDto         promotionOrderBean;
	private StoreInfoDto             storeInfoDto;
	private Integer                  unionDiscountExist;
	private UserPointDto             userPointDto;

	public AddressDto getAddressDto() {
		return addressDto;
	}

	public Long getCashPay() {
		return cashPay;
	}

	public Long getCashTotal() {
		return cashTotal;
	}

	public Long getFreight() {
		return freight;
	}

	public Integer getIsOffline() {
		return isOffline;
	}

	public Integer getIsVirtual() {
		return isVirtual;
	}

	public PayInfoBean getPayInfoBean() {
		return payInfoBean;
	}

	public Long getPointOff() {
		return pointOff;
	}

	public PromotionInfoDto getPromotionOrderBean() {
		return promotionOrderBean;
	}

	public StoreInfoDto getStoreInfoDto() {
		return storeInfoDto;
	}

	public Integer getUnionDiscountExist() {
		return unionDiscountExist;
	}

	public UserPointDto getUserPointDto() {
		return userPointDto;
	}

	public void setAddressDto(AddressDto addressDto) {
		this.addressDto = addressDto;
	}

	public void setCashPay(Long cashPay) {
		this.cashPay = cashPay;
	}

	public void setCashTotal(Long cashTotal) {
		this.cashTotal = cashTotal;
	}

	public void setFreight(Long freight) {
		this.freight = freight;
	}

	public void setIsOffline(Integer isOffline) {
		this.isOffline = isOffline;
	}

	public void setIsVirtual(Integer isVirtual) {
		this.isVirtual = isVirtual;
	}

	public void setPayInfoBean(PayInfoBean payInfoBean) {
		this.payInfoBean = payInfoBean;
	}

	public void setPointOff(Long pointOff) {
		this.pointOff = pointOff;
	}

	public void setPromotionOrderBean(PromotionInfoDto promotionOrderBean) {
		this.promotionOrderBean = promotionOrderBean;
	}

	public void setStoreInfoDto(StoreInfoDto storeInfoDto) {
		this.storeInfoDto = storeInfoDto;
	}

	public void setUnionDiscountExist(Integer unionDiscountExist) {
		this.unionDiscountExist = unionDiscountExist;
	}

	public void setUserPointDto(UserPointDto userPointDto) {
		this.userPointDto = userPointDto;
	}

	/**
	 * Prints every field except unionDiscountExist, so that flag never appears in this text;
	 * nested objects print through their own toString.
	 */
	@Override
	public String toString() {
		return "PromotionConfirmInfoResponse{" + "addressDto=" + addressDto + ", userPointDto=" + userPointDto + ", storeInfoDto =" + storeInfoDto + ", promotionOrderBean="
				+ promotionOrderBean + ", isOffline=" + isOffline + ", isVirtual=" + isVirtual + ", cashTotal=" + cashTotal + ", freight=" + freight + ", pointOff=" + pointOff
				+ ", cashPay=" + cashPay + ", payInfoBean=" + payInfoBean + "}";
	}
}
