package net.mivorio.dev421413.app550358;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utilities for scaling large images.
 */
public final class ImageUtils {

        /**
         * Computes the smallest power-of-2 sample size that can set an image to the requested display dimensions.
         * This method is intended for use when scaling images for display on a GL texture.
         * <p>
         * <i>NOTE</i>: This method will NOT scale images up, only down!
         * @param options The {@link BitmapFactory.Options} containing the dimensions of the image.
         * @param displayWidth The display width of the image.
         * @param displayHeight The display height of the image.
         * @return A sample size guaranteed to provide a scaled-down image that can be loaded into a GL texture.
         */
        private static int computeSampleSize(final BitmapFactory.Options options, final int displayWidth, final int displayHeight) {
                final int bitmapHeight = options.outHeight;
                final int bitmapWidth = options.outWidth;

                // The limits start at 0, so until they are set to positive values both fall back
                // to 1024.
                final int maxTextureHeight = ImageUtils.maxTextureHeight > 0 ? ImageUtils.maxTextureHeight : 1024;
                final int maxTextureWidth = ImageUtils.maxTextureWidth > 0 ? ImageUtils.maxTextureWidth : 1024;
                // The request is capped at the texture limit; a 2048 display width with a 1024
                // texture limit asks for 1024.
                final int requestedWidth = displayWidth > maxTextureWidth ? maxTextureWidth : displayWidth;
                final int requestedHeight = displayHeight > maxTextureHeight ? maxTextureHeight : displayHeight;

                int sampleSize = 1;
                // The sample size doubles until both sides fit, using integer division. A 3000 x
                // 2000 image into 1024 x 1024 fails at 2 (1500) and fits at 4 (750 x 500). If the
                // bounds decode failed, the dimensions are -1 and the result stays 1.
                while (bitmapHeight / sampleSize > requestedHeight || bitmapWidth / sampleSize > requestedWidth) {
                        sampleSize *= 2;
                }

                return sampleSize;
        }
        /**
         * Decodes a stream into a {@link Bitmap} sampled to fit within 1024 x 1024 and the maximum texture size.
         * @param is The stream to decode; it is reset after its bounds have been read.
         * @return The decoded (and possibly sampled) {@link Bitmap} decoded from the stream.
         */
        public static Bitmap decodeSampledBitmap(final InputStream is) {

                final BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the dimensions and allocates no pixels.
                options.inJustDecodeBounds = true;
                // Marked first, so the reset below returns to the image header.
                is.mark(Integer.MAX_VALUE);
                BitmapFactory.decodeStream(is, null, options);

                options.inSampleSize = computeSampleSize(options, 1024, 1024);
                options.inJustDecodeBounds = false;
                try {
                        // The bounds pass consumed the stream, so the stream must support
                        // mark and reset for the second decode to start at the image header. A
                        // failed reset is only logged, and decoding goes ahead.
                        is.reset();
                } catch (final IOException e) {
                        Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
                }

                // BitmapFactory returns null when the data cannot be decoded.
                return BitmapFactory.decodeStream(is, null, options);
        }
        /*
         * GL texture size limits; values of 0 or less fall back to 1024.
         */
        static int maxTextureWidth;
        static int maxTextureHeight;


}
