/*
 * Unlike the other reply beans, data here is a bare string rather than a nested object.
 */
package com.norneto.bluenotebook.bean;

/**
 * Reply of "qntoken": data is the upload token.
 */
public class QiNiuCallbackData extends BaseCallbackData {
    private String data;

    public String getData() {
        return data;
    }
}
