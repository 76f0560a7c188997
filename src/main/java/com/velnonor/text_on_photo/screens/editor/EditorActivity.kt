/*
 * Runs a photo editor screen that puts text and drawable stickers on a canvas over a background
 * image, which comes from the launch extras or from a UCrop result. Canvas, text input, detail
 * fragments, layer adapter and background picker events all come back to the activity. It routes
 * them to the canvas, the shared preferences, the view model and the canvas's actionHistory.
 * Detail fragments are swapped into editor_frame while the bottom bar is hidden, and the frame is
 * closed again when a tool or selection ends. After each add, hide/restore or reorder,
 * refreshLayerList rebuilds the layer list from the canvas so the adapter and layer icon match it.
 */
package com.velnonor.text_on_photo.screens.editor

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.data.prefs.AppPreferences
import app.binding.StickerEditorBinding
import app.textpicker.ExitDialog
import app.textpicker.LoadingDialog
import app.image.StickerTextInput
import app.listeners.EditorCallback
import app.listeners.StickerTextListener
import app.listeners.VisibilityListener
import app.editor.background.BackgroundFragment
import app.editor.inject.EditorActivityBase
import app.adapter.item.LayerAdapter
import app.ornament.di.OrnamentDetailsFragment
import app.ornament.sticker.StickerItemFragment
import app.ui.text.di.TextDetailsFragment
import app.ui.drawable.DrawableItem
import app.ui.drawable.TextDrawable
import app.ui.drawable.TransformableDrawable
import app.ui.edit.EditAction
import app.lib.sticker.ui.listener.OnStickerOperationListener
import app.attrs.AndroidUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.velnonor.text_on_photo.R
import com.yalantis.ucrop.UCrop

import javax.inject.Inject

import unnamed.EditorClickListener

/**
 * Implements every listener interface its collaborators report through, so all editor events
 * arrive at this one object.
 */
