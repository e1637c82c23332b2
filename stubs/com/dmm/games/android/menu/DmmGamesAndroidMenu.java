package com.dmm.games.android.menu;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the DMM GAMES SDK menu (outside code): opening an item shows which one as a toast. */
public class DmmGamesAndroidMenu {
    public enum Kind { DMM_GAMES_STORE, POINT_CHARGE, TERM, INQUIRY }

    public void openMenuItem(Context context, Kind kind) {
        Toast.makeText(context, "DMM GAMES " + kind, Toast.LENGTH_SHORT).show();
    }
}
