package com.torvetra.ms.pages.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.TitleBar

/**
 * App icon, name and the installed version name.
 */
@Composable
fun AboutMs() {
    // The version is looked up again on every recomposition and is not remembered.
    val context = LocalContext.current
    // Flags 0 asks for no extra package data. If versionName is null, the string template below
    // prints "null".
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color(0xFFF6F3EE)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // titleImg gives this screen its own title artwork next to the text title.
        TitleBar(titleImg = R.drawable.titlebar_aboutms, title = "关于梦神")
        Image(
            painter = painterResource(R.drawable.ms_icon), contentDescription = "",
            modifier = Modifier
                .padding(top = 60.dp)
                .size(80.dp)
                .clip(RoundedCornerShape(18.dp))
        )
        // The name comes from the app's string resources, so it follows the installed app and its
        // locale.
        Text(
            stringResource(R.string.app_name), modifier = Modifier.padding(top = 14.dp),
            color = Color(0xFF343434), fontSize = 18.sp, fontWeight = FontWeight.Medium
        )
        Text(
            "版本号：$version", modifier = Modifier.padding(top = 8.dp),
            color = Color(0xFF999999), fontSize = 13.sp
        )
    }
}
