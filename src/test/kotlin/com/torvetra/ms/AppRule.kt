package com.torvetra.ms

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ApplicationProvider
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.TokenManager
import com.torvetra.ms.infrastructure.httpService.RetrofitInstance
import com.torvetra.ms.infrastructure.login.LoginReq
import com.torvetra.ms.infrastructure.login.PhoneCodeReq
import com.torvetra.ms.server.MsServer
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * Starts MainActivity as the app itself does, against the replacement server on this machine:
 * with [agreed] the first-run agreement is already accepted, and with [phone] that user is logged
 * in through the passport stand-in before the activity starts; without [guide] the first-run guide
 * counts as done.
 */
class AppRule(private val agreed: Boolean = true, private val phone: String? = null, private val guide: Boolean = false) : TestRule {
    val compose = createAndroidComposeRule<MainActivity>()
    val server: MsServer get() = MsServer.shared

    private val setup = object : ExternalResource() {
        override fun before() {
            // Reading the property makes sure the shared server exists before its state is
            // touched.
            server
            // The server is shared by every test, so failures set up by an earlier test are
            // dropped here.
            server.failing.clear()
            // These are process-wide objects, so each test starts with no dialog, the first tabs
            // and no template being picked.
            DialogManager.dismissDialogAll()
            ShareParamEntity.tabIndex = 0
            ShareParamEntity.homeTabIndex = 0
            ShareParamEntity.selectingTemplate = false
            // The notify poll (J4) runs on a java.util.Timer once per process; end the last test's
            // timers so this one starts its own, as a new process would.
            Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.forEach { @Suppress("DEPRECATION") it.stop() }
            // Cleared once the old timers are stopped, as a fresh process would have it.
            ShareParamEntity.isRefreshNotifying.set(false)
            val app = ApplicationProvider.getApplicationContext<Application>()
            if (agreed) {
                // commit writes synchronously, so the value is stored before the activity reads
                // it.
                app.getSharedPreferences("LocalData", Context.MODE_PRIVATE).edit().putString("hasAgreement", "yes").commit()
            }
            // Unless guide is asked for, the guide key is written before launch so the first-run
            // guide is skipped.
            if (!guide) app.getSharedPreferences("StorgeLocal", Context.MODE_PRIVATE).edit().putInt("GuildKey", 5).commit()
            TokenManager.init(app)
            // Always set, so a token from an earlier test never carries over.
            TokenManager.setToken(if (phone == null) "" else loginToken(phone))
        }
    }

    /**
     * setup is the outer rule, so preferences, token and singletons are reset before compose
     * launches MainActivity.
     */
    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(setup).around(compose).apply(base, description)

    /** Logs [phone] in through the app's own passport client, with the code the stand-in keeps. */
    fun loginToken(phone: String): String {
        RetrofitInstance.passportApi.phoneCode(PhoneCodeReq("business_ms", phone)).execute()
        val code = server.codeFor(phone)!!
        return RetrofitInstance.passportApi.login(LoginReq(code, phone)).execute().body()!!.data!!.accessToken
    }

    /** Every text on the screen, in layout order. */
    fun texts(): List<String> {
        compose.waitForIdle()
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach(::walk)
        }
        // Every root and the unmerged tree, so texts inside merged buttons and in dialog windows
        // are listed too.
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return out
    }
}
