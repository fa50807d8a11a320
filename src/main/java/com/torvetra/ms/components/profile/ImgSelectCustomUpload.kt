package com.torvetra.ms.components.profile

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.torvetra.ms.infrastructure.tencent.cos.CosToken
import com.torvetra.ms.infrastructure.tencent.cos.cosUrl
import com.torvetra.ms.infrastructure.tencent.cos.uploadFileToServer
import com.torvetra.ms.infrastructure.tencent.cos.UploadFileToServerReq

suspend fun uploadSelectedImage(
    context: Context,
    result: ActivityResult,
    strUrl: String,
    token: CosToken,
    selectCall: (String) -> Unit,
    imgUrlState: MutableState<String>
) {
    // Throws if the result carries no data Intent or Uri, for example when the picker was
    // cancelled.
    val uri = result.data?.data!!
    val req = UploadFileToServerReq(uri, strUrl, token.authorization, token.security_token, token.cos_host)
    val uploadResult = uploadFileToServer(context, req)
    if (uploadResult.isSuccess) {
        // The public URL is built from the token's cos_key, which must be non-null here; on upload
        // failure neither the state nor the callback is touched.
        imgUrlState.value = cosUrl("resources.cdn.example", token.cos_key!!)
        selectCall(imgUrlState.value)
    }
}
