/*
 * Returns a cardPwd string and a remainTimes count. Only setCardPwd returns this; setRemainTimes
 * returns void, so it must be called as a separate statement. toString prints cardPwd alone.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.response.common.Response;

public class GetNewCardPwdResponse extends Response {

	private String cardPwd;
	
	private int remainTimes;

	public String getCardPwd() {
		return cardPwd;
	}

	public int getRemainTimes() {
		return remainTimes;
	}

	public GetNewCardPwdResponse setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
		return this;
	}

	public void setRemainTimes(int remainTimes) {
		this.remainTimes = remainTimes;
	}

	@Override
	public String toString() {
		return "GetNewCardPwdResponse(cardPwd=" + this.getCardPwd() + ")";
	}
}
