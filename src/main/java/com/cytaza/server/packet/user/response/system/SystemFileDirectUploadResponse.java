/*
 * Returns the outcome of a direct file upload as one Upload object inside the common Response
 * type.
 */
package com.cytaza.server.packet.user.response.system;

import com.cytaza.server.packet.user.dto.Upload;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class SystemFileDirectUploadResponse extends Response{

    private Upload upload;
}
