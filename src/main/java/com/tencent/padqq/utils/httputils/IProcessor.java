package com.tencent.padqq.utils.httputils;

/**
 * Receives the outcome of an HttpMsg sent through HttpCommunicator. Each call gets the request and
 * the response message (null where there is none).
 */
public interface IProcessor {
    /**
     * The request failed: no connection, an I/O error, or a status the communicator can't use.
     */
    void handleError(HttpMsg req, HttpMsg resp);

    /**
     * The request moved to status (HttpMsg.STATUS_*); false stops it.
     */
    boolean statusChanged(HttpMsg req, HttpMsg resp, int status);

    /**
     * The server redirected the request to location, which is not followed.
     */
    void handleRedirect(String location);

    /**
     * A response (or, for a request that asked for it, one received chunk) is ready in resp.
     */
    void decode(HttpMsg req, HttpMsg resp);
}
