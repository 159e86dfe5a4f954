// Stand-in for the Getui push SDK's GTCmdMessage: the result of a command, by its action number
// (10009 set tag, 10010 bind alias, 10011 unbind alias, 10006 feedback).
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + "}";
    }
}
