/*
 * Builds a new square bitmap through a shader and a canvas, leaving the input bitmap unchanged.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader

/**
 * Post-processing of the flag bitmaps before they are shown.
 */
object BitmapTools {
    /**
     * Returns the bitmap cropped to a centred circle of its shorter side, or null for an empty
     * bitmap (the caller then keeps its previous image).
     */
    fun process(bitmap: Bitmap): Bitmap? {
        val size = minOf(bitmap.width, bitmap.height)
        // A zero width or height gives size 0 and returns before createBitmap, which rejects a
        // zero size.
        if (size <= 0) return null
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(Matrix().apply {
            // For a 100x60 bitmap, size is 60 and the shader shifts left by 20, so source columns
            // 20 to 79 fill the output.
            setTranslate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f)
        })
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = shader
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // Pixels outside the circle stay transparent in the new ARGB_8888 bitmap.
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }
}
