package com.zenranor.android.sdk.entity;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A pay channel handed on in an intent or bundle. */
@RunWith(RobolectricTestRunner.class)
public class ChannelInfoTest {

    @Test
    public void aParcelledChannelKeepsItsQuotaAndWeChatFields() {
        ChannelInfo channel = new ChannelInfo();
        channel.setChannelID(7);
        channel.setProviderCode("WX");
        channel.setAdditional("extra");
        channel.setQuota("5000");
        channel.setQuotaDescribe("50 a day");
        channel.setWeChatAppID("wx123");
        channel.setWxUserName("gh_abc");
        Parcel parcel = Parcel.obtain();
        channel.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ChannelInfo copy = ChannelInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(7, copy.getChannelID());
        assertEquals("wx", copy.getProviderCode());
        assertEquals("extra", copy.getAdditional());
        assertEquals(5000L, copy.getQuotaLong());
        assertEquals("50 a day", copy.getQuotaDescribe());
        assertEquals("wx123", copy.getWeChatAppID());
        assertEquals("gh_abc", copy.getWxUserName());
    }
}
