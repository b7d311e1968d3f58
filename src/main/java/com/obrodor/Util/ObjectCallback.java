package com.obrodor.Util;

/**
 * Receives the raw response text of a request that BaseNetUtil made, once its code is 0.
 */
public interface ObjectCallback {
    void run(Object data);
}
