/*
 * Displays a picture given by Uri and gives each button a PreviewClickListener built from a kind
 * number and this activity. ImageSaver writes whatever the preview ImageView currently shows to a
 * cache file through BitmapUtils and returns its path. Sharing therefore uses the decoded pixels
 * on screen, not the incoming Uri.
 */
package com.velnonor.text_on_photo.screens.save

import android.os.Bundle

import androidx.core.graphics.drawable.toBitmap

import app.core.main.databinding.ActivityPreviewBinding
import app.data.prefs.AppPreferences
import app.image2.BitmapUtils
import app.ui.save.di.PreviewActivityBase

import javax.inject.Inject

import unnamed.PreviewClickListener

/**
 * Shows one saved picture, whose Uri arrives as the intent's data. Its buttons are
 * PreviewClickListener kinds 0 (share), 1-5 (save a copy, then share to one app) and 6 (back).
 */
class PreviewActivity : PreviewActivityBase() {

    @Inject
    lateinit var defaultSharedPref: AppPreferences

    lateinit var binding: ActivityPreviewBinding

    // Path of the last copy written for sharing.
    @JvmField
    var imagePath: String? = null

    /**
     * Created with the activity, but saveImage reads binding, so it may only be called after
     * onCreate has set it.
     */
    val imageSaver = ImageSaver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The Uri is loaded straight into the ImageView; this is the drawable ImageSaver later
        // copies.
        binding.imgPreview.setImageURI(intent.data)

        // Each listener gets the activity itself, so it can reach binding, imageSaver and
        // imagePath.
        binding.shareButton.setOnClickListener(PreviewClickListener(0, this))
        binding.whatsappButton.setOnClickListener(PreviewClickListener(1, this))
        binding.instagramButton.setOnClickListener(PreviewClickListener(2, this))
        binding.facebookButton.setOnClickListener(PreviewClickListener(3, this))
        binding.gmailButton.setOnClickListener(PreviewClickListener(4, this))
        binding.messengerButton.setOnClickListener(PreviewClickListener(5, this))
        binding.backButton.setOnClickListener(PreviewClickListener(6, this))
    }

    /**
     * Writes the shown picture to the cache and returns the file's path, ready to share.
     */
    inner class ImageSaver {
        /**
         * toBitmap uses the drawable's intrinsic size, so the saved copy has the loaded image's
         * dimensions.
         */
        fun saveImage(): String =
            BitmapUtils.instance.saveBitmapToCache(applicationContext, binding.imgPreview.drawable.toBitmap())
    }
}
