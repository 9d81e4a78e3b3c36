/*
 * Drives the splash countdown of the app-open manager on a virtual clock. RxJava's computation
 * scheduler is replaced by a TestScheduler, and io and main-thread work runs inline, so advancing
 * the clock replays the whole countdown synchronously. The scheduler hooks are reset after each
 * test, so later tests get the real schedulers back.
 */
package com.core.adslib.sdk.openbeta

import com.core.adslib.sdk.resetCoreState
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseOpenApplication::class)
class AppOpenManagerTest {

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun theSplashCountdownReportsItsStartEveryTickAndItsEnd() {
        resetCoreState()
        val clock = TestScheduler()
        // The hooks are installed before the manager is used, so the countdown is scheduled on the
        // test clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val events = mutableListOf<String>()
        val manager = BaseOpenApplication.getAppOpenManager()
        assertNotNull(manager)

        manager.clearDataBeforeInitSplash()
        manager.setProgressBarView(object : MySplashProgressListenner {
            override fun onStartProgess(maxProgess: Int) { events += "start $maxProgess" }
            // Only multiples of 100 are kept, so the expected list holds 0, 100 and 200 out of the
            // progress values.
            override fun onUpdateProgress(progress: Int) { if (progress % 100 == 0) events += "tick $progress" }
            override fun onFinishProgress() { events += "finish" }
        }) { _, listener -> events += "fetch"; listener.onFetchFail() }
        // Twenty seconds is longer than the whole splash, so every tick and the finish have run
        // when the clock stops.
        clock.advanceTimeBy(20, TimeUnit.SECONDS)

        // Test mode: a 12 s splash in 50 ms ticks; the ad server (10 s) has not answered by tick
        // 200, so the remote-config fetch is asked for.
        assertEquals(listOf("start 240", "tick 0", "tick 100", "tick 200", "fetch", "finish"), events)
    }
}
