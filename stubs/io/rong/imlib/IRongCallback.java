// Stand-in for Rong IM (io.rong.imlib, not on Maven Central; the app's code uses the old IMKit 2.x API):
// IRongCallback. There is no IM server here: messages sent are kept in memory, in this process, and the
// conversations are listed from them.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
