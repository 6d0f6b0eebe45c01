/*
 * Holds two int values, hasUsed and remainTimes. As primitives they read 0 when never set, so an
 * unset response cannot be told apart from one explicitly set to 0.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.response.common.Response;

public class PollingCardUseResponse extends Response {

	private int hasUsed;
	
	private int remainTimes;

	public int getHasUsed() {
		return hasUsed;
	}

	public int getRemainTimes() {
		return remainTimes;
	}

	public void setHasUsed(int hasUsed) {
		this.hasUsed = hasUsed;
	}

	public void setRemainTimes(int remainTimes) {
		this.remainTimes = remainTimes;
	}

}
