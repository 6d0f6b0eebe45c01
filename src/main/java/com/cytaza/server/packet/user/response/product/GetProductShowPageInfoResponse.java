/*
 * Aggregates everything one product page needs into a single response: product and store details,
 * one review, review counts, group entries, store recommendations and a favourite flag. Lombok
 * generates every accessor and a toString that lists these fields, and each setter returns this so
 * a builder can chain them.
 */
package com.cytaza.server.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductGroupProductDto;
import com.cytaza.server.packet.user.dto.ProductInfoDto;
import com.cytaza.server.packet.user.dto.ProductReviewDto;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.dto.StoreRecommendDto;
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
public class GetProductShowPageInfoResponse extends Response {
    private ProductInfoDto productInfo;
    private StoreInfoDto storeInfo;
    /**
     * A single review object, not a list; the counts below are held separately from it.
     */
    private ProductReviewDto productReviewDto;

    private Long reviewNum;

    //好评数
    private Long goodeReviewNum;

    private List<ProductGroupProductDto> groupInfoList;

    private List<StoreRecommendDto> storeRecommendList;

    /**
     * Integer rather than boolean, so null is possible when it is left unset.
     */
    private Integer hasFav;
}
