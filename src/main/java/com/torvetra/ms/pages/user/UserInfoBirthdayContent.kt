package com.torvetra.ms.pages.user

import androidx.compose.runtime.Composable
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.utils.TimePickerPop
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.EventBus
import com.torvetra.ms.infrastructure.user.UserEntity
import com.torvetra.ms.infrastructure.user.UserModel
import com.torvetra.ms.infrastructure.user.UserSaveReq
import com.torvetra.ms.infrastructure.user.UserSaveResp
import java.time.LocalDate

internal class UserInfoBirthdayContent(private val userModel: UserModel) {
    @Composable
    operator fun invoke() {
        TimePickerPop { birthday: LocalDate ->
            userModel.save(UserSaveReq(born_at = DateEntity.yyyymmdd(birthday))) { resp: UserSaveResp? ->
                if (resp != null && resp.code == 200) {
                    // The local user is copied with the new birthday only after a non-null
                    // response with code 200, so a failed save leaves the cached profile
                    // untouched.
                    UserEntity.instance = UserEntity.instance.copy(born_at = DateEntity.yyyymmdd(birthday))
                    // Listeners are told to refresh after the cache update, so they read the new
                    // birthday.
                    EventBus.sendEvent("event_user_info_refresh", "")
                    DialogManager.showDialog(DialogConfig(content = UserInfoToasts.birthdaySaved))
                }
            }
        }
    }
}
