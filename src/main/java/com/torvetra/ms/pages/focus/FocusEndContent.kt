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
 * Composable lambda body for the exit dialog; the state and model are held by reference so the
 * callbacks read the current focus record and model when they fire.
 */
internal class FocusEndContent(
    private val focusInfo: MutableState<FocusEntity>,
    private val navController: NavHostController?,
    private val focusModel: FocusModel
) : @Composable () -> Unit {

    /**
     * 退出专注时询问是否保存本次记录的弹窗
     */
    @Composable
    override operator fun invoke() {
        // Both buttons close every dialog before navigating, so no dialog stays above the previous
        // screen.
        FocusEndPop(
            entity = focusInfo.value,
            content = "您正在退出专注，是否保存本次记录",
            rightText = "保存",
            leftText = "放弃保存",
            leftClick = {
                DialogManager.dismissDialogAll()
                navController?.popBackStack()
            },
            rightClick = {
                DialogManager.dismissDialogAll()
                val request = FocusSaveReq(
                    category = focusInfo.value.category,
                    length = focusInfo.value.allSecond,
                    name = focusInfo.value.name,
                    habits = focusInfo.value.habits,
                    record_start = DateEntity.yyyymmddHMS(focusInfo.value.record_start)
                )
                focusModel.save(
                    request
                ) {
                    // Navigation back happens only in the save callback, after the request
                    // completes.
                    navController?.popBackStack()
                }
            },
            onClose = remember<() -> Unit>(focusInfo) {
                {
                    // Marks the session stopped before the reset runs on a background coroutine.
                    focusInfo.value = focusInfo.value.copy(pause = true)
                    CoroutineScope(Dispatchers.Default).launch {
                        resetFocusInfo(focusInfo = focusInfo)
                    }
                }
            }
        )
    }
}
