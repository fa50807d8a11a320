package com.torvetra.ms.pages.user

import androidx.compose.runtime.Composable
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.user.HeadImgSelectPop
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.infrastructure.user.UserModel
import com.torvetra.ms.infrastructure.user.UserSaveReq
import com.torvetra.ms.infrastructure.user.UserSaveResp

internal class UserInfoHeadImgContent(private val userModel: UserModel) {
    @Composable
    operator fun invoke() {
        HeadImgSelectPop { avatar: String ->
            userModel.save(UserSaveReq(avatar = avatar)) { resp: UserSaveResp? ->
                if (resp != null && resp.code == 200) {
                    // The cached head image changes only on a non-null response with code 200; any
                    // other result leaves it and every open dialog as they were.
                    UserEntity.instance = UserEntity.instance.copy(avatar = avatar)
                    EventBus.sendEvent("event_user_info_refresh", "")
                    // All dialogs are dismissed only after the cache update and refresh event have
                    // gone out.
                    DialogManager.dismissDialogAll()
                }
            }
        }
    }
}
