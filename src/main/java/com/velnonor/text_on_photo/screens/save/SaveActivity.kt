/*
 * Reads the edited picture's path from AppPreferences, shows it, and gives each button a
 * SaveActionClickListener built from a kind number and this activity. The same picture is kept as
 * a path and as a file Uri derived from it. The activity also serves as the save dialog's
 * callback.
 */
package com.velnonor.text_on_photo.screens.save

import android.net.Uri
import android.os.Bundle

import app.core.main.databinding.ActivitySaveBinding
import app.data.prefs.AppPreferences
import app.textpicker.SaveImageDialog
import app.ui.save.di.SaveActivityBase

import java.io.File

import javax.inject.Inject

import unnamed.SaveActionClickListener

/**
 * Shows the picture the editor wrote to the cache (its path is stored under IMAGE_PATH). Its
 * buttons are SaveActionClickListener kinds 0 (save to gallery), 1-5 (share) and 6 (back).
 */
class SaveActivity : SaveActivityBase(), SaveImageDialog.OnSaveListener {

    /**
     * Must be injected before onCreate runs, because onCreate reads imagePath from it.
     */
    @Inject
    lateinit var defaultSharedPref: AppPreferences

    lateinit var binding: ActivitySaveBinding

    // The edited picture as a file path (shared by kinds 1-5) and as the Uri SaveImageDialog loads.
    @JvmField
    var savedImage: String? = null

    @JvmField
    var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no stored path, savedImage stays null, imageUri stays null and imgSave shows
        // nothing.
        savedImage = defaultSharedPref.imagePath
        savedImage?.let { imageUri = Uri.fromFile(File(it)) }
        binding.imgSave.setImageURI(imageUri)

        // The listeners read savedImage and imageUri from this activity, so both are set first.
        binding.saveButton.setOnClickListener(SaveActionClickListener(0, this))
        binding.shareButton.setOnClickListener(SaveActionClickListener(1, this))
        binding.whatsappButton.setOnClickListener(SaveActionClickListener(2, this))
        binding.instagramButton.setOnClickListener(SaveActionClickListener(3, this))
        binding.facebookButton.setOnClickListener(SaveActionClickListener(4, this))
        binding.gmailButton.setOnClickListener(SaveActionClickListener(5, this))
        binding.backButton.setOnClickListener(SaveActionClickListener(6, this))
    }

    override fun onSaved() {
        // The dialog has already told the user; the picture stays on screen for sharing.
    }
}
