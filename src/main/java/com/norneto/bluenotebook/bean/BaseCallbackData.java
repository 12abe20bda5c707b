/*
 * Common part of every reply bean; Gson fills the private fields by name, and each subclass adds
 * its own data field beside them.
 */
package com.norneto.bluenotebook.bean;

/**
 * The fields every reply carries: {"code":2000,"msg":"…","interfaceName":"…"}.
 */
public class BaseCallbackData {
    private int code;
    private String msg;
    private String interfaceName;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getInterfaceName() {
        return interfaceName;
    }
}
