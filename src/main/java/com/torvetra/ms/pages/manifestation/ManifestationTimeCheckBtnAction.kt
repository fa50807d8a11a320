package com.torvetra.ms.pages.manifestation

/**
 * Each invoke runs manifestationTimeCheckTimeBtn, so this single instance serves as the button callback.
 */
internal object ManifestationTimeCheckBtnAction : () -> Unit {
    override fun invoke() {
        manifestationTimeCheckTimeBtn()
    }
}
