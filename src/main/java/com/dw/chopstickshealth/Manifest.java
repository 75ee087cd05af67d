/*
 * Holds custom permission names as string constants, so code refers to them by field rather than
 * by literal.
 */
package com.dw.chopstickshealth;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zlsoft.fuyunhealth.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG = "com.zlsoft.fuyunhealth.permission.RECEIVE_MSG";
    }
}
