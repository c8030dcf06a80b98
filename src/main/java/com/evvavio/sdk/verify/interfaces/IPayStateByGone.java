package com.evvavio.sdk.verify.interfaces;

import com.evvavio.sdk.YHPayParams;

/**
 * 功能描述：支付结果
 */
public interface IPayStateByGone {

    // 支付失败
    void getPayResultByFailed(Object param);

    // 支付异常
    void getPayResultByErrCatch(Exception e);

    // 支付成功
    void getPayResultBySuc(YHPayParams payParams);
}
