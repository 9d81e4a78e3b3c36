/*
 * Shows the app's language list in a dialog sized to part of the screen. When Save picks a
 * language other than the current one, the dialog applies and stores it, dismisses, and relaunches
 * the app from SplashActivity after half a second. The adapter holds the selection, and
 * onSaveClick compares it with LocaleUtils' current language to decide between restarting and
 * merely dismissing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.SplashActivity

import adapters.LanguageAdapter
import app.ids.ViewIds
import app.prefs.LocaleUtils

class LanguageDialog(private val context: Context) : Dialog(context, R.style.dialog_full) {
    private lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_change_language)

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // The window takes three quarters of the screen width and two thirds of its height; for
        // example, a 1080 x 2400 px screen gives 810 x 1600 px.
        val width = (LocaleUtils.getScreenWidth(context) * 3 / 4)
        val height = LocaleUtils.getScreenHeight(context) * 2 / 3
        window?.setLayout(width, height)

        findViewById<RecyclerView>(ViewIds.rvLanguage).layoutManager = LinearLayoutManager(context)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setupList()
        findViewById<TextView>(ViewIds.tvSave).setOnClickListener{ view -> onSaveClick(view) }
        findViewById<TextView>(ViewIds.tvCancel).setOnClickListener{ view -> onCloseClick(view) }
    }

    private fun setupList() {
        // The adapter starts with the saved language marked as selected.
        adapter = LanguageAdapter(context).apply {
            selectedLanguage = LocaleUtils.getSelectedLanguage(context)
            languages = LocaleUtils.getListCountries()
        }

        findViewById<RecyclerView>(ViewIds.rvLanguage).apply{
            this.adapter = this@LanguageDialog.adapter
            layoutManager = LinearLayoutManager(this@LanguageDialog.context)
        }
    }

    private fun onSaveClick(view: View){
        // TextUtils.equals treats two nulls as equal, so an unchanged choice only closes the
        // dialog.
        if (!TextUtils.equals(adapter.selectedLanguage, LocaleUtils.getSelectedLanguage(context))) {
            changeLanguage(adapter.selectedLanguage, adapter.selectedLanguage)
        } else {
            dismiss()
        }
    }

    private fun onCloseClick(view: View){
        dismiss()
    }

    /**
     * Applies the language, then saves its locale code; both steps must finish before the restart
     * ends the process.
     */
    private fun changeLanguage(appliedLanguage: String, selectedLanguage: String) {
        LocaleUtils.applyLanguage(appliedLanguage, context)

        val newLocaleCode = LocaleUtils.toLocaleCode(selectedLanguage)

        LocaleUtils.saveLocale(context, newLocaleCode)

        dismissAndRestart()
    }

    private fun dismissAndRestart(){
        // The dialog's context must be a FragmentActivity, or this cast throws.
        val activity = context as FragmentActivity
        dismiss()
        // Handler() binds to the calling thread's looper, and the 500 ms delay starts after
        // dismiss.
        Handler().postDelayed({ restartDelayed(activity) }, 500)
    }

    private fun restartDelayed(activity: FragmentActivity){
        restartApp(activity)
    }

    private fun restartApp(activity: FragmentActivity?) {
        if (activity != null) {
            val intent = Intent(activity, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The clear-task and new-task flags replace the existing back stack, and exit(0) then
            // ends the current process so the relaunch starts fresh.
            activity.startActivity(intent)
            Runtime.getRuntime().exit(0)
        }
    }

}
