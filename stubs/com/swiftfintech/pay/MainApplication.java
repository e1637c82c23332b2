package com.swiftfintech.pay;

/** Stand-in for SwiftPass unified pay (a vendor SDK not to be had): set while a mini-program pay of it runs. */
public class MainApplication {
    public static boolean MINI_PROGRAM_TAG;
}
