// Stand-in for the chat SDK's error codes (the values are this stand-in's own).
package com.hyphenate;

public class EMError {
    /** Login was given an empty user id. */
    public static final int INVALID_USER_NAME = 1;
    /** The account was removed on the server. */
    public static final int USER_REMOVED = 2;
    /** The account logged in on another device. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 3;
}
