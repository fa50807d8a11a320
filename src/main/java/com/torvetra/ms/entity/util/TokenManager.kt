package com.torvetra.ms.entity.util

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.pages.user.Login

/**
 * Holds the login token. It is kept in SharedPreferences, so a login survives a new launch; an
 * empty token means logged out.
 */
object TokenManager {
    private const val TOKEN_KEY = "token"

    /**
     * This stays null until init. Until then, setToken changes only the in-memory token.
     */
    private var sharedPreferences: SharedPreferences? = null

    // Read by HeaderInterceptor on OkHttp's threads.
    @Volatile
    private var currentToken: String = ""

    /**
     * The login page as a full-screen dialog over everything (the same scaffold as the unused
     * MainActivityContents.loginScaffold); it closes on a successful login or on back.
     */
    private val loginPop: DialogConfig = DialogConfig(id = "login") {
        // Back closes only this dialog, because it is passed by reference.
        Dialog(
            onDismissRequest = { DialogManager.dismissDialog(loginPop) },
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
        ) {
            Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                Login(modifier = Modifier.padding(innerPadding))
            }
        }
    }

    init {
        // This runs once, on first use of TokenManager. The fixed key keeps it to one handler.
        EventBus.subscribe("event_login_success", "TokenManager") {
            DialogManager.dismissDialog(loginPop)
        }
    }

    /**
     * Called on every composition of the root, so it only loads the stored token.
     */
    fun init(context: Context) {
        val preferences = context.applicationContext.getSharedPreferences("TokenPrefs", Context.MODE_PRIVATE)
        sharedPreferences = preferences
        // An absent key gives "", so logged out is the starting state.
        currentToken = preferences.getString(TOKEN_KEY, "") ?: ""
    }

    fun getToken(): String {
        return currentToken
    }

    fun setToken(token: String) {
        // The in-memory token is set first, so HeaderInterceptor uses it on the next request,
        // before the disk write finishes.
        currentToken = token
        sharedPreferences?.edit()?.putString(TOKEN_KEY, token)?.apply()
    }

    fun checkToken(): Boolean {
        return currentToken != ""
    }

    /**
     * Like checkToken, but without a token it also opens the login page.
     */
    fun checkTokenAndPop(): Boolean {
        if (checkToken()) {
            return true
        }
        // The dialog opens, and the caller still gets false and must stop its action.
        DialogManager.showDialog(loginPop)
        return false
    }

    // Called on HTTP 401 and on sign-out.
    fun clearToken() {
        // This clears the token both in memory and in storage.
        setToken("")
    }
}
