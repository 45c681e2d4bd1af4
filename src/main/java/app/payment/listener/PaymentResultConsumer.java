/*
 * Acts as an RxJava consumer for payment callbacks and sends each value by action code to a static
 * PaymentHelper handler. Code 0 handles a WeChat error, code 1 an Alipay result, and any other
 * code an Alipay error.
 */
package app.payment.listener;

import com.xt3011.gameapp.payment.PaymentHelper;

import io.reactivex.rxjava3.functions.Consumer;

import pay.AliPayResult;

public final class PaymentResultConsumer implements Consumer {

    // selects which helper action this instance runs
    public final int action;
    public final PaymentHelper helper;


    public PaymentResultConsumer(PaymentHelper helper, int i) {
        this.action = i;
        this.helper = helper;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0: {
                PaymentHelper.handleWeChatError(
                        helper,
                        (Throwable) obj
                );
                return;
            }
            case 1: {
                PaymentHelper.handleAliPayResult(
                        helper,
                        (AliPayResult) obj
                );
                return;
            }
            default: {
                PaymentHelper.handleAliPayError(
                        helper,
                        (Throwable) obj
                );
                return;
            }
        }
    }

}
