/*
 * Bitmap extensions that mirror or rotate by building a Matrix and copying the source through it
 * into a new bitmap, plus a wrapper for call form.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.flipHorizontal(): Bitmap {
    val matrix = Matrix().apply {
        // Scales x by -1 about the centre; integer division rounds the half down, so width 5 gives
        // pivot 2.0.
        postScale(-1f, 1f, (width / 2).toFloat(), (height / 2).toFloat())
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}

fun Bitmap.flipVertical(): Bitmap {
    val matrix = Matrix().apply {
        postScale(1f, -1f, (width / 2).toFloat(), (height / 2).toFloat())
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}

fun Bitmap.rotate(degrees: Float): Bitmap {
    // Zero returns the same instance, not a copy, so callers cannot assume a new bitmap.
    if (degrees == 0f) return this
    val matrix = Matrix().apply {
        postRotate(degrees)
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}

/**
 * The extensions above in call form, BitmapUtils.x(bitmap, ...).
 */
object BitmapUtils {
    fun flipHorizontal(bitmap: Bitmap) = bitmap.flipHorizontal()

    fun flipVertical(bitmap: Bitmap) = bitmap.flipVertical()

    fun rotate(bitmap: Bitmap, degrees: Float) = bitmap.rotate(degrees)
}
