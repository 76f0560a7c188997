/*
 * Editor panel for picking a background. It binds its layout by hand, gives five option labels and
 * a back button each a BackgroundOptionClickListener, and swaps child fragments into a properties
 * frame. currentTab records which label is highlighted; updateTab moves the highlight, and
 * resetBackgroundTabs and setEnabled clear it. An image returned under request code 123 is loaded
 * with Glide, written to the cache and handed to UCrop, and the listener is told when loading
 * starts and stops. binding is set in onCreateView and dereferenced with !! by most methods, so
 * they must run between onCreateView and onDestroy.
 */
package app.editor.background

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.attrs.AndroidUtils
import app.data.prefs.AppPreferences
import app.editor.model.BackgroundType
import app.binding.ItemDetailBinding
import app.image2.BitmapUtils
import app.listeners.VisibilityListener
import app.ui.empty.EmptyFragment
import unnamed.BackgroundOptionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velnonor.text_on_photo.R
import com.velnonor.text_on_photo.screens.editor.EditorActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Calendar
import javax.inject.Inject

class BackgroundFragment() : BaseHiltFragment(), VisibilityListener {

    @JvmField var layoutId = 0

    /**
     * Also stores the id in arguments under "layoutId", so a copy re-created through the empty
     * constructor gets the same value back in onCreate.
     */
    constructor(layoutId: Int) : this() {
        this.layoutId = layoutId
        arguments = bundleOf("layoutId" to layoutId)
    }

    /**
     * The fragment manager re-creates the fragment through the empty constructor and hands back
     * the arguments that the other constructor stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, so a fragment built with the empty
        // constructor alone fails here; arguments without the key give 0.
        layoutId = requireArguments().getInt("layoutId")
    }

    /**
     * Told to show loading while a picked image is processed; when null, nothing is told.
     */
    @JvmField
    var listener: BackgroundListener? = null
    /**
     * Field-injected; onViewCreated reads the current sticker kind from it to decide whether to
     * reset the tabs.
     */
    @Inject
    lateinit var defaultSharedPref: AppPreferences
    private var visible: Boolean = false
    /**
     * The tab most recently passed to updateTab.
     */
    @JvmField
    var targetTab: BackgroundType = BackgroundType.NONE
    /**
     * The label now coloured active, or NONE after a reset.
     */
    @JvmField
    var currentTab: BackgroundType = BackgroundType.NONE
    /**
     * Set in onCreateView and cleared in onDestroy; methods that use !! on it throw outside that
     * window.
     */
    @JvmField
    var binding: ItemDetailBinding? = null

