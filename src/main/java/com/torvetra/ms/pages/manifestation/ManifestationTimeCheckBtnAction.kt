package com.torvetra.ms.pages.manifestation

/**
 * Each invoke runs checkTimeBtn, so this single instance serves as the button callback.
 */
internal object ManifestationTimeCheckBtnAction : () -> Unit {
    override fun invoke() {
        checkTimeBtn()
    }
}
