package com.pelsatra.sdk.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelsatra.sdk.logic.SquirrelHandler;

import me.yokeyword.fragmentation.SupportFragment;

/** The SDK's menu page: the signed-in user, and signing out. */
public class FloatingWindowHelper extends SupportFragment {

    public static FloatingWindowHelper newInstance() {
        return new FloatingWindowHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = PageViews.column(getActivity(), SquirrelHandler.getInstance().getSessionKey());
        PageViews.button(page, "Logout", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquirrelHandler.getInstance().logout();
                getActivity().finish();
            }
        });
        return page;
    }
}
