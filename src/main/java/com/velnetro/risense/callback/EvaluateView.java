package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;

/**
 * Review screen: the review was submitted.
 */
public interface EvaluateView {
    void onCommentResult(boolean success, String message, Response data);
}
