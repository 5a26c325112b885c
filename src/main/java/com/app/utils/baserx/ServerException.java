/*
 * Checked exception that carries only a message string.
 */
package com.app.utils.baserx;

public class ServerException extends Exception {


    public ServerException(String str) {
        super(str);
    }
}
