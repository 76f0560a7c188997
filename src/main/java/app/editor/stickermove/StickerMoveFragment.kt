/*
 * Shows four arrow buttons that move the selected sticker through the host activity's
 * EditorCallback. Each button gets a click listener and a long-click listener, both built with a
 * direction index and this fragment. RepeatRunnable runs on the main-thread handler. It finds
 * which button is still pressed, sends that button's move key to the callback and reposts itself
 * every 100 ms, stopping on the first run that finds no button pressed. The binding lives from
 * onCreateView to onDestroy, and the listener lives from onAttach to onDetach.
 */
package app.editor.stickermove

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
import dagger.hilt.android.AndroidEntryPoint
import unnamed.StickerLongClickListener2
import unnamed.StickerMoveClickListener

/**
 * Fragment with arrow buttons that move the selected sticker;
 * holding a button keeps moving it.
 */
@AndroidEntryPoint
class StickerMoveFragment : HiltStickerFragment() {

    var binding: AdjustDetailsBinding? = null
    /**
     * Null until onAttach and again after onDetach; every move goes through a safe call, so moves
     * are dropped while no callback is set.
     */
    @JvmField var listener: EditorCallback? = null
    /**
     * This handler uses the main looper, so RepeatRunnable runs on the UI thread, where the
     * buttons' pressed state is read.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = AdjustDetailsBinding.inflate(layoutInflater)
        return binding?.root!!
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Direction indices are 0 up, 1 down, 2 right and 3 left, and the long-click listeners
        // below use the same mapping.
        binding!!.txtMoveToUp.setOnClickListener(StickerMoveClickListener(0, this))
        binding!!.txtMoveToDown.setOnClickListener(StickerMoveClickListener(1, this))
        binding!!.txtMoveToRight.setOnClickListener(StickerMoveClickListener(2, this))
        binding!!.txtMoveToLeft.setOnClickListener(StickerMoveClickListener(3, this))

        binding!!.txtMoveToUp.setOnLongClickListener (StickerLongClickListener2(0, this))
        binding!!.txtMoveToDown.setOnLongClickListener (StickerLongClickListener2(1, this))
        binding!!.txtMoveToRight.setOnLongClickListener( StickerLongClickListener2(2, this))
        binding!!.txtMoveToLeft.setOnLongClickListener(StickerLongClickListener2(3, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity does not implement EditorCallback the cast fails, the stack trace is
        // printed and listener stays null.
        try {
            listener = activity as EditorCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A repeat still queued for a held button would otherwise run without the binding.
        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /** Sends the move of the held arrow button again every 100 ms until it is released. */
    inner class RepeatRunnable : Runnable {
        override fun run() {
            // Drops any other queued post of this runnable, so a second post cannot start a
            // parallel chain that moves the sticker twice per tick.
            handler.removeCallbacks(this)
            // Checked in the order up, down, left, right, so if two buttons read as pressed, only
            // the first in that order moves.
            if ((binding?.txtMoveToUp)!!.isPressed) {
                listener?.putValue("DRAWABLE_STICKER_UP", "DRAWABLE_STICKER_UP")
            }else if ((binding?.txtMoveToDown)!!.isPressed) {
                listener?.putValue("DRAWABLE_STICKER_DOWN", "DRAWABLE_STICKER_DOWN")
            }else if ((binding?.txtMoveToLeft)!!.isPressed) {
                listener?.putValue("DRAWABLE_STICKER_LEFT", "DRAWABLE_STICKER_LEFT")
            }else if  ((binding?.txtMoveToRight)!!.isPressed) {
                listener?.putValue("DRAWABLE_STICKER_RIGHT", "DRAWABLE_STICKER_RIGHT")
            }
            else{
                // With no button pressed, returning without reposting ends the repeat.
                return
            }

            handler.postDelayed(this, 100)

        }
    }
}
