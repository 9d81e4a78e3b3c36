/*
 * Trash screen with two tabs, one holding a BannerAdFragment and one holding a NativeAdFragment,
 * plus a banner ad and an empty-trash action. initData builds the ad manager first, then both
 * fragments from it, and binds them through TabPagerAdapter to the ViewPager and TabLayout.
 * showSelectionCount and exitSelectionMode switch the toolbar between a count title with a close
 * icon and the plain trash title. selectionMode records which of the two is showing, and
 * onBackPressed uses it to leave selection mode instead of closing.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import adapters.TabPagerAdapter
import app.base.AppBaseActivity
import app.dialog.EmptyTrashDialog
import app.ids.ViewIds
import app.ui.BannerAdFragment
import app.ui.NativeAdFragment
import app.util.ViewUtils
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.crossads.CrossTrackingListener
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.cyvara.screenrecorder.videorecorder.R
import com.google.android.material.tabs.TabLayout

/**
 * Acts as its own CrossTrackingListener for the ad manager, with every callback empty.
 */
class TrashActivity : AppBaseActivity() , CrossTrackingListener{

    private lateinit var adManager: AdManager
    private lateinit var pagerAdapter: TabPagerAdapter
    private var videosFragment: BannerAdFragment? = null
    private var screenshotsFragment: NativeAdFragment? = null
    /**
     * True from showSelectionCount until exitSelectionMode. It decides whether back leaves
     * selection or finishes the activity.
     */
    private var selectionMode = false

    override fun getLayoutId(): Int = R.layout.activity_trash

    // The tab fragments take this activity and its ad manager, so initData builds them anew each
    // time instead of the fragment manager restoring the saved ones.
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(null)

    override fun setupViews() {}

    override fun initListeners() {
        findViewById<TextView>(ViewIds.tvEmptyTrash).setOnClickListener { showDeleteDialog() }
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        adManager = AdManager(this, lifecycle, this, "TrashActivity")
        adManager.initBannerOther(findViewById<OneBannerContainer>(ViewIds.bannerContainer), findViewById<OneBannerContainer>(ViewIds.bannerContainer).getFrameContainer())

        adManager.initPopupInApp("")
        // Both fragments take adManager, so it must be built first, as done above.
        videosFragment = BannerAdFragment(this,adManager)
        screenshotsFragment = NativeAdFragment(this,adManager)
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        // Tab order follows add order: position 0 is the videos fragment and position 1 is the
        // screenshots fragment.
        pagerAdapter.addFragment(videosFragment!!, getString(R.string.videos))
        pagerAdapter.addFragment(screenshotsFragment!!, getString(R.string.screenshot))
        findViewById<ViewPager>(ViewIds.viewPager).adapter = pagerAdapter
        findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(findViewById<ViewPager>(ViewIds.viewPager))
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun handlePermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {}

    @SuppressLint("SetTextI18n")
    fun showSelectionCount(count: String) {
        findViewById<TextView>(ViewIds.tvTitle).text = "$count ${getString(R.string.selected)}"
        findViewById<ImageView>(ViewIds.btnBack).setImageResource(R.drawable.ic_close)
        selectionMode = true
    }

    fun exitSelectionMode() {
        selectionMode = false
        findViewById<TextView>(ViewIds.tvTitle).text = getString(R.string.trash)
        findViewById<ImageView>(ViewIds.btnBack).setImageResource(R.drawable.ic_back)
        // Leaving selection mode always shows the empty-trash text again, whatever its state was
        // before.
        setEmptyTextVisible(true)
    }

    fun setEmptyTextVisible(show: Boolean) =
        ViewUtils.showOrHide(findViewById<TextView>(ViewIds.tvEmptyTrash), show)


    override fun initAdManagerWithTracking() {

    }

    private fun showDeleteDialog() {
        val dialog = EmptyTrashDialog(this, object : EmptyTrashDialog.EmptyTrashListener {
            override fun onConfirm() {
                // Only the visible tab is emptied. The type of the current page picks which
                // field's emptyTrash runs, and the other tab is left untouched.
                val currentPosition = findViewById<ViewPager>(ViewIds.viewPager).currentItem
                if (pagerAdapter.getFragment(currentPosition) is BannerAdFragment && videosFragment != null)
                    videosFragment!!.emptyTrash()
                if (pagerAdapter.getFragment(currentPosition) is NativeAdFragment && screenshotsFragment != null)
                    screenshotsFragment!!.emptyTrash()
            }
        })
        dialog.show()
    }

    override fun onBackPressed() {
        // Both fragments are told to leave selection mode, not just the visible one, before the
        // toolbar is reset, and the activity stays open.
        if (selectionMode) {
            videosFragment?.setSelectionMode(false)
            screenshotsFragment?.setSelectionMode(false)
            exitSelectionMode()
        } else {
            finish()
        }
    }

    /**
     * Ad callbacks from the AdManager built in initData; none of them act.
     */
    override fun onPopupAdsClose(adsId: String) {
    }

    override fun onPopupAdsOpened(adsId: String) {
    }

    override fun onPopupAdsLoaded(adsId: String) {
    }

    override fun onPopupAdsFailedToLoad(adsId: String) {
    }

    override fun onCloseView(adsId: String) {
    }

    override fun onClickView(adsId: String) {
    }

    override fun onDisplayView(adsId: String) {
    }

    override fun onSponsoredAllClick(adsId: String) {
    }

    override fun onRewardAdsLoaded(adsId: String) {
    }

    override fun onRewardAdsOpened(adsId: String) {
    }

    override fun onRewardAdsClose(adsId: String) {
    }

    override fun onRewardAdsFailedToLoad(adsId: String) {
    }

    override fun onRewardAdsUnlock(adsId: String) {
    }


}
