package com.misarex.asynchttp;

/**
 * The answer to a request made with APIHttp: its HTTP status code (0 when no answer came) and
 * its body as text.
 */
public class ResultData {

    private final int code;
    private final Object data;

    public ResultData(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
