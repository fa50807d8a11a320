package com.torvetra.ms.pages.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torvetra.ms.components.user.HeadImgSelectPop
import com.torvetra.ms.infrastructure.profile.Profile
import com.torvetra.ms.infrastructure.profile.ProfileModel

// Head image picker: stores the chosen image in the profile and saves it
internal fun profileHeadImgSelectAction(profile: MutableState<Profile>, profileModel: ProfileModel): @Composable () -> Unit = {
    HeadImgSelectPop { headImg ->
        profile.value = profile.value.copy(avatar = headImg)
        // The profile state is updated first so that save sees the newly chosen head image.
        save(profileModel, profile)
    }
}
