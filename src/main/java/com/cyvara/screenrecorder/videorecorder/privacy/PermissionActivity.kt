package com.cyvara.screenrecorder.videorecorder.privacy

import androidx.appcompat.app.AppCompatActivity
import com.cyvara.screenrecorder.videorecorder.R

/**
 * Onboarding on first open: its layout hosts the permission graph, which starts at
 * DisplayOverOtherAppPermissionFragment; that page opens the splash once the overlay permission
 * is granted.
 */
class PermissionActivity : AppCompatActivity(R.layout.activity_permission)
