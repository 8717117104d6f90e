package com.misarex.asynchttp;

public class ResultManager {

    /**
     * Whether the request was answered with a success status and a body.
     */
    public static boolean isOk(ResultData resultData) {
        return resultData != null && resultData.getCode() >= 200 && resultData.getCode() < 300 && resultData.getData() != null;
    }
}
