package com.torvetra.ms

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object DialogManager {
    private val _dialogState = MutableStateFlow<List<DialogConfig>>(emptyList())
    val dialogState: StateFlow<List<DialogConfig>> = _dialogState

    /**
     * 显示对话框
     * @param config 对话框
     */
    fun showDialog(config: DialogConfig) {
        // Appends, so the last shown dialog is the top of the stack. update() applies the change
        // atomically, as a delayed dismiss may run on another thread.
        _dialogState.update { it + config }
    }


    /**
     * 关闭对话框
     */
    fun dismissDialog(config: DialogConfig? = null) {
        // With a config, removes every equal entry; without one, removes only the newest.
        _dialogState.update { dialogs ->
            if (config != null) {
                dialogs.filter {
                    it != config
                }
            } else {
                // Does nothing on an empty list.
                dialogs.dropLast(1)
            }
        }
    }

    fun dismissDialogAll() {
        _dialogState.value = emptyList()
    }

    fun hasDialog(): Boolean {
        return _dialogState.value.size > 0
    }

    /**
     * 在指定时间后关闭对话框
     * @param dismissAfter 停留时间（s）
     */
    fun dismissDialogAfterDelay(dismissAfter: Long, config: DialogConfig? = null) {
        // Each call starts its own scope, which nothing cancels.
        CoroutineScope(Dispatchers.Default).launch {
            // Seconds converted to milliseconds, e.g. 3 gives 3000.
            delay(dismissAfter * 1000)
            dismissDialog(config)
        }
    }
}
