/*
 * Wraps a user's favourites as a list of FavouriteDto inside the common Response, filled through a
 * chained setter.
 */
package com.cytaza.server.packet.user.response.system;

import com.cytaza.server.packet.user.dto.FavouriteDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class GetFavouriteListRes extends Response {

    private List<FavouriteDto> favList;
}
