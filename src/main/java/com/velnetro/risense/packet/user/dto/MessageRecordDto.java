/*
 * Holds one chat message record as string fields plus an integer sensitivity type, with Lombok
 * getters and chained setters.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

@ApiModel
@Accessors(chain = true)
@Getter
@Setter
public class MessageRecordDto implements Serializable {

    private String fromUserId;
    private String toUserId;
    private String objectName;
    private String content;
    private String channelType;
    /**
     * Both time fields are strings, so nothing here parses them, and sorting them compares text
     * rather than time.
     */
    private String msgTimestamp;
    private String msgTime;
    private String msgUID;
    private Integer sensitiveType;
    private String source;
    
}
