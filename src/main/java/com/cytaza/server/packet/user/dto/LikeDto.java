/*
 * Serializable holder for one like on a moment. Lombok generates getters, setters that return this
 * for chaining, and toString.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class LikeDto implements Serializable {
    private Long id;

    private Long momentId;

    private String createDate;

    private Long likeUid;

    private String userNickName;

}
