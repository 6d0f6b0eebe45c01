/*
 * Serializable generic wrapper pairing a status code and optional message with a typed payload.
 */
package com.elvavik.core.common.retrofit.response

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResponseJson<T>(
    var code: Int = -256,
    var data: T,
    var msg: String? = null
): Serializable
