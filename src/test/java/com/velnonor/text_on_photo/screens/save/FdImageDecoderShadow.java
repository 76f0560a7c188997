/*
 * Lets ImageDecoder open file descriptors in tests on API 31 and up by decoding them as a stream,
 * which the save-screen tests need to show the saved picture.
 */
package com.velnonor.text_on_photo.screens.save;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Fills a gap in Robolectric's default (legacy) graphics: from API 31 ImageDecoder opens a file
 * descriptor through nCreate(fd, length, ...), which the legacy shadow lacks (it returns null), so
 * ImageView.setImageURI with a file or content Uri fails. Decodes it as a stream, as the legacy shadow can.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class FdImageDecoderShadow extends ShadowImageDecoder {

    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        // The length and animation flag are ignored; the 8192-byte array is the scratch buffer the
        // stream decode reads through.
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], src);
    }
}
