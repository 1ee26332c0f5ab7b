// Stand-in for the Hyphenate chat SDK (com.hyphenate): error codes the app tests for.
package com.hyphenate;

public class EMError {
    public static final int NETWORK_ERROR = 2;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_ILLEGAL_ARGUMENT = 205;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int USER_REG_FAILED = 208;
    public static final int SERVER_UNKNOWN_ERROR = 303;
}