class EditorActivity : EditorActivityBase(),
    OnStickerOperationListener,
    StickerTextListener,
    TextDetailsFragment.Listener,
    StickerItemFragment.Listener,
    LayerAdapter.LayerListener,
    OrnamentDetailsFragment.ToolToggleListener,
    BackgroundFragment.BackgroundListener,
    EditorCallback {

    /**
     * Activity-scoped view model; saveState is called after stickers are added, after new text
     * input and in onDestroy.
     */
    val viewModel: EditorViewModel by viewModels()
    lateinit var binding: StickerEditorBinding

    /**
     * The three detail fragments are built once in onCreate with the screen width and reused by
     * every showFragment call.
     */
    lateinit var textDetailsFragment: TextDetailsFragment

    lateinit var ornamentDetailsFragment: OrnamentDetailsFragment

    lateinit var backgroundDetailsFragment: BackgroundFragment

    @Inject
    lateinit var layerAdapter: LayerAdapter

    @Inject
    lateinit var defaultSharedPref: AppPreferences

    private var arguments: Bundle? = null
    private var screenWidth = 0
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Extra canvas height in pixels below the image, from AndroidUtils.toPixels(len + 250); for
     * len 50 that is toPixels(300f). onActivityResult reuses it when it resizes the canvas.
     */
    private var canvasOffset = 0f

    private var stickerLength = 0f
    /**
     * Last sticker passed to onStickerClicked; updateOldSticker casts it to TextDrawable, so it
     * must hold a text sticker when that callback arrives.
     */
    private var selectedSticker: TransformableDrawable? = null
    private var cropUri: Uri? = null
    /**
     * Public and nullable; every use goes through ?., so toolbar calls do nothing until
     * setToolbarController runs.
     */
    @JvmField var toolbarController: VisibilityListener? = null
    /**
     * Reset to false whenever refreshLayerList finds no visible layers.
     */
    @JvmField var layersVisible = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * Stickers that are neither dirty nor invisible, in canvas order; replaced by a new list on
     * each refresh.
     */
    lateinit var stickerLayers: MutableList<TransformableDrawable>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.Theme_TextOnPhoto)
        binding = StickerEditorBinding
            .inflate(layoutInflater)
        setContentView(binding.root)
        // Screen width in pixels, handed to each detail fragment's constructor.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        arguments = intent.extras
        textDetailsFragment = TextDetailsFragment(screenWidth)
        ornamentDetailsFragment = OrnamentDetailsFragment(screenWidth)
        backgroundDetailsFragment = BackgroundFragment(screenWidth)
        val bundle = arguments
        // With extras present, height, width and len must all be there with these types, because
        // the casts are non-nullable; crop may be missing.
        if (bundle != null) {
            cropUri = bundle.get("crop") as Uri?
            imageHeight = bundle.get("height") as Int
            imageWidth = bundle.get("width") as Int
            stickerLength = bundle.get("len") as Float
            canvasOffset = AndroidUtils.toPixels(this, stickerLength + 250f)
            // Sizes the canvas to the image plus canvasOffset; requestLayout and invalidate make
            // the new size take effect in measuring and drawing.
            with(binding.viewEditorCanvasId) {
                dynamicHeight = imageHeight
                dynamicWidth = imageWidth
                extraHeight = canvasOffset
                requestLayout()
                invalidate()
            }
            binding.viewEditorCanvasId.setOnStickerOperationListener(this@EditorActivity)
        }
        if (cropUri != null) {
            // Decodes the whole image; use closes the stream even if decoding throws.
            val sourceBitmap = contentResolver.openInputStream(cropUri!!).use(
                BitmapFactory::decodeStream

            )
            // The bitmap goes to the canvas 500 ms later through the current thread's looper, not
            // at once; with no looper it is never applied.
            val ll = Looper.myLooper()?.let { Handler(it) }
            ll?.postDelayed({
                binding.viewEditorCanvasId.applyStickerProperty(
                    "CANVAS_BACKGROUND_IMAGE",
                    sourceBitmap
                )
            }, 500)
        }

        toolbarController?.setEnabled(false)
        toolbarController?.setCollapsed(false)

        binding.viewEditorCanvasId.setOnStickerOperationListener(this)

        with(binding.editorLayerView) {
            adapter = layerAdapter
            setHasFixedSize(true)
        }

        // Starts empty so the field is set before any refreshLayerList call.
        stickerLayers = mutableListOf()
        textDetailsFragment.listener = this
        ornamentDetailsFragment.listener = this
        backgroundDetailsFragment.listener = this

        layerAdapter.listener = this
        loadingDialog = LoadingDialog()

        // Each control gets its own EditorClickListener, built with a distinct integer and this
        // activity.
        binding.counterText.setOnClickListener(EditorClickListener(0, this))
        binding.subtitleText.setOnClickListener(EditorClickListener(1, this))
        binding.titleText.setOnClickListener(EditorClickListener(2, this))
        binding.imgEditorLayerId.setOnClickListener(EditorClickListener(3, this))
        binding.imgEditorRedoId.setOnClickListener(EditorClickListener(4, this))
        binding.imgEditorUndoId.setOnClickListener(EditorClickListener(5, this))
        binding.iconView.setOnClickListener(EditorClickListener(6, this))
        binding.toolbar.setNavigationOnClickListener(EditorClickListener(7, this))
    }

    /**
     * Greys the redo icon on every click; only a TextDrawable opens the text input dialog, seeded
     * with its current text.
     */
    override fun onStickerClicked(sticker: TransformableDrawable) {
        binding.imgEditorRedoId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_redo_grey
            )
        )
        if (sticker is TextDrawable) {
            toolbarController?.setEnabled(false)
            toolbarController?.setCollapsed(true)
            defaultSharedPref.setCurrentSticker("Text Sticker")
            defaultSharedPref.setCurrentText(sticker.text)
            // Opens the text input for editing the existing sticker
            val textInput = StickerTextInput(supportFragmentManager, sticker.text, "Old_Sticker")
            textInput.listener = this
            textInput.showInputDialog()
        }
        // Set for every sticker type, after the dialog has been opened.
        selectedSticker = sticker
    }

    /**
     * An empty path does nothing beyond the toolbar, preference and undo-icon updates.
     */
    override fun onStickerSelected(stickerPath: String) {
        toolbarController?.setEnabled(true)
        toolbarController?.setCollapsed(false)
        defaultSharedPref.setCurrentSticker("Drawable_Sticker")
        binding.imgEditorUndoId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_undo
            )
        )
        if (stickerPath.isNotEmpty()) {
            // Glide loads at original size on its own schedule, so the sticker is added later,
            // inside onResourceReady.
            Glide.with(this).asDrawable().load(Uri.parse(stickerPath))
                .into(object : CustomTarget<Drawable>(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
                ) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The loaded drawable is wrapped as a DrawableItem, added, saved and then
                        // shown in the layer list.
                        binding.viewEditorCanvasId.addSticker(
                            DrawableItem(resource)
                        )
                        viewModel.saveState()
                        refreshLayerList()
                        binding.imgEditorLayerId.setImageDrawable(
                            ContextCompat.getDrawable(
                                applicationContext,
                                R.drawable.ic_layers_white
                            )
                        )
                    }

                    // The target keeps no reference to the drawable, so there is nothing to
                    // release here.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Adds the new text sticker, opens the text details fragment, saves state and refreshes
     * layers; no history entry is recorded for the add.
     */
    override fun onStickerCreated(sticker: TextDrawable) {
        toolbarController?.setEnabled(false)
        toolbarController?.setCollapsed(true)
        defaultSharedPref.setCurrentSticker("Text Sticker")
        binding.imgEditorUndoId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_undo
            )
        )
        binding.imgEditorRedoId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_redo_grey
            )
        )
        binding.viewEditorCanvasId.addSticker(sticker)
        showFragment(
            textDetailsFragment
        )
        viewModel.saveState()
        refreshLayerList()
        binding.imgEditorLayerId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_layers_white
            )
        )
    }

    /**
     * The response depends on the sticker type; stickers that are neither text nor DrawableItem
     * only get the undo icon change.
     */
    override fun onStickerSelected(sticker: TransformableDrawable) {
        binding.imgEditorUndoId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_undo
            )
        )
        if (sticker is TextDrawable) {
            toolbarController?.setEnabled(false)
            toolbarController?.setCollapsed(true)
            defaultSharedPref.setCurrentSticker("Text Sticker")
            defaultSharedPref.setCurrentText(sticker.text)
            // The frame is hidden here and then made visible again by showFragment.
            binding.editorFrame.setVisibility(View.GONE)
            showFragment(
                textDetailsFragment
            )
            viewModel.saveTextSticker(sticker)
        } else if (sticker is DrawableItem) {
            toolbarController?.setEnabled(true)
            toolbarController?.setCollapsed(false)
            defaultSharedPref.setCurrentText("INPUT TEXT")
            defaultSharedPref.setCurrentSticker("Drawable_Sticker")
            showFragment(
                ornamentDetailsFragment
            )
            // The item's alpha is passed to the view model's drawables selection.
            viewModel.drawables.select(sticker.alpha)
        }
    }

    /**
     * Applies edited text to selectedSticker and records it as an undoable TEXT_REPLACE.
     */
    override fun updateOldSticker(inputText: String) {
        defaultSharedPref.setCurrentSticker("Text Sticker")
        defaultSharedPref.setCurrentText(inputText)
        toolbarController?.setEnabled(false)
        toolbarController?.setCollapsed(true)
        binding.imgEditorRedoId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_redo_grey
            )
        )
        // A null or non-text selectedSticker makes this cast throw.
        val sticker = selectedSticker as TextDrawable
        // Kept before setText, so the undo list holds the text as it was before the edit.
        val oldText = sticker.text
        sticker.setText(inputText)
        viewModel.saveTextSticker(selectedSticker as TextDrawable)
        binding.viewEditorCanvasId.invalidate()
        showFragment(
            textDetailsFragment
        )
        // The index is the handling sticker's position in stickers, or -1; changing the text at
        // index 2 from "Hi" to "Hello" records (2, TEXT_REPLACE, ["Hi"], ["Hello"]).
        recordHistory(
            binding.viewEditorCanvasId.handlingSticker?.let { binding.viewEditorCanvasId.stickers.indexOf(it) } ?: -1, EditAction.TEXT_REPLACE,
            arrayListOf(oldText),
            arrayListOf(inputText)
        )
    }

    /**
     * Only updates the toolbar, preferences and redo icon and saves state; the sticker itself is
     * added in onStickerCreated.
     */
    override fun updateNewSticker(inputText: String) {
        toolbarController?.setEnabled(false)
        toolbarController?.setCollapsed(true)
        defaultSharedPref.setCurrentSticker("Text Sticker")
        defaultSharedPref.setCurrentText(inputText)
        binding.imgEditorRedoId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_redo_grey
            )
        )
        viewModel.saveState()
    }

    /**
     * Clears the current sticker to null, resets the text to "INPUT TEXT", closes the detail frame
     * and shows the bottom bar.
     */
    override fun onNothingSelected() {
        toolbarController?.setEnabled(false)
        toolbarController?.setCollapsed(false)
        defaultSharedPref.setCurrentSticker(null)
        defaultSharedPref.setCurrentText("INPUT TEXT")
        binding.imgEditorRedoId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_redo_grey
            )
        )
        binding.editorFrame.setVisibility(View.GONE)
        binding.layoutEditorBottomId.setVisibility(View.VISIBLE)
    }
    /**
     * isOnDisplay is not read; the frame is closed in every case.
     */
    override fun onToolToggled(isOnDisplay: Boolean) {
        binding.editorFrame.setVisibility(View.GONE)
        binding.layoutEditorBottomId.setVisibility(View.VISIBLE)
    }


    /**
     * Fragments report property edits here with their undo and redo values, which are forwarded to
     * the history.
     */
    override fun applyOptions(tags: EditAction, undo: ArrayList<Any>, redo: ArrayList<Any>) {
        // With no sticker selected (its layer deleted, say) there is nothing to record.
        binding.viewEditorCanvasId.handlingSticker ?: return
        recordHistory(
            binding.viewEditorCanvasId.handlingSticker?.let { binding.viewEditorCanvasId.stickers.indexOf(it) } ?: -1,
            tags,
            undo,
            redo
        )
    }

    /**
     * Forwards the tag and value to the canvas, which applies them; no history entry is made here,
     * as applyOptions handles that separately.
     */
    override fun <T : Any> putValue(tag: String, objects: T) {
        binding.imgEditorRedoId.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_redo_grey
            )
        )
        binding.viewEditorCanvasId.applyStickerProperty(
            tag,
            objects
        )
    }


    /**
     * Record an action in the history of the CanvasView.
     *
     * @param index the index of the sticker. -1 is used if no sticker is being handled.
     * @param tags the tag of the edit action
     * @param bgParam the values restored on undo
     * @param stickerParam the values applied on redo
     */
    private fun recordHistory(
        index: Int,
        tags: EditAction,
        bgParam: ArrayList<Any>,
        stickerParam: ArrayList<Any>
    ) {
        binding.viewEditorCanvasId.actionHistory.record(index, tags, bgParam, stickerParam)
    }

    /**
     * Replace the fragments inside the activity
     *
     * @param fragment fragment to replace
     */
    fun showFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        // replace keeps at most one detail fragment in editor_frame; commit runs asynchronously.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_right, R.anim.slide_left)
        transaction.replace(R.id.editor_frame, fragment)
        transaction.commit()
        binding.editorFrame.setVisibility(View.VISIBLE)
        // INVISIBLE keeps the bottom bar's layout space, unlike GONE.
        binding.layoutEditorBottomId.setVisibility(View.INVISIBLE)
    }

    /**
     * Rebuilds stickerLayers from the canvas; for stickers [A, B(dirty), C] it yields [A, C].
     */
    fun refreshLayerList() {
        val list = binding.viewEditorCanvasId.stickerArrayList
        stickerLayers = mutableListOf()
        for (drawableItem in list) {
            if (!drawableItem.dirty && drawableItem.visible) {
                stickerLayers.add(drawableItem)
            }
        }
        // With no layers left the current sticker is cleared, the toolbar reset, the layer card
        // hidden and layersVisible set to false.
        if (stickerLayers.isEmpty()) {
            defaultSharedPref.setCurrentSticker(null)
            toolbarController?.setEnabled(false)
            toolbarController?.setCollapsed(false)
            binding.imgEditorLayerId.setImageDrawable(
                ContextCompat.getDrawable(applicationContext, R.drawable.ic_layers)
            )
            // Both branches give the adapter the freshly built list and redraw it in full.
            layerAdapter.setLayers(stickerLayers)
            layerAdapter.notifyDataSetChanged()
            binding.cardView.visibility = View.GONE
            layersVisible = false
        } else {
            binding.imgEditorLayerId.setImageDrawable(
                ContextCompat.getDrawable(applicationContext, R.drawable.ic_layers_white)
            )
            layerAdapter.setLayers(stickerLayers)
            layerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Toggling dirty hides or restores a layer; the index found in stickerArrayList is used on
     * stickers, so both lists must share order.
     */
    override fun onLayerSelected(sticker: TransformableDrawable) {
        val list = binding.viewEditorCanvasId.stickerArrayList
        val index = list.size
        for (j in 0 until index) {
            if (list[j] == sticker) {
                binding.viewEditorCanvasId.run {
                    // Deselects the sticker first, so the canvas does not keep handling a hidden
                    // one.
                    if (stickers[j] == handlingSticker) {
                        handlingSticker = null
                    }
                    stickers[j].dirty = !stickers[j].dirty
                    // Recorded after the toggle: undo holds the old state and redo the new, so
                    // hiding sticker 1 records (1, DELETE, [false], [true]).
                    actionHistory.record(
                        j,
                        EditAction.DELETE,
                        arrayListOf(!stickers[j].dirty),
                        arrayListOf(stickers[j].dirty)
                    )
                    invalidate()
                }
            }
        }
        refreshLayerList()
    }

    /**
     * Swaps the sticker with the one above it; for the last sticker nothing changes, but the loop
     * still stops.
     */
    override fun onLayerMoveUp(position: Int, sticker: TransformableDrawable) {
        val list = binding.viewEditorCanvasId.stickerArrayList
        val index = list.size
        for (j in 0 until index) {
            if (list[j] == sticker) {
                if (j + 1 < list.size) {
                    binding.viewEditorCanvasId.run {
                        val sticker = stickers[j]
                        val other = stickers[j + 1]
                        // The removeAt/add pairs perform the swap; with [A,B,C] and j=0 the list
                        // goes [A,C], [A,A,C], [A,C] and ends as [B,A,C].
                        stickers.removeAt(j + 1)
                        stickers.add(j + 1, sticker)
                        stickers.removeAt(j)
                        stickers.add(j, other)
                        // Recorded under the lower index j, with undo [j, j+1] and redo [j+1, j].
                        actionHistory.record(
                            j,
                            EditAction.SWAP,
                            arrayListOf(j, j + 1),
                            arrayListOf(j + 1, j)
                        )
                        invalidate()
                    }
                    refreshLayerList()
                }
                break
            }
        }
    }

    /**
     * Swaps the sticker with the one below it; j > 0 is part of the match, so the first sticker is
     * never moved.
     */
    override fun onLayerMoveDown(position: Int, sticker: TransformableDrawable) {
        val list = binding.viewEditorCanvasId.stickerArrayList
        val index = list.size
        for (j in 0 until index) {
            if (list[j] == sticker && j > 0) {
                binding.viewEditorCanvasId.run {
                    val sticker = stickers[j]
                    val other = stickers[j - 1]
                    // With [A,B,C] and j=2 the list goes [A,C], [A,C,C], [A,C] and ends as
                    // [A,C,B]; the history gets (2, SWAP, [2,1], [1,2]).
                    stickers.removeAt(j - 1)
                    stickers.add(j - 1, sticker)
                    stickers.removeAt(j)
                    stickers.add(j, other)
                    actionHistory.record(
                        j,
                        EditAction.SWAP,
                        arrayListOf(j, j - 1),
                        arrayListOf(j - 1, j)
                    )
                    invalidate()
                }
                refreshLayerList()
                break
            }
        }
    }

    /**
     * Setter for the same public toolbarController field.
     */
    fun setToolbarController(listener: VisibilityListener) {
        this.toolbarController = listener
    }

    /**
     * Only true closes the detail frame; false leaves the layout as it is.
     */
    override fun onPropertiesToggled(sticker: Boolean) {
        if (sticker) {
            binding.editorFrame.setVisibility(View.GONE)
            binding.layoutEditorBottomId.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The same LoadingDialog instance is shown and dismissed, without a tag.
     */
    override fun setLoading(load: Boolean) {
        if (load) {
            loadingDialog?.show(
                supportFragmentManager, null
            )
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * The flag is not read; the frame is always closed and the bottom bar shown.
     */
    override fun setInteractive(interactive: Boolean) {
        binding.editorFrame.setVisibility(View.GONE)
        binding.layoutEditorBottomId.setVisibility(View.VISIBLE)
    }

    /**
     * super is not called, so back always opens the exit dialog instead of closing the activity.
     */
    override fun onBackPressed() {
        ExitDialog().show(
            supportFragmentManager,
            "Exit_Dialog"
        )
    }

    /**
     * Handles only a successful UCrop result that carries an output Uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                val resultUri = UCrop.getOutput(data)
                if (resultUri != null) {
                    try {
                        // Read only the size of the cropped image
                        val options = BitmapFactory.Options()
                        // Decodes only the bounds, so the size is read without loading pixels; on
                        // an exception the previous width and height are kept.
                        options.inJustDecodeBounds = true
                        val inputStream = contentResolver.openInputStream(resultUri)
                        BitmapFactory.decodeStream(inputStream, null, options)
                        inputStream?.close()
                        imageWidth = options.outWidth
                        imageHeight = options.outHeight
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Second, full decode of the cropped image.
                    val sourceBitmap = contentResolver.openInputStream(resultUri).use(
                        BitmapFactory::decodeStream
                    )
                    // Resizes the canvas to the new image while keeping the canvasOffset from
                    // launch.
                    with(binding.viewEditorCanvasId) {
                        dynamicHeight = imageHeight
                        dynamicWidth = imageWidth
                        extraHeight = canvasOffset
                        requestLayout()
                        invalidate()
                    }
                    // Sets the image on the canvas directly, with no 500 ms delay as in onCreate.
                    binding.viewEditorCanvasId.setBackgroundImage(sourceBitmap)
                }
            }
        }
    }

    /**
     * Drops the selected sticker reference and saves the view model state as the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectedSticker = null
        viewModel.saveState()
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Static accessor for Java callers; binding is lateinit, so this throws until onCreate has
         * run.
         */
        @JvmStatic
        fun requireBinding(activity: EditorActivity) = activity.binding
    }
}
