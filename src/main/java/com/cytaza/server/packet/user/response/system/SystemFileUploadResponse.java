/*
 * Holds a list of URL strings; unlike its siblings it does not extend Response.
 */
package com.cytaza.server.packet.user.response.system;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class SystemFileUploadResponse {

    private List<String> url;
}
