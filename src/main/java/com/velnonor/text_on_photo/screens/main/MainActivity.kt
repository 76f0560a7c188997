/*
 * Sends an image to the editor along one of two paths. A bundled background chosen in a pager tab
 * is loaded as a bitmap with Glide and sent on at its own size. A gallery photo comes back in
 * onActivityResult with request code 1 and is loaded the same way; then a crop-ratio dialog and
 * UCrop run before the cropped file goes to the editor. imageEditorParams carries the state
 * between these steps: loadImage sets it, and setImageUri, onCropSelected and the crop result read
 * it. The tabs are rebuilt each time the view model emits categories.
 */
package com.velnonor.text_on_photo.screens.main

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.data.prefs.AppPreferences
import app.image.BitmapSaveTarget
import app.image.ImageEditorParams
import app.image2.ShimmerUtils
import app.listeners.ImageEditorView
import app.main.ui.BackgroundPagerAdapter
import app.main.ui.BaseMainActivity
import app.main.ui.MainBGItemFragment
import app.main.ui.OpenSaveClickListener
import app.main.ui.PickImageClickListener
import app.main.ui.TabConfigurator
import app.textpicker.CropDialog
import app.textpicker.LoadingDialog
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.data.model.CropItem
import com.velnonor.text_on_photo.data.model.Result
import com.velnonor.text_on_photo.screens.editor.EditorActivity
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.flow.collect
import java.io.File

/**
 * Main screen: one tab of bundled backgrounds per category ("All" first), a photo pick from the
 * gallery and the way to the saved pictures. A picked bundled background opens the editor; a picked
 * photo goes through the crop-ratio dialog and the crop first.
 */
