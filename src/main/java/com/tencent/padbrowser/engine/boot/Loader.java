package com.tencent.padbrowser.engine.boot;

/**
 * A part of the engine that loads its saved state on the boot thread.
 */
public interface Loader {

    void load();
}
