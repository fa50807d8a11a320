package com.torvetra.ms.components.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.torvetra.ms.DialogManager

/**
 * Re-renders whenever DialogManager.dialogState emits; every listed dialog is drawn from here.
 */
@Composable
fun DialogMonitor() {
  DialogManager.dialogState
    .collectAsState()
    .value
    .forEach {
    // Dialogs are drawn in list order, so later ones draw above earlier ones; entries with null
    // content are skipped.
    it.content?.invoke()
  }
}