class MainActivity : BaseMainActivity(), ImageEditorView,
    BackgroundPagerAdapter.OnImageSelectedListener, MainBGItemFragment.ImageSelectionListener,
    CropDialog.CropItemListener {

    lateinit var defaultSharedPref: AppPreferences

    private val viewModel: MainViewModel by viewModels()
    private lateinit var pagerAdapter: BackgroundPagerAdapter
    /**
     * Kept so that the previous mediator can be detached before a new one is attached for a new
     * category list.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set by loadImage and read later by setImageUri, onCropSelected and the crop result; it stays
     * null until the first image is chosen.
     */
    private var imageEditorParams: ImageEditorParams? = null
    /**
     * Width in pixels, read in onCreate; it sizes the pager grids and the crop dialog.
     */
    private var screenWidth = 0

    companion object {
        /**
         * A "_NULL" title is a placeholder tab that shows a loading skeleton; any other title is
         * shown as text.
         */
        @JvmStatic
        fun setupTab(activity: MainActivity, tab: TabLayout.Tab, position: Int, title: String) {
            if (title == "_NULL") {
                tab.setCustomView(R.layout.bg_inner_category_skeleton)
                val customView = tab.customView
                val skeletonFrame = customView?.findViewById<FrameLayout?>(R.id.skeletonFrame)
                val skeleton = customView?.findViewById<ImageView?>(R.id.skeleton)
                skeletonFrame?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                skeleton?.setImageDrawable(ShimmerUtils.createShimmerDrawable())
            } else {
                // Clearing the custom view first keeps a skeleton view set earlier on this tab
                // from covering the text.
                tab.customView = null
                tab.text = title
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        // One dialog instance for the activity's whole life; setLoading shows and hides this same
        // instance.
        loadingDialog = LoadingDialog()

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout_main)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager_main)
        pagerAdapter = BackgroundPagerAdapter(supportFragmentManager, lifecycle)
        // Each page's grid is as wide as the screen.
        pagerAdapter.itemWidth = screenWidth
        pagerAdapter.listener = this
        viewPager.adapter = pagerAdapter

        findViewById<View>(R.id.btn_pick_image).setOnClickListener(PickImageClickListener(this))
        findViewById<View>(R.id.btn_your_save).setOnClickListener(OpenSaveClickListener(this))

        // Collection starts once the activity is started and pauses while it is stopped, so tab
        // updates never run against a stopped screen.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when (it) {
                    is Result.Loading, is Result.Success -> {
                        val categories = it.data ?: listOf()
                        pagerAdapter.paths = categories
                        // The tabs follow the new category list.
                        tabLayoutMediator?.detach()
                        tabLayoutMediator = TabLayoutMediator(
                            tabLayout, viewPager, TabConfigurator(this@MainActivity, categories)
                        )
                        tabLayoutMediator?.attach()
                        pagerAdapter.notifyDataSetChanged()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * A bundled background is decoded and cached, then opens the editor at its own size.
     */
    override fun onImageSelected(path: String) {
        // Request code 0 and no Intent mark a bundled background, which setImageUri sends straight
        // to the editor.
        loadImage(ImageEditorParams(this, 0, 0, null), Uri.parse(path))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Request code 1 is the gallery pick; a cancelled pick or a result without a Uri is
        // ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && uri != null) {
            loadImage(ImageEditorParams(this, requestCode, resultCode, data), uri)
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val resultUri = UCrop.getOutput(data) ?: return
            val size = readImageSize(resultUri)
            // If params are gone, the icon size falls back to 0.
            setImageWithSize(resultUri, size.outWidth, size.outHeight, imageEditorParams?.iconSize ?: 0f)
        }
    }

    private fun loadImage(params: ImageEditorParams, uri: Uri) {
        params.editorListener = this
        params.sourceUri = uri
        // Params are stored before the load starts, so the callbacks that follow can find them in
        // imageEditorParams.
        imageEditorParams = params
        setLoading(true)
        Glide.with(this).asBitmap().load(uri).into(BitmapSaveTarget(params))
    }

    private fun readImageSize(uri: Uri): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        // This is a bounds-only decode: no pixels are allocated, and only outWidth and outHeight
        // are filled.
        options.inJustDecodeBounds = true
        // use closes the stream even when decoding throws; if the stream cannot be opened, the
        // sizes keep their defaults.
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        return options
    }

    /**
     * The image is cached: a gallery photo (request code 1) gets the crop-ratio choice, a bundled
     * background goes straight to the editor.
     */
    override fun setImageUri(uri: Uri) {
        val params = imageEditorParams ?: return
        // Request code 1 is set only by the gallery branch of onActivityResult.
        if (params.requestCode == 1) {
            val cropDialog = CropDialog(screenWidth)
            cropDialog.listener2 = this
            // The chosen ratio comes back through onCropSelected, because this activity is
            // listener2.
            cropDialog.show(supportFragmentManager, "CROP_DIALOG")
        } else {
            val size = readImageSize(uri)
            setImageWithSize(uri, size.outWidth, size.outHeight, params.iconSize)
        }
    }

    /**
     * Crops the cached photo to the chosen ratio ("Free Style", 0 by 0, keeps the whole image).
     */
    override fun onCropSelected(path: CropItem) {
        val source = imageEditorParams?.outputUri ?: return
        val cropFileName = "${System.currentTimeMillis()}_Crop.png"
        val destinationUri = Uri.fromFile(File(cacheDir, cropFileName))
        val uCrop = UCrop.of(source, destinationUri)
        // "Free Style" (0 by 0) sets no ratio, so the crop is free-form; a 4 by 3 item locks the
        // frame to 4:3.
        if (path.width > 0 && path.height > 0) {
            uCrop.withAspectRatio(path.width.toFloat(), path.height.toFloat())
        }
        val options = UCrop.Options().apply {
            setCompressionQuality(90)
            setCropGridColor(ContextCompat.getColor(this@MainActivity, R.color.white))
            setStatusBarColor(ContextCompat.getColor(this@MainActivity, R.color.status_bar_color))
            setToolbarColor(ContextCompat.getColor(this@MainActivity, R.color.bar_color))
            setHideBottomControls(false)
            setToolbarWidgetColor(ContextCompat.getColor(this@MainActivity, R.color.white))
            setActiveControlsWidgetColor(ContextCompat.getColor(this@MainActivity, R.color.colorActive))
        }
        uCrop.withOptions(options)
        // UCrop returns to onActivityResult with UCrop.REQUEST_CROP, where the crop file's size is
        // read and the editor is opened.
        uCrop.start(this)
    }

    /**
     * Opens the editor with the image, its size and the icon size the editor adds to its canvas
     * height.
     */
    override fun setImageWithSize(uri: Uri, width: Int, height: Int, iconSize: Float) {
        val intent = Intent(this, EditorActivity::class.java)
        // The receiving activity has to read these four extra keys, so renaming one here needs the
        // same change there.
        intent.putExtra("crop", uri)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        intent.putExtra("len", iconSize)
        startActivity(intent)
    }

    override fun setLoading(loading: Boolean) {
        val dialog = loadingDialog ?: return
        if (loading) {
            // isAdded guards against showing the same fragment twice, which the fragment manager
            // rejects with an exception.
            if (!dialog.isAdded) {
                dialog.show(supportFragmentManager, null)
            }
        } else if (dialog.isAdded) {
            dialog.dismiss()
        }
    }
}
