package com.tencent.padbrowser.engine.http;

/**
 * What a task got back: counted as its flow (bytes received).
 */
public class MttResponse {

    private int mFlow;

    public int getFlow() {
        return mFlow;
    }

    public void addFlow(int bytes) {
        mFlow += bytes;
    }
}
