/*
 * Payment options for a promotion confirmation: PromotionConfirmInfoResponse nests one as its
 * payInfoBean, carrying the account balance, a list of pay cell strings and the pay SDK channel.
 */
package com.cytaza.server.packet.user.response.secondKill;

import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;

import java.io.Serializable;
import java.util.List;

public class PayInfoBean implements Serializable{
	private Long balance;// 账户余额(分钱)
	private List<String> payCommonCellList;
	private EnumPaySdkChannelType paySdkChannelType; // 支付SDK渠道
	public Long getBalance() {
		return balance;
	}
	public List<String> getPayCommonCellList() {
		return payCommonCellList;
	}
	public EnumPaySdkChannelType getPaySdkChannelType() {
		return paySdkChannelType;
	}
	public void setBalance(Long balance) {
		this.balance = balance;
	}
	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getPayCommonCellList.
	 */
	public void setPayCommonCellList(List<String> payCommonCellList) {
		this.payCommonCellList = payCommonCellList;
	}
	public void setPaySdkChannelType(EnumPaySdkChannelType paySdkChannelType) {
		this.paySdkChannelType = paySdkChannelType;
	}

}
