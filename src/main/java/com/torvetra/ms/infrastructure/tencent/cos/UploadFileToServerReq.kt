package com.torvetra.ms.infrastructure.tencent.cos

import android.net.Uri

/**
 * Every field except fileUri defaults to empty, so unset headers are sent as blank values.
 */
data class UploadFileToServerReq(
    var fileUri: Uri,
    var url: String = "",
    var authorization: String = "",
    var securityToken: String = "",
    var cosHost: String = ""
)
