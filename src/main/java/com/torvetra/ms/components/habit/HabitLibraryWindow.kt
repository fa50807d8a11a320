package com.torvetra.ms.components.habit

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
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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

import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenHeight
import com.torvetra.ms.entity.habit.HabitLibrary

import kotlinx.coroutines.launch

/**
 * Bottom sheet that lists every HabitLibrary entry as a tappable card; a tap passes that entry to
 * selectHabit and closes the sheet.
 */
@Composable
fun HabitLibraryWindow(
    modifier: Modifier = Modifier,

    selectHabit: (HabitLibrary) -> Unit = {}
) {
    //skipPartiallyExpanded skip medium level.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Needed because sheetState.hide() is a suspend call and the click handler is not a coroutine.
    val coroutineScope = rememberCoroutineScope()

    // Zero insets let the sheet draw edge to edge; its height is set explicitly below as screen
    // height minus 85dp.
    val insets = WindowInsets(0, 0, 0, 0)
    // Swipe-down and outside taps close through DialogManager, the same path as the close icon and
    // a card tap.
    ModalBottomSheet(
        onDismissRequest = {
            DialogManager.dismissDialog()
        },
        modifier = Modifier.height(getScreenHeight() - 85.dp),
        sheetState = sheetState,
        shape = RoundedCornerShape(13.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { insets },
    ) {


        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF6F3EE))
        ) {

            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TitleBar(titleImg = R.drawable.titlebar_defaulthabit,
                    closeIconId = R.drawable.cha,
                    closeIconWidth = 12.dp,
                    onCloseClick = {
                        DialogManager.dismissDialog()
                    },
                    height = 55.dp
                )

                Row(
                    modifier = Modifier.padding(top = 30.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
                ) {

                    // The two equal-weight spacers split the leftover width, which keeps the
                    // FlowRow centred horizontally.
                    Spacer(modifier = Modifier.weight(1f))
                    FlowRow(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {

                        // Cards appear in list order; an empty list leaves the area blank.
                        HabitLibrary.habitLibraryList.forEach { habit ->
                            Box(
                                modifier = Modifier
                                    .padding(start = 11.dp)
                                    .width(160.dp)
                                    .height(62.dp)
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color.White)
                            ) {
                                // Remembered per card so each clickable keeps its own source;
                                // indication = null removes the ripple.
                                val interactionSource = remember { MutableInteractionSource() }

                                Row(verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .clickable(interactionSource = interactionSource,
                                            indication = null,
                                            onClick = {
                                                selectHabit.invoke(habit)
                                                DialogManager.dismissDialog()
                                                coroutineScope.launch {
                                                    // Runs after selectHabit and dismissDialog, so the
                                                    // selection is delivered before the hide animation
                                                    // starts.
                                                    sheetState.hide()
                                                }
                                            })
                                ) {
                                    // Throws if an entry's icon is null, so every library entry
                                    // needs an icon.
                                    Image(painter = painterResource(id = habit.icon!!),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(29.dp)
                                            .height(25.dp),
                                        contentScale = ContentScale.Fit
                                    )
                                    // A null name shows as a card with only the icon.
                                    val name = habit.name ?: ""
                                    Text(text = name,
                                        modifier = Modifier.padding(start = 7.dp),
                                        color = Color(0xFF4B4B4B),
                                        fontWeight = FontWeight.Medium,
                                        fontSize = 13.sp
                                    )
                                }
                            }
                        }

                    }

                    Spacer(modifier = Modifier.weight(1f))
                }

            }
        }

    }
}

@Preview
@Composable
fun HabitLibraryWindowPreview() {
    // Uses the default no-op selectHabit, so taps in the preview select nothing.
    HabitLibraryWindow()
}
