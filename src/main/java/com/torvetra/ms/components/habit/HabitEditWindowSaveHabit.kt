package com.torvetra.ms.components.habit

import androidx.compose.material3.SheetState

/**
 * 保存习惯时收起底部弹窗。
 */
internal suspend fun hideSheetAfterSave(sheetState: SheetState) {
    // Suspends until the hide animation ends, so code after this call runs once the sheet is gone.
    sheetState.hide()
}
