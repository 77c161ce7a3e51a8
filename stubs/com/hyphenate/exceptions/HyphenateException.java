// Stand-in for the chat SDK's checked exception, thrown by its "server" calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
