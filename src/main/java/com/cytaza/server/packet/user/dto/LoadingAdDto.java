/*
 * Serializable holder for a loading ad's picture URL, link URL and Integer forceShow value, with
 * Lombok getters, chained setters and toString.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Accessors(chain = true)
@ToString
@Getter
@Setter
public class LoadingAdDto implements Serializable {

    private String pictureUrl;

    private String url;

    private Integer forceShow;

}
