package app.model

import androidx.annotation.DrawableRes

/**
 * One crop choice of the editor: an id (-1 original, 0 free, else a fixed ratio), its icon and
 * label, and the ratio ratioX:ratioY.
 */
class CropModel(val type: Int, @DrawableRes val icon: Int, val name: String, val ratioX: Int, val ratioY: Int)
