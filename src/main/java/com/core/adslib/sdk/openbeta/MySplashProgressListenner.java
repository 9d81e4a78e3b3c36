package com.core.adslib.sdk.openbeta;

/**
 * Splash countdown events from AppOpenManager.setProgressBarView: the tick count, each tick, the
 * end.
 */
public interface MySplashProgressListenner {
    void onStartProgess(int maxProgess);

    void onUpdateProgress(int progress);

    void onFinishProgress();
}
