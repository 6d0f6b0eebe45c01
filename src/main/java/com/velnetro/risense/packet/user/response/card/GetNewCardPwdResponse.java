/*
 * Returns one card password string inside a Response. The setter stores it as given and returns
 * this, so the value can be set inline when building the reply.
 */
package com.velnetro.risense.packet.user.response.card;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetNewCardPwdResponse extends Response {
    @ApiModelProperty("卡密码")
    private String cardPwd;

    public GetNewCardPwdResponse setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
        return this;
    }

    public String getCardPwd() {
        return cardPwd;
    }
}
