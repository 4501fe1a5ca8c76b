/*
 * Wraps reflective access to two hidden View members, plus a few file and asset helpers. Each
 * instance method looks up its reflective member on its first call and caches it, with a fetched
 * flag, in companion fields shared by every instance. Later calls reuse that member, or do nothing
 * if the lookup failed. The companion helpers either prepare a directory and return a File inside
 * it, or read an asset through the Context's AssetManager as a Bitmap or a single string,
 * returning null on failure.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class AssetViewUtils {

    /**
     * Sets the view's frame through the non-public setFrame(int,int,int,int), found by reflection;
     * if that method cannot be found, the call does nothing.
     */
    fun setViewFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameMethodFetched) {
            try {
                setFrameMethod = View::class.java.getDeclaredMethod(
                    "setFrame",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                setFrameMethod!!.isAccessible = true
            } catch (ex: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", ex)
            }
            // The flag is set even when the lookup failed, so a missing method is not searched for
            // again on every call.
            setFrameMethodFetched = true
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod!!.invoke(view, left, top, right, bottom)
            } catch (ignored: IllegalAccessException) {
                // Failed to set frame.
            } catch (ex: InvocationTargetException) {
                // Exceptions thrown inside setFrame itself are unwrapped and rethrown unchecked,
                // keeping the original cause.
                throw RuntimeException(ex.cause)
            }
        }
    }

    /**
     * Writes the visibility bits straight into mViewFlags instead of calling setVisibility.
     */
    fun setViewVisibility(view: View, visibility: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (ex: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        if (viewFlagsField != null) {
            try {
                val viewFlags = viewFlagsField!!.getInt(view)
                // Clear the visibility bits (0xC), then apply the new value.
                val newFlag = viewFlags and 0xC.inv() or visibility
                viewFlagsField!!.setInt(view, newFlag)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    companion object {
        @JvmField
        var viewFlagsField: Field? = null
        @JvmField
        var setFrameMethod: Method? = null
        @JvmField
        var viewFlagsFieldFetched = false
        @JvmField
        var setFrameMethodFetched = false

        /**
         * Returns dirPath/name.temp, so name "log" gives "log.temp". A regular file at dirPath is
         * deleted and the directory is created, but the returned file itself is not created.
         */
        @JvmStatic
        fun getTempFile(dirPath: String?, name:String?):File{
            // 建立临时文件
            val dirFile = File(dirPath)
            if (dirFile.isFile) {
                dirFile.delete()
            }
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            val tmpFile = File(dirFile, "$name.temp")
            return tmpFile
        }
        /**
         * Prepares the directory the same way as getTempFile, but returns the file under name with
         * no suffix added.
         */
        @JvmStatic
        fun getFileInDir(dirPath: String?, name:String?):File{
            val dirFile = File(dirPath)
            if (dirFile.isFile) {
                dirFile.delete()
            }
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            val tmpFile = File(dirFile, name)
            return tmpFile
        }
        /**
         * Returns null if the asset cannot be opened or BitmapFactory cannot decode it; the stream
         * is closed in finally either way.
         */
        @JvmStatic
        fun loadBitmapFromAssets(context: Context, fileName: String): Bitmap? {
            var icon: Bitmap? = null
            var inputStream: InputStream? = null
            try {
                inputStream = context.assets.open(fileName)
                icon = BitmapFactory.decodeStream(inputStream) //解码输入流到图形文件
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(
                    AssetViewUtils::class.java.name, "从assets目录中获取Image失败("
                            + fileName + "): " + e.message
                )
            } finally {
                inputStream?.close()
            }
            return icon
        }
        /**
         * readLine drops line terminators and lines are joined with nothing between them, so an
         * asset "a\nb" yields "ab". An empty asset yields "", and any failure yields null.
         */
        @JvmStatic
        fun readTextFromAssets(context: Context, fileName: String): String? {
            var result:String? = null
            try {
                val stringBuilder = StringBuilder()
                context.assets.open(fileName).use { `is` ->
                    InputStreamReader(`is`).use { isr ->
                        BufferedReader(
                            isr
                        ).use { bufReader ->
                            var line: String?
                            while (bufReader.readLine().also { line = it } != null) {
                                stringBuilder.append(line)
                            }
                        }
                    }
                }
                result = stringBuilder.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(
                    AssetViewUtils::class.java.name, "从assets目录中获取Json失败("
                            + fileName + "): " + e.message
                )
            }

            return result
        }
    }
}
