package com.dmm.games.api.opensocial;

/** Stand-in for the DMM GAMES OpenSocial selector (outside code). */
public enum DmmGamesOpenSocialSelector { SELF }
