/*
 * Returns a list of LoadingAdDto entries inside the common response envelope, with Lombok getters
 * and chainable setters.
 */
package com.cytaza.server.packet.user.response.common;

import com.cytaza.server.packet.user.dto.LoadingAdDto;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class GetLoadingAdResponse extends Response{
    private List<LoadingAdDto> adList;
}
