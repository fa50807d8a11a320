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
 * Exit dialog shown while resting; the three actions are leave without saving, save then leave,
 * and resume.
 */
internal class OnFocusRestingEndPop(
    private val focusInfo: MutableState<FocusEntity>,
    private val navController: NavHostController?,
    private val focusModel: FocusModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FocusEndPop(
            focusInfo.value,
            "您正在退出专注，是否保存本次记录",
            "保存",
            "放弃保存",
            {
                // Discard path: closes every open dialog, then leaves the focus screen without
                // saving.
                DialogManager.dismissDialogAll()
                navController?.popBackStack()
            },
            {
                DialogManager.dismissDialogAll()
                // The start time is formatted as year-month-day hour-minute-second before it is
                // sent with the total seconds.
                val req = FocusSaveReq(
                    focusInfo.value.category,
                    focusInfo.value.allSecond,
                    focusInfo.value.name,
                    focusInfo.value.habits,
                    DateEntity.yyyymmddHMS(focusInfo.value.record_start),
                )
                // Navigation back happens only inside the save callback, so the screen stays open
                // until save reports back.
                focusModel.save(req) {
                    navController?.popBackStack()
                }
            },
            remember(focusInfo) {
                {
                    // Resume the timer from the current state
                    focusInfo.value = focusInfo.value.copy(pause = false)
                    // Restarts the timer off the main thread; the new scope is not tied to
                    // composition, so it outlives this dialog.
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
