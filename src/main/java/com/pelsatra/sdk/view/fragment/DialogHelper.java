package com.pelsatra.sdk.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsatra.sdk.core.Constants;
import com.pelsatra.sdk.entity.GameOrderInfo;
import com.pelsatra.sdk.listener.manager.SquirrelPayListener;
import com.pelsatra.sdk.logic.SquirrelHandler;

import java.util.Locale;

import me.yokeyword.fragmentation.SupportFragment;

/** The SDK's pay page for an order the server routes to it: the order, and closing it cancels the payment. */
public class DialogHelper extends SupportFragment {
    private GameOrderInfo order;

    public static DialogHelper newInstance(GameOrderInfo orderInfo) {
        DialogHelper page = new DialogHelper();
        page.order = orderInfo;
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final GameOrderInfo o = order != null ? order : new GameOrderInfo();
        android.widget.LinearLayout page = PageViews.column(getActivity(), o.getOrderTitle(), o.getItemName(),
                String.format(Locale.ENGLISH, "%.2f", o.getTotalPrice() / 100.0), o.getRoleName() + " / " + o.getAreaName());
        PageViews.button(page, "Close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquirrelPayListener listener = SquirrelHandler.getInstance().getPayListener();
                String cpOrderNo = Constants.gameToCpOrderMap.remove(o.getGameOrderNo());
                if (listener != null) {
                    listener.onPayCancel(cpOrderNo);
                }
                getActivity().finish();
            }
        });
        return page;
    }
}
