package com.velnetro.risense.common.zxing.decode;

import com.google.zxing.Result;

/** The outcome of decoding a QR code in a picture. */
public interface DecodeImageCallback {
    void decodeSucceed(Result result);

    void decodeFail(int type, String reason);
}
