/*
 * Response body that wraps the user's favourites as a list of FavouriteDto. The fluent setter
 * stores the list reference as given, and the getter returns that same reference.
 */
package com.velnetro.risense.packet.user.response.system;

import com.velnetro.risense.packet.user.dto.FavouriteDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetFavouriteListRes extends Response {

	@ApiModelProperty("收藏列表")
	private List<FavouriteDto> favList;

	public GetFavouriteListRes setFavList(List<FavouriteDto> favList) {
		this.favList = favList;
		return this;
	}

	public List<FavouriteDto> getFavList() {
		return favList;
	}
}
