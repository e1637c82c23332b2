/*
 * Plain holder for one gift entry's title, content, price and remark text, with accessors that
 * store and return values unchanged.
 */
package com.zenranor.android.sdk.entity;

/**
 * - Title: 模块标题
 - Content:模块内容
 - Price: 充值金额
 - RestrictValueDesc: 备注内容
 */
public class PayCouponGiftItem {
    private String Title;
    private String Content;
    /**
     * A long with no scaling on read, unlike RechargeInfo, whose price getter divides by 100; 0
     * until set.
     */
    private long Price;
    private String RestrictValueDesc;

    public String getContent() {
        return Content;
    }

    public long getPrice() {
        return Price;
    }

    public String getRestrictValueDesc() {
        return RestrictValueDesc;
    }

    public String getTitle() {
        return Title;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setPrice(long price) {
        Price = price;
    }

    public void setRestrictValueDesc(String restrictValueDesc) {
        RestrictValueDesc = restrictValueDesc;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