    /**
     * Both branches end with all four labels back to the normal colour. When visible, IMAGE, COLOR
     * and GRADIENT are reset here and EFFECT by the last line. When not visible,
     * resetBackgroundTabs resets all four, and GALLERY then matches no label in setTabIconColor,
     * so the last line changes nothing.
     */
    override fun setEnabled(visible: Boolean) {
        this.visible = visible
        val activeTab = if (visible) {
            showFragment(EmptyFragment())
            currentTab = BackgroundType.NONE
            // showFragment has just made the frame visible; hiding it afterwards keeps the empty
            // child in place but out of sight.
            binding!!.frameBackgroundProperties.let { lnr ->
                lnr.visibility = View.GONE
            }
            setTabIconColor(BackgroundType.IMAGE, R.color.icon_color)
            setTabIconColor(BackgroundType.COLOR, R.color.icon_color)
            setTabIconColor(BackgroundType.GRADIENT, R.color.icon_color)
            BackgroundType.EFFECT
        } else {
            resetBackgroundTabs()
            BackgroundType.GALLERY
        }
        setTabIconColor(activeTab, R.color.icon_color)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds each view by hand; the id of the first missing view is reported.
        val view = layoutInflater.inflate(R.layout.fragment_background_details, null, false)
        var missingId = R.id.btn_back_icon
        val btnBackIcon = view.findViewById<ImageView>(R.id.btn_back_icon)
        if (btnBackIcon != null) {
            missingId = R.id.frame_backgroundProperties
            val frameBackgroundProperties = view.findViewById<FrameLayout>(R.id.frame_backgroundProperties)
            if (frameBackgroundProperties != null) {
                missingId = R.id.layout_backgroundItem
                val layoutBackgroundItem = view.findViewById<LinearLayout>(R.id.layout_backgroundItem)
                if (layoutBackgroundItem != null) {
                    missingId = R.id.txt_backgroundColor
                    val txtBackgroundColor = view.findViewById<TextView>(R.id.txt_backgroundColor)
                    if (txtBackgroundColor != null) {
                        missingId = R.id.txt_backgroundGallery
                        val txtBackgroundGallery = view.findViewById<TextView>(R.id.txt_backgroundGallery)
                        if (txtBackgroundGallery != null) {
                            missingId = R.id.txt_backgroundGradient
                            val txtBackgroundGradient = view.findViewById<TextView>(R.id.txt_backgroundGradient)
                            if (txtBackgroundGradient != null) {
                                missingId = R.id.txt_backgroundImage
                                val txtBackgroundImage = view.findViewById<TextView>(R.id.txt_backgroundImage)
                                if (txtBackgroundImage != null) {
                                    missingId = R.id.txt_effect_id
                                    val txtEffectId = view.findViewById<TextView>(R.id.txt_effect_id)
                                    if (txtEffectId != null) {
                                        // The cast requires the layout's root to be a
                                        // LinearLayout; any other root throws ClassCastException.
                                        val binding = ItemDetailBinding(
                                            view as LinearLayout,
                                            btnBackIcon,
                                            frameBackgroundProperties,
                                            layoutBackgroundItem,
                                            txtBackgroundColor,
                                            txtBackgroundGallery,
                                            txtBackgroundGradient,
                                            txtBackgroundImage,
                                            txtEffectId
                                        )
                                        this.binding = binding
                                        val root: View = binding.root
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form, so the message names the exact
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as EditorActivity).setToolbarController(this)
        val defaultSharedPreferences = defaultSharedPref
        // Tabs are reset unless the current sticker is "Drawable_Sticker" or "Text Sticker".
        // Either way, the next line then shows an empty child and leaves the frame visible, even
        // though the reset had hidden it.
        if (defaultSharedPreferences.getCurrentSticker() != "Drawable_Sticker" && defaultSharedPreferences.getCurrentSticker() != "Text Sticker") {
            resetBackgroundTabs()
        }
        showFragment(EmptyFragment())
        val binding = binding
        // Every option gets its own BackgroundOptionClickListener, differing only by index:
        // gallery 0, image 1, colour 2, gradient 3, effect 4, back button 5.
        binding!!.txtBackgroundGallery.setOnClickListener(
            BackgroundOptionClickListener(
                0,
                this
            )
        )
        val binding2 = binding
        binding2!!.txtBackgroundImage.setOnClickListener(
            BackgroundOptionClickListener(
                1,
                this
            )
        )
        val binding3 = binding
        binding3!!.txtBackgroundColor.setOnClickListener(
            BackgroundOptionClickListener(
                2,
                this
            )
        )
        val binding4 = binding
        binding4!!.txtBackgroundGradient.setOnClickListener(
            BackgroundOptionClickListener(
                3,
                this
            )
        )
        val binding5 = binding
        binding5!!.txtEffectId.setOnClickListener(
            BackgroundOptionClickListener(
                4,
                this
            )
        )
        val binding6 = binding
        binding6!!.btnBackIcon.setOnClickListener(
            BackgroundOptionClickListener(
                5,
                this
            )
        )
    }

    /**
     * showFragment runs first and makes the frame visible, so the frame must be hidden after it.
     * Setting currentTab to NONE means the next updateTab with any real tab returns false and
     * highlights it, since no label matches NONE.
     */
    fun resetBackgroundTabs() {
        showFragment(EmptyFragment())
        currentTab = BackgroundType.NONE
        binding!!.frameBackgroundProperties.let { lnr ->
            lnr.visibility = View.GONE
        }
        setTabIconColor(BackgroundType.IMAGE, R.color.icon_color)
        setTabIconColor(BackgroundType.COLOR, R.color.icon_color)
        setTabIconColor(BackgroundType.GRADIENT, R.color.icon_color)
        setTabIconColor(BackgroundType.EFFECT, R.color.icon_color)
    }

    /**
     * A null fragment does nothing. Otherwise the child in the frame is replaced with slide
     * animations, and the frame is made visible. commit only schedules the transaction, so the new
     * child is attached later, on the main thread.
     */
    fun showFragment(fragment: Fragment?) {

        fragment?.let {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_up_animation, R.anim.slide_down_animation)
            transaction.replace(R.id.frame_backgroundProperties, fragment)
            transaction.commit()
            val binding = binding
            val v = binding?.frameBackgroundProperties
            v!!.visibility = View.VISIBLE
        }
    }

    override fun setCollapsed(collapsed: Boolean) {}

    /**
     * Only IMAGE, COLOR, GRADIENT and EFFECT map to labels; any other value, such as NONE or
     * GALLERY, changes nothing. requireContext means the fragment must be attached.
     */
    fun setTabIconColor(tab: BackgroundType, colorId: Int) {
        val textView = when (tab) {
            BackgroundType.IMAGE -> {
                this.binding!!.txtBackgroundImage
            }
            BackgroundType.COLOR -> {
                this.binding!!.txtBackgroundColor
            }
            BackgroundType.GRADIENT -> {
                this.binding!!.txtBackgroundGradient
            }
            BackgroundType.EFFECT -> {
                this.binding!!.txtEffectId
            }
            else -> null
        }
        textView?.let {
            AndroidUtils.setTextColorRes(it, requireContext(), colorId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Loading is switched on for every result. It is switched off on the else branch, when the
        // load fails or once the crop screen has been started.
        this.listener?.setLoading(true)

        // Any other request code, and a cancelled pick, end in the else branch, which only
        // switches loading off.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val selectedImageUri: Uri? = data?.data
            val glide = Glide.with(requireContext()).asBitmap()
            glide.load(selectedImageUri)
            glide.run {
                // The request asks for 2000 by 2000, while the target is built with
                // Integer.MIN_VALUE, Glide's original-size marker.
                override(2000, 2000)
            }.into(object : CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bitmap = resource
                    // The bitmap is written to the cache, and its file Uri becomes UCrop's source,
                    // since UCrop works from a Uri rather than a bitmap.
                    val imagePath = BitmapUtils.instance.saveBitmapToCache(requireContext(), bitmap)
                    val imageFile = File(imagePath)
                    val imageUri = Uri.fromFile(imageFile)

                    imageUri?.let { uri ->
                        val dateStamp = Calendar.getInstance().timeInMillis.toString()
                        val cropFileName = "${dateStamp}_Crop.png"
                        val destinationUri = Uri.fromFile(File(requireActivity().cacheDir, cropFileName))
                        val uCrop = UCrop.of(uri, destinationUri)
                        val context = requireContext()
                        val options = UCrop.Options().apply {
                            // JPEG-style quality on a 0 to 100 scale for the cropped output.
                            setCompressionQuality(90)
                            setCropGridColor(ContextCompat.getColor(context, R.color.white))
                            setStatusBarColor(ContextCompat.getColor(context, R.color.status_bar_color))
                            setToolbarColor(ContextCompat.getColor(context, R.color.bar_color))
                            setHideBottomControls(false)
                            setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white))
                            setActiveControlsWidgetColor(ContextCompat.getColor(context, R.color.colorActive))
                        }
                        uCrop.withOptions(options)
                        // Starting from the activity means UCrop's result goes to the activity's
                        // onActivityResult, not to this fragment.
                        uCrop.start(requireActivity())
                        // Loading ends once the crop screen has been launched, not when cropping
                        // finishes.
                        listener?.setLoading(false)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load ends loading without opening the crop screen.
                    listener?.setLoading(false)
                }
            })
        }
        else {
            this.listener?.setLoading(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Views are released here, after which every !! access to binding throws.
        binding = null
    }

    companion object {
        @JvmStatic
        fun updateTab(backgroundFragment: BackgroundFragment, backgroundType: BackgroundType): Boolean {
            backgroundFragment.targetTab = backgroundType
            val backgroundType2 = backgroundFragment.currentTab
            if (backgroundFragment.targetTab == backgroundType2) {
                return true
            }
            backgroundFragment.setTabIconColor(backgroundType2, R.color.icon_color)
            backgroundFragment.setTabIconColor(backgroundFragment.targetTab, R.color.colorActive)
            backgroundFragment.currentTab = backgroundFragment.targetTab
            return false
        }

    }

    /**
     * setLoading is called with true when an activity result arrives and with false when the crop
     * screen opens or the load ends without one.
     */
    interface BackgroundListener {
        fun setLoading(loading: Boolean)

        fun setInteractive(interactive: Boolean)
    }
}
