package com.torvetra.ms.pages.focus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.torvetra.ms.components.focus.FocusAboutKt;
import com.torvetra.ms.entity.util.FocusEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Dialog content that shows the focus "about" window for the given focus info
final class FocusAboutDialogContent implements Function2<Composer, Integer, Unit> {
    /**
     * This holds the state object rather than its value, so the window reads the current focus
     * info each time it recomposes.
     */
    final MutableState<FocusEntity> focusInfo;

    FocusAboutDialogContent(MutableState<FocusEntity> focusInfo) {
        this.focusInfo = focusInfo;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Changed-flag bits 0xb equal to 2 mean the inputs are unchanged; skipping then reuses the
        // last composition.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Both trailing zeros are the changed and default masks, so every parameter is passed
            // with nothing treated as stable or defaulted.
            FocusAboutKt.FocusAboutWindow(focusInfo, composer, 0, 0);
        }
        // The Kotlin Function2 type expects a Unit result, so the singleton is returned on both
        // paths.
        return Unit.INSTANCE;
    }
}
