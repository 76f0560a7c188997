/*
 * Builds a gallery of the pictures under Pictures/TextOnPhoto and hands it to the injected
 * GalleryAdapter as (day label, Uris) pairs. On API 29 and up the list comes from a MediaStore
 * query; below that it comes from listing the folder. The activity is the adapter's listener: a
 * tap opens PreviewActivity with the Uri as intent data, and a remove asks DeleteDialog, whose
 * callback deletes the file and rebuilds the list.
 */
package com.velnonor.text_on_photo.screens.save

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.binding.ToolbarListBinding
import app.data.prefs.AppPreferences
import app.textpicker.DeleteDialog
import app.ui.save.di.GalleryAdapter
import app.ui.save.di.YourSaveActivityBase

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.velnonor.text_on_photo.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * Lists the pictures the save screen wrote to Pictures/TextOnPhoto, newest first, one row per day.
 * A tap opens PreviewActivity; the delete card (below API 29) asks through DeleteDialog.
 */
class YourSaveActivity : YourSaveActivityBase(),
    GalleryAdapter.GalleryListener,
    DeleteDialog.OnDeleteListener {

    @Inject
    lateinit var defaultSharedPref: AppPreferences

    @Inject
    lateinit var galleryAdapter: GalleryAdapter

    lateinit var binding: ToolbarListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the manually built binding can own the root before
        // setContentView.
        val root = layoutInflater.inflate(R.layout.activity_your_save, null, false) as ConstraintLayout
        // The binding is put together by hand from findViewById, so each id must exist in
        // activity_your_save or a field is null.
        binding = ToolbarListBinding(
            root,
            root.findViewById<AppBarLayout>(R.id.app_bar_your_save),
            root.findViewById<ConstraintLayout>(R.id.layout_your_save),
            root.findViewById<TextView>(R.id.txt_your_save_title),
            root.findViewById<RecyclerView>(R.id.recycler_view_your_save),
            root.findViewById<MaterialToolbar>(R.id.toolbar_your_save)
        )
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The listener is set before the adapter is attached, so no tap can reach a missing
        // listener.
        galleryAdapter.listener = this
        binding.recyclerView.adapter = galleryAdapter
        loadImages()
    }

    /**
     * Rebuilds the whole list each time; called on creation and again after each delete.
     */
    fun loadImages() {
        galleryAdapter.submitImages(savedImages())
    }

    /**
     * The saved pictures grouped by the day they were written, newest first: from the MediaStore
     * rows under Pictures/TextOnPhoto on API 29 and up, from that folder's files below.
     */
    private fun savedImages(): List<Pair<String, List<Uri>>> {
        // LinkedHashMap keeps days in the order first met; since items arrive newest first, days
        // and the items within each day come out newest first.
        val days = LinkedHashMap<String, MutableList<Uri>>()
        // Two pictures from the same calendar day in the default locale share one key, so they
        // land in one row.
        val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        if (Build.VERSION.SDK_INT >= 29) {
            // RELATIVE_PATH values end with a slash, and the trailing % lets
            // "Pictures/TextOnPhoto/" match the pattern.
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED),
                MediaStore.Images.Media.RELATIVE_PATH + " LIKE ?",
                arrayOf(Environment.DIRECTORY_PICTURES + "/TextOnPhoto%"),
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 is _ID and column 1 is DATE_ADDED, following the projection order.
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                    // DATE_ADDED is in seconds, so it is multiplied by 1000 before Date, which
                    // expects milliseconds.
                    days.getOrPut(format.format(Date(cursor.getLong(1) * 1000))) { ArrayList() }.add(uri)
                }
            }
        } else {
            // Below API 29 the pictures are read straight from the shared storage folder.
            val directory = File(Environment.getExternalStorageDirectory().toString() + "/Pictures/TextOnPhoto")
            // listFiles returns null when the folder is missing or unreadable, which yields an
            // empty list.
            directory.listFiles()?.sortedByDescending { it.lastModified() }?.forEach { file ->
                days.getOrPut(format.format(Date(file.lastModified()))) { ArrayList() }.add(Uri.fromFile(file))
            }
        }
        // Each map entry becomes one adapter row: the day label and its Uris.
        return days.map { Pair(it.key, it.value) }
    }

    override fun onImageSelected(imagePath: Uri) {
        // PreviewActivity reads this Uri from intent data and shows it.
        startActivity(Intent(this, PreviewActivity::class.java).setData(imagePath))
    }

    override fun onImageRemoved(imagePath: Uri) {
        val dialog = DeleteDialog(imagePath)
        dialog.deleteListener = this
        // The tag identifies the dialog in the fragment manager; onDelete is called back with the
        // same Uri.
        dialog.show(supportFragmentManager, "DELETE_DIALOG")
    }

    override fun onDelete(imagePath: Uri) {
        // The delete card shows only below API 29, where the list holds file Uris.
        File(imagePath.path!!).delete()
        // Reloads from storage so the deleted picture and any day left empty disappear.
        loadImages()
    }
}
