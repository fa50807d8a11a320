package com.torvetra.ms.pages.focus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.torvetra.ms.components.focus.FocusTomatoSettingWindowKt;
import com.torvetra.ms.entity.util.FocusEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Dialog content that shows the tomato timer settings for the given focus info
final class FocusTomatoSettingDialogContent implements Function2<Composer, Integer, Unit> {
    /**
     * Final and set only in the constructor, so every invoke of this content works on the same
     * focus state.
     */
    final MutableState<FocusEntity> focusInfo;

    FocusTomatoSettingDialogContent(MutableState<FocusEntity> focusInfo) {
        this.focusInfo = focusInfo;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the changed bits show no new input and the composer allows skipping, the previous
        // output is kept.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Passes the shared state itself, so edits in the settings window are seen by every
            // holder of focusInfo.
            FocusTomatoSettingWindowKt.FocusTomatoSettingWindow(focusInfo, composer, 0, 0);
        }
        // Kotlin's Function2 needs a Unit result, so the singleton is returned whether or not
        // composition was skipped.
        return Unit.INSTANCE;
    }
}
