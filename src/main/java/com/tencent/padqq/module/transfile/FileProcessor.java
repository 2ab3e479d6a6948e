package com.tencent.padqq.module.transfile;

/**
 * One file transfer as TransFileController runs it.
 */
public interface FileProcessor {
    void startTransfer();

    /**
     * Starts again a transfer that failed or was stopped.
     */
    void restart();

    /**
     * Whether the transfer ended without success and may be restarted.
     */
    boolean isRetryable();

    void setCanceled(boolean canceled);

    /**
     * Stops the transfer; the processor stays until it is restarted or removed.
     */
    void cancel();
}
