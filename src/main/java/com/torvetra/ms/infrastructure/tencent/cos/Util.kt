package com.torvetra.ms.infrastructure.tencent.cos

import android.content.Context
import android.net.Uri
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * https://host/key; when "ms.server" points the app at one server, that server stands in for every
 * storage host.
 */
fun cosUrl(host: String, key: String): String = (RetrofitInstance.SERVER ?: "https://$host/") + key

suspend fun uploadFileToServer(context: Context, req: UploadFileToServerReq): Result<Unit> {
    return try {
        // The Uri content is copied to a file first, because the body is built from a File.
        val file = createFileFromUri(context, req.fileUri) // 根据 Uri 创建文件

        val body = file.asRequestBody("image/*".toMediaTypeOrNull())
        // Host is sent as cosHost even when url points at the server chosen by cosUrl.
        val request = Request.Builder()
            .url(req.url)
            .header("Content-Type", "application/octet-stream")
            .header("Authorization",req.authorization)
            .header("x-cos-security-token", req.securityToken)
            .header("Host", req.cosHost)
            .put(body)
            .build()

        // A new client is built for every upload; the blocking execute runs on whatever thread
        // calls this suspend function.
        val client = OkHttpClient()
        val response = client.newCall(request).execute()
        // The body is not read, so the response is closed at once; its status stays readable.
        response.close()

        // Any non-2xx status becomes a failure carrying its code; thrown exceptions are returned
        // as failures too.
        if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            // For example, a 403 gives "Upload failed with code: 403".
            Result.failure(Exception("Upload failed with code: ${response.code}"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

/**
 * Copies the Uri content into a temporary cache file; if no stream opens, the file stays empty.
 */
private fun createFileFromUri(context: Context, uri: Uri): File {
    val inputStream = context.contentResolver.openInputStream(uri)
    // createTempFile adds a unique number to the name, so concurrent uploads get separate files.
    val file = File.createTempFile("upload", ".png", context.cacheDir) // 可根据需要调整文件名和后缀

    FileOutputStream(file).use {
        inputStream?.use { input -> input.copyTo(it) }
    }
    return file
}
