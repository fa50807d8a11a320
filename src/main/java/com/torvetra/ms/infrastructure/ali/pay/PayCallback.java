package com.torvetra.ms.infrastructure.ali.pay;

/**
 * Called on the thread that owns PayAliUtil's handler, once per payV2 result: paySuccess only for
 * status "9000", payFail otherwise.
 */
public interface PayCallback {
    void paySuccess();

    void payFail();
}
