package com.torvetra.ms.pages.habit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.DialogConfig
import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.habit.HabitEditWindow
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.entity.habit.HabitLibrary
import com.torvetra.ms.infrastructure.habit.HabitIcon

@Composable
fun HabitLibrary(modifier: Modifier = Modifier){
    // The modifier parameter is not applied here, so a caller's modifier has no effect on this
    // screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF6F3EE))
    ){
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleBar(titleImg = R.drawable.titlebar_habitlibrary);
            Row (
                modifier = Modifier.padding(top = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // equal weighted spacers on both sides centre the flow row
                Spacer(modifier = Modifier.weight(weight = 1F))
                FlowRow(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Tiles are built straight from the static list in list order, with no keys,
                    // so reordering the list changes which remembered interaction source each tile
                    // gets.
                    for (libraryItem in HabitLibrary.habitLibraryList){
                        // Each tile is a fixed 160 by 62 dp with an 11 dp left gap, so the number
                        // of tiles per row depends only on the screen width.
                        Box(
                            modifier = Modifier
                                .padding(start = 11.dp)
                                .width(160.dp)
                                .height(62.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(Color.White)
                        ) {
                            // The interaction source is remembered per tile, inside the loop, so
                            // each tile keeps its own across recompositions; it is passed with a
                            // null indication so a tap shows no ripple.
                            val interactionSource = remember { MutableInteractionSource() }
                            Row (
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = { clickAdd(libraryItem) }
                                    ),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ){
                                // Every library entry must carry an icon, because the non-null
                                // assertion throws during composition if icon is null and takes
                                // the whole screen down with it.
                                Image(
                                    painter = painterResource(libraryItem.icon!!),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(29.dp)
                                        .height(25.dp),
                                    contentScale = ContentScale.Fit,
                                )
                                // A null name renders as an empty label rather than the text
                                // "null".
                                Text(
                                    text = "${libraryItem.name?:""}",
                                    color = Color(0xFF4B4B4B),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                    modifier = Modifier.padding(start = 7.dp)
                                )
                            }
                        }
                    }
                }
                // This spacer matches the weight of the leading spacer so the tiles stay centred.
                Spacer(modifier = Modifier.weight(weight = 1F))
            }
        }
    }
}

/**
 * Opens the edit dialog prefilled from the tapped entry: a null name becomes an empty title, and
 * the entry's id becomes the icon id alongside its icon as the path.
 */
private fun clickAdd(libraryItem: HabitLibrary) {
    DialogManager.showDialog(config = DialogConfig(
        content = {
            HabitEditWindow(habitTitle = libraryItem.name?:"", habitIcon = HabitIcon(id = libraryItem.id, path = libraryItem.icon));
        },
    ))
}

@Preview
@Composable
fun HabitLibraryPreview(){
    HabitLibrary();
}
