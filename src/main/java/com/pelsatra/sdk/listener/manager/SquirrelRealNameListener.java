package com.pelsatra.sdk.listener.manager;

import com.syrenor.plugin.model.RealNameInfo;

/**
 * 实名认证回调
 */
public interface SquirrelRealNameListener {

    /**
     * 返回实名认证结果
     * @param result
     */
    void  onRealNameResult(RealNameInfo result);

}
