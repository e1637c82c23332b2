package com.chinaums.pppay.unify;

/** Stand-in for ChinaUMS unify pay (a vendor SDK not to be had): the result listener. */
public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
