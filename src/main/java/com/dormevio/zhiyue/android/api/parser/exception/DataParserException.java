package com.dormevio.zhiyue.android.api.parser.exception;

/** Data that could not be turned into or out of JSON. */
public class DataParserException extends Exception {
    public DataParserException(Throwable cause) {
        super(cause);
    }
}
