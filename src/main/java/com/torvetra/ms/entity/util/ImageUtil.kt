package com.torvetra.ms.entity.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.UUID

fun getRandomString(): String {
    // This gives 32 hex characters with no dashes, usable as a file name.
    return UUID.randomUUID().toString().replace("-", "")
}

/**
 * Downloads the image into the cache folder and returns its file Uri, or null when the download
 * fails. The caller deletes the file (uri.path) when done with it.
 */
suspend fun downloadImageToLocal(context: Context, imageUrl: String): Uri? {
    return withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(imageUrl).build()
            // use closes the response on every path, including the early return of null.
            OkHttpClient().newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.e("http_err", response.toString())
                    return@withContext null
                }
                // The name always ends in .png, whatever the server sent.
                val file = File(context.cacheDir, "${getRandomString()}.png")
                file.outputStream().use { output -> response.body!!.byteStream().copyTo(output) }
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            // Any failure returns null instead of throwing, including a malformed URL rejected by
            // Request.Builder and I/O errors.
            Log.e("http_err_catch", e.toString())
            null
        }
    }
}

/**
 * Writes the bitmap as a PNG into the device's Pictures through MediaStore, then calls onSaved on
 * the main thread (callers toast and change state there). Nothing is called when the save fails.
 */
suspend fun saveImageBitmapToGallery(context: Context, bitmap: ImageBitmap, name: String, onSaved: () -> Unit) {
    val saved = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Android Q. On older versions the provider chooses the
            // folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        // If the insert is refused, nothing is written and onSaved is not called.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return@withContext false
        // The result of compress becomes saved. A stream that does not open also counts as not
        // saved.
        resolver.openOutputStream(uri)?.use { output ->
            bitmap.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, output)
        } ?: false
    }
    if (saved) {
        // onSaved is switched to the main thread because callers change Compose state in it.
        withContext(Dispatchers.Main) { onSaved() }
    }
}
