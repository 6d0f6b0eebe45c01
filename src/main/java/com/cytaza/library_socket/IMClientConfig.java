/*
 * Connection settings for the IM client; Lombok generates getters, setters that return this for
 * chaining, equals, hashCode and toString.
 */
package com.cytaza.library_socket;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@EqualsAndHashCode
@ToString
@Data
@Accessors(chain = true)
public class IMClientConfig {

    private String ip;
    private int port;
    private boolean debug = false;
}
