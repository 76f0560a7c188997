/*
 * Offers four arrow buttons that send TEXT_STICKER move events to the hosting activity. Each
 * button gets a click listener and a long-click listener that carry its direction index.
 * MoveRunnable, posted on the main-thread handler, keeps sending the matching event while a button
 * stays pressed. Handler callbacks and the binding are cleared in onDestroy, and the activity is
 * kept as an EditorCallback from attach to detach.
 */
package app.ui.gallery.di

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AdjustDetailsBinding
import app.listeners.EditorCallback
import unnamed.StickerLongClickListener
import unnamed.StickerMoveClickListener2

class TextMoveFragment : ImageFragmentBase(){

    @JvmField
    var binding: AdjustDetailsBinding? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var activityListener: EditorCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = AdjustDetailsBinding.inflate(layoutInflater).also { binding = it }
        return binding!!.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Direction indices are 0 up, 1 down, 2 right and 3 left, and the click and long-click
        // listeners share them.
        binding!!.txtMoveToUp.setOnClickListener(StickerMoveClickListener2(0, this))
        binding!!.txtMoveToDown.setOnClickListener(StickerMoveClickListener2(1, this))
        binding!!.txtMoveToRight.setOnClickListener(StickerMoveClickListener2(2, this))
        binding!!.txtMoveToLeft.setOnClickListener(StickerMoveClickListener2(3, this))


        binding!!.txtMoveToUp.setOnLongClickListener(
            StickerLongClickListener(
                0,
                this
            )
        )
        binding!!.txtMoveToDown.setOnLongClickListener(
            StickerLongClickListener(
                1,
                this
            )
        )
        binding!!.txtMoveToRight.setOnLongClickListener(
            StickerLongClickListener(
                2,
              this
            )
        )
        binding!!.txtMoveToLeft.setOnLongClickListener(
            StickerLongClickListener(
                3,
                this
            )
        )


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not an EditorCallback leaves the listener null, so move events are
            // silently skipped.
            activityListener =
                activity as EditorCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A repeat still queued for a held button would otherwise run without the binding.
        mainHandler.removeCallbacksAndMessages(null)
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        activityListener = null
    }

    // Repeats the move of the pressed button every 100 ms while it stays pressed.
    inner class MoveRunnable : Runnable {
        public override fun run() {
            // Removing any queued copies of this runnable first keeps a single repeat chain, even
            // if it was posted more than once.
            mainHandler.removeCallbacks(this)
            // Buttons are checked in the order up, down, left, right, so when several are pressed
            // only the first sends its event. Once none is pressed, nothing is reposted and the
            // repeating stops.
            if (binding!!.txtMoveToUp.isPressed) {
                activityListener?.putValue("TEXT_STICKER_UP", "TEXT_STICKER_UP")
                // The runnable is reposted even when activityListener is null, so the loop keeps
                // running until the button is released.
                mainHandler.postDelayed(this, 100)
            } else if (binding!!.txtMoveToDown.isPressed) {
                activityListener?.putValue("TEXT_STICKER_DOWN", "TEXT_STICKER_DOWN")
                mainHandler.postDelayed(this, 100)
            } else if (binding!!.txtMoveToLeft.isPressed) {
                activityListener?.putValue("TEXT_STICKER_LEFT", "TEXT_STICKER_LEFT")
                mainHandler.postDelayed(this, 100)
            } else if (binding!!.txtMoveToRight.isPressed) {
                activityListener?.putValue("TEXT_STICKER_RIGHT", "TEXT_STICKER_RIGHT")
                mainHandler.postDelayed(this, 100)
            }
        }
    }
}
