package com.tencent.feedback.common.strategy;

/**
 * Whether user actions are recorded: the server's switch and the user's switch; both must be on.
 */
public class UploadStrategyBean {
    private boolean userEventServerOpen = true;
    private boolean userEventUserOpen = true;

    public boolean isUserEventServerOpen() {
        return userEventServerOpen;
    }

    public void setUserEventServerOpen(boolean open) {
        this.userEventServerOpen = open;
    }

    public boolean isUserEventUserOpen() {
        return userEventUserOpen;
    }

    public void setUserEventUserOpen(boolean open) {
        this.userEventUserOpen = open;
    }
}
