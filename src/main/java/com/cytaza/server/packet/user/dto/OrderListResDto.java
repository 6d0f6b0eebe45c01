/*
 * Holds one order's summary: ids, status, store, total price, its product lines, and fuel and
 * car-wash flags with their prices. Lombok generates getters, setters that return this for
 * chaining, and a toString over every field.
 */
package com.cytaza.server.packet.user.dto;


import com.velnetro.risense.packet.user.dto.OrderListProductListResDto;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class OrderListResDto implements Serializable {

    private Long orderId;

    private String orderShowNum;

    private String orderStatus;

    private Long storeId;

    private String storeName;

    private Long totalPrice;

    /**
     * The generated toString includes this list, so each element's own toString is called too.
     */
    private List<OrderListProductListResDto> productList;

    private Integer hasCarWash;

    private Integer hasFuel;

    private Long fuelPrice;

    private Long carWashPrice;

    private String programName;

    private String createTime;

    private Integer isVirtualProductOrder;
}
