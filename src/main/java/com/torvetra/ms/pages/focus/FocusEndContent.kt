package com.torvetra.ms.pages.focus

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.focus.FocusEndPop
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.focus.FocusModel
import com.torvetra.ms.infrastructure.focus.FocusSaveReq
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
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
    private val focusModel: Ref.ObjectRef<FocusModel>
) : Function2<Composer, Int, Unit> {

    /**
     * 退出专注时询问是否保存本次记录的弹窗
     */
    override operator fun invoke(p1: Composer, p2: Int) {
        // Compose skip check: with no changed inputs and a skipping composer, the previous output
        // is kept unchanged.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // Both buttons close every dialog before navigating, so no dialog stays above the previous
        // screen.
        FocusEndPop(
            show = focusInfo.value,
            tips = "您正在退出专注，是否保存本次记录",
            confirm = "保存",
            cancle = "放弃保存",
            cancleBlock = {
                DialogManager.dismissDialogAll()
                navController?.popBackStack()
            },
            confirmBlock = {
                DialogManager.dismissDialogAll()
                val record_start = focusInfo.value.record_start
                val request = FocusSaveReq(
                    category = focusInfo.value.category,
                    duration = focusInfo.value.allSecond,
                    content = focusInfo.value.name,
                    habits = focusInfo.value.habits,
                    record_start = DateEntity.yyyymmddHMS(record_start)
                )
                focusModel.element.save(
                    request
                ) {
                    // Navigation back happens only in the save callback, after the request
                    // completes.
                    navController?.popBackStack()
                }
            },
            timeOut = remember<() -> Unit>(focusInfo) {
                {
                    // Marks the session stopped before the reset runs on a background coroutine.
                    focusInfo.value = focusInfo.value.copy(isRunning = false)
                    CoroutineScope(Dispatchers.Default).launch {
                        resetFocusInfo(focusInfo = focusInfo)
                    }
                }
            }
        )
    }
}
