/*
 * Shows a layout, then after one second starts MainActivity and finishes itself. The delayed step
 * is a Runnable on a main-looper Handler, and it is removed in onDestroy.
 */
package com.velnonor.text_on_photo.screens.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.main.ui.BaseSplashActivity
import com.google.android.gms.ads.AdLoader
import com.velnonor.text_on_photo.R

/**
 * Launcher screen: shows the app name for a moment, then opens MainActivity and closes itself.
 */
class SplashActivity : BaseSplashActivity() {

    lateinit var adRequestClient: AdLoader

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs on the main thread because the handler is bound to the main looper.
     */
    private val openMain = Runnable {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // 1000 ms delay; a rotation destroys and recreates the activity, so the wait starts again
        // from zero.
        handler.postDelayed(openMain, 1000)
    }

    override fun onDestroy() {
        // Without this, leaving within the second would still start MainActivity from a destroyed
        // activity.
        handler.removeCallbacks(openMain)
        super.onDestroy()
    }
}
