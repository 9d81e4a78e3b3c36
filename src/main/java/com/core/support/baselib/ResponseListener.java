/*
 * Callback interface with two argument-less signals, one for an error and one for success.
 */
package com.core.support.baselib;

public interface ResponseListener {
    void onErrorMessage();

    void onSuccessMessage();
}
