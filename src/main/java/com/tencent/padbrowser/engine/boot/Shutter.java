package com.tencent.padbrowser.engine.boot;

/**
 * A part of the engine that saves its state when the engine closes.
 */
public interface Shutter {

    void shutdown();
}
