/*
 * Returns the logged-in user's id, session token, profile and car details, and a set of Long
 * counters such as favourites, order states, cart and points. All of these sit inside the common
 * response envelope. It also implements IF. Lombok's toString prints every field, including the
 * token.
 */
package com.cytaza.server.packet.user.response.common;

import com.cytaza.server.packet.user.constant.AppSex;
import com.cytaza.server.packet.user.constant.IF;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class LoginResponse extends Response implements IF {
    private Long userId;
    private String token;
    private String summary;
    private String nickName;
    private String phoneNum;
    private String avatar;
    private String carNumber;
    private String carType;
    private String carColor;
    private AppSex sex;
    private Long favProNum;
    private Long favStoreNum;
    private Long noPayNum;
    private Long payedNum;
    private Long shippedNum;
    private Long finishedNum;
    private Long serviceNum;
    private Long cartNum;
    private Long point;
}
