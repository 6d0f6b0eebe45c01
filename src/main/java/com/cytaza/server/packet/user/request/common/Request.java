/*
 * Serializable base type that each request class here extends. It has no fields of its own.
 */
package com.cytaza.server.packet.user.request.common;

import lombok.ToString;

import java.io.Serializable;

@ToString
public class Request implements Serializable {
}
