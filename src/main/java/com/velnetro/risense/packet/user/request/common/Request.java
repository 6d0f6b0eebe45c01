/*
 * Empty base type that request classes extend; through it they become Serializable.
 */
package com.velnetro.risense.packet.user.request.common;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel
public class Request implements Serializable {
}
