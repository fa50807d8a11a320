package com.torvetra.ms.pages.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.R

/**
 * Draws one tab label, and tabIndex is read on each recomposition, so changing the selection
 * recolors every tab that reads it.
 */
internal class CheckBtnContent(private val index: Int, private val fontSize: Int?, private val title: String, private val tabIndex: MutableState<Int?>) {
    @Composable
    operator fun invoke() {
        // Items sit at the start and are centered vertically, so the 12 dp star lines up with the
        // single-line title.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Only the first tab shows the star icon
            if (index == 0) {
                Image(painter = painterResource(R.drawable.level_star), contentDescription = "", modifier = Modifier.width(12.dp).height(12.dp), contentScale = ContentScale.Fit)
            }
            val selectedIndex: Int? = tabIndex.value
            // The title takes the first color only when the selected index is non-null and equals
            // this tab's index, so a null selection leaves every tab in the second color. fontSize
            // must be non-null here, or the call throws.
            Text(text = title, modifier = Modifier.wrapContentWidth(), color = Color(if (selectedIndex != null && selectedIndex == index) 4283782485 else 4289243304), fontSize = fontSize!!.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        }
    }
}
