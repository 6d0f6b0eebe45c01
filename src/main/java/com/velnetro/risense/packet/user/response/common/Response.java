package com.velnetro.risense.packet.user.response.common;

/**
 * Base of the older tree's responses: the same envelope (code, msg) as the newer tree's Response.
 */
public class Response extends com.cytaza.server.packet.user.response.common.Response {
}
