package com.velnetro.risense.packet.user.constant;

/**
 * 物流已接收
 * 路途中
 * 到达派件城市
 * 签收
 * 问题件
 */
public enum AppExpressState {

	/**
	 * 无轨迹
	 */
	NO_TRACK("无轨迹"),

	/**
	 * 已揽收
	 */
	DELIVERY("已揽收"),

	/**
	 *在途中
	 */
	ON_THE_WAY("在途中"),

	/**
	 * 到达派件城市
	 */
	TO_CITY("到达派件城市"),

	/**
	 *签收
	 */
	FINISH("签收"),

	/**
	 * 问题件
	 */
	PROBLEM("问题件"),



	;

	/**
	 * This enum has no numeric code; desc holds the display text for each state.
	 */
	public String desc;

	AppExpressState(String desc) {
		this.desc = desc;
	}
}
