/*
 * Common response envelope holding an integer code and a message, which every response class here
 * extends. Factory methods build instances and set the code from AppResponseCode constants. They
 * return the base type, not a subclass.
 */
package com.cytaza.server.packet.user.response.common;

import com.cytaza.server.packet.user.constant.AppResponseCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class Response implements Serializable {

    private Integer code;

    private String msg;

    /**
     * Defaults the code to OK, so any subclass created with new reports success unless a setter
     * changes it.
     */
    public Response() {
        this.setCode(AppResponseCode.OK.code);
    }

    public static Response ok() {
        return new Response().setCode(AppResponseCode.OK.code);
    }


    public static Response fail(String msg) {
        return new Response().setCode(AppResponseCode.FAIL.code).setMsg(msg);
    }

    public static Response error(String msg) {
        return new Response().setCode(AppResponseCode.ERROR.code).setMsg(msg);
    }

    /**
     * The code comes from the caller, so the result can carry any value, not only FAIL.
     */
    public static Response fail(Integer code, String msg) {
        return new Response().setCode(code).setMsg(msg);
    }

    public static Response unauthorized(String msg) {
        return new Response().setCode(AppResponseCode.UNAUTHORIZED.code).setMsg(msg);
    }
}
