/*
 * Returns a list of AppRollAdDto entries inside the common response envelope.
 */
package com.cytaza.server.packet.user.response.common;

import com.cytaza.server.packet.user.dto.AppRollAdDto;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class GetRollAdListResponse extends Response {
    /**
     * This field has no access modifier, so it is package-private, but Lombok still generates
     * public accessors for it.
     */
    List<AppRollAdDto> appRollAdList;

}
