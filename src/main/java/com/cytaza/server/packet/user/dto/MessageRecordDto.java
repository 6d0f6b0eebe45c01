/*
 * Serializable record of one chat message: sender and receiver ids, object name, content, channel
 * type, timing, message UID, sensitive type and source. Lombok supplies accessors and toString.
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
public class MessageRecordDto implements Serializable {
    private String fromUserId;

    private String toUserId;

    private String objectName;

    private String content;

    private String channelType;

    /**
     * The timestamp and the time are both plain strings, and nothing here parses or checks their
     * format.
     */
    private String msgTimestamp;

    private String msgTime;

    private String msgUID;

    private Integer sensitiveType;

    private String source;

}
