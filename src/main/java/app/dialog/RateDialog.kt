/*
 * Asks the user to rate the app with a star bar and routes the answer by score. onCreate builds
 * the two prompt lines from string resources plus the launcher app name and wires the buttons. No
 * Thanks stores a preference flag. Rate opens the store listing for four stars or more and
 * otherwise offers a feedback email through a chooser. Both paths close the dialog and swallow any
 * exception from dismiss.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import app.prefs.PreferenceUtils
import com.cyvara.screenrecorder.videorecorder.R

class RateDialog(
    private val mContext: Context,
) : Dialog(mContext, R.style.dialog_full) {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rate_five_star)
        // The listener writes the reported rating back onto the same bar. The rating itself is
        // only read from the bar when Rate is pressed.
        findViewById<AppCompatRatingBar>(R.id.ratingBarFeed).setOnRatingBarChangeListener{
            ratingBar: RatingBar, rating: Float, _: Boolean
            -> onRatingChanged(ratingBar, rating)
        }
        // The prompt pieces are joined with plain concatenation rather than a formatted resource,
        // which is why the SetTextI18n lint warning is suppressed.
        val appName = mContext.getString(R.string.app_name_launcher)
        findViewById<TextView>(R.id.tvDes1).text = mContext.getString(R.string.would_you_mind_rating) + " " + appName + "?"
        findViewById<TextView>(R.id.tvDes2).text = mContext.getString(R.string.enjoying) + " " + appName

        findViewById<TextView>(R.id.tvNoThanks).setOnClickListener {
            onNoThanksClick(it)
        }

        findViewById<TextView>(R.id.tvRate).setOnClickListener {
            onRateClick(it)
        }
    }

    private fun onNoThanksClick(view: View) {
        // Saves true under RATE_NO_THANKS before closing; nothing in this class clears the flag.
        PreferenceUtils.saveBoolean(mContext, "RATE_NO_THANKS", true)
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRateClick(view: View) {
        // Ratings of 4.0 and up go to the store, so 3.5 stars still leads to the feedback email.
        if (findViewById<AppCompatRatingBar>(R.id.ratingBarFeed).rating >= 4) {
            try {
                mContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${mContext.packageName}")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                mContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.packageName)
                    )
                )
            }
        } else {
            // Below four stars, feedback goes by email, and the body carries the app version and
            // the Android SDK level.
            val emailApp = Intent(Intent.ACTION_SENDTO)
            emailApp.data = Uri.parse("mailto: \$SHARE_EMAIL")
            val emailAppAdd = Intent(Intent.ACTION_SEND)
            emailAppAdd.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("feedback@mail.example")
            )
            emailAppAdd.putExtra(
                Intent.EXTRA_SUBJECT,
                "DS Screen Video Recorder Rate Feedback"
            )// email automatic title
            emailAppAdd.putExtra(
                Intent.EXTRA_TEXT,
                """
                App version: 1.6.20230406
                Android version: ${Build.VERSION.SDK_INT}
                """.trimIndent()
            )
            // Setting the selector makes the system resolve against the mailto intent, so only
            // email apps appear in the chooser, while the recipient and text travel with the
            // ACTION_SEND intent.
            emailAppAdd.selector = emailApp
            emailAppAdd.putExtra(
                Intent.EXTRA_SUBJECT,
                "DS Screen Video Recorder Feedback"
            )// email automatic title
            emailAppAdd.putExtra(
                Intent.EXTRA_TEXT,
                "App version: 1.6.20230406\n" +
                        "Android version: ${Build.VERSION.SDK_INT}\n"
            ) // attached to email
            mContext.startActivity(Intent.createChooser(emailAppAdd, mContext.getString(R.string.text_feedback)))
        }
        // Dismiss is wrapped as in onNoThanksClick, so a failure while closing is only logged
        // after the activity launch.
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float) {
        findViewById<AppCompatRatingBar>(R.id.ratingBarFeed).rating = rating
    }


}
