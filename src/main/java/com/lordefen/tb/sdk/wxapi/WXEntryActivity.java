/*
 * Declares no members and takes all behaviour from MQAWWXEntryActivity under this package's wxapi
 * name.
 */
package com.lordefen.tb.sdk.wxapi;

import com.mqaw.sdk.sub.weixin.activity.MQAWWXEntryActivity;

public class WXEntryActivity extends MQAWWXEntryActivity {
}
