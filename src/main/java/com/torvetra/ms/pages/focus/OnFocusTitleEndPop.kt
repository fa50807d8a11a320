package com.torvetra.ms.pages.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.focus.FocusEndPop
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.focus.FocusModel
import com.torvetra.ms.infrastructure.focus.FocusSaveReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Exit dialog opened from the title bar; its actions match the resting variant exactly.
 */
internal class OnFocusTitleEndPop(
    private val focusInfo: MutableState<FocusEntity>,
    private val navController: NavHostController?,
    private val focusModel: FocusModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FocusEndPop(
            focusInfo.value,
            "您正在退出专注，是否保存本次记录",
            "保存",
            "放弃保存",
            {
                DialogManager.dismissDialogAll()
                navController?.popBackStack()
            },
            {
                // All dialogs are dismissed before saving, so a slow save leaves no dialog on
                // screen.
                DialogManager.dismissDialogAll()
                val req = FocusSaveReq(
                    focusInfo.value.category,
                    focusInfo.value.allSecond,
                    focusInfo.value.name,
                    focusInfo.value.habits,
                    DateEntity.yyyymmddHMS(focusInfo.value.record_start),
                )
                // Leaves the screen only once the save callback runs.
                focusModel.save(req) {
                    navController?.popBackStack()
                }
            },
            remember(focusInfo) {
                {
                    // Resume the timer from the current state
                    focusInfo.value = focusInfo.value.copy(pause = false)
                    // Clears the pause flag first, then resumes counting on a background scope
                    // that is independent of composition.
                    CoroutineScope(Dispatchers.Default).launch {
                        focusInfo.value.run {
                            this.start(focusInfo)
                        }
                    }
                }
            },
        )
    }

}
