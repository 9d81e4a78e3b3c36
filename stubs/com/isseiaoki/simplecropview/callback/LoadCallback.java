/*
 * Stand-in for SimpleCropView's load callback (com.isseiaoki:simplecropview, not served by the
 * registry); see CropImageView.
 */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
