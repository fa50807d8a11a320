package com.torvetra.ms.components.focus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.DialogManager
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.FocusEntity
import com.torvetra.ms.infrastructure.habit.Habit
import com.torvetra.ms.infrastructure.habit.HabitALlModel

import androidx.compose.material3.Text as Material3Text

@OptIn(ExperimentalMaterial3Api::class)
//关联习惯
@Composable
fun FocusAboutWindow(focusInfo: MutableState<FocusEntity> = mutableStateOf(FocusEntity())) {

    // Skipping the half-expanded stop opens the sheet straight at full height, which fits the
    // fixed 690dp content.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val name = remember {
        mutableStateOf("")
    }
    val searchName = remember {
        mutableStateOf("")
    }
    val habitSelect = remember {
        mutableStateOf<Map<Int, Habit>>(mutableMapOf())
    }
    // The name is copied from focusInfo only on first composition. Later changes to focusInfo do
    // not reach this field.
    LaunchedEffect(key1 = Unit) {
        name.value = focusInfo.value.name
    }
    ModalBottomSheet(
        onDismissRequest = {
            DialogManager.dismissDialogAll()
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(13.dp),
        containerColor = Color.White,
        //去除ModalBottomSheet的顶部inset
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        Column(
            modifier = Modifier
                .height(690.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = "关联习惯",
                color = Color(0xFF717171),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(15.dp))

            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .width(getScreenWidth() - 42.dp)
                    .height(29.dp)
                    .background(Color(0xFFF7F7F7)),
                contentAlignment = Alignment.CenterEnd
            ) {
                Input(textOri = searchName, height = 36.dp, bgColor = Color(0xFFF7F7F7))
                Image(
                    modifier = Modifier
                        .padding(end = 17.dp)
                        .width(14.dp)
                        .height(14.dp),
                    painter = painterResource(id = R.drawable.focusabout_search),
                    contentDescription = "",
                    contentScale = ContentScale.Fit
                )
            }
            FocusAboutWindowHabits(searchName, focusInfo, habitSelect)
            FocusAboutWindowName(name)
            FocusAboutWindowButton(getButColor(focusInfo)) {
                // Ids and names are appended in the same loop over the map, so habitIds[i] and
                // habitNames[i] always refer to the same entry.
                val habitIds = mutableListOf<Int>()
                val habitNames = mutableListOf<String>()
                for (entry in habitSelect.value) {
                    habitIds.add(entry.key)
                    // This `name` lives only inside the loop and shadows the outer state. The
                    // `name.value` in copy() below reads the sheet's name field.
                    val name = entry.value.name ?: ""
                    habitNames.add(name)
                }
                focusInfo.value = focusInfo.value.copy(
                    habits = habitIds,
                    name = name.value,
                    habitNames = habitNames
                )
                // The same edited entity is also stored as FocusEntity.instance, so the state and
                // that field hold the same value.
                FocusEntity.instance = focusInfo.value

            }
        }
    }
}

/**
 * Theme 1 gets the green button. Any other theme value gets the blue one.
 */
private fun getButColor(focusInfo: MutableState<FocusEntity>): Color {
    if (focusInfo.value.theme == 1) {
        return Color(0xFF74965F)
    }
    return Color(0xFF417FCB)
}

@Composable
fun FocusAboutWindowHabits(
    searchName: State<String>,
    focusInfo: MutableState<FocusEntity>,
    habitSelect: MutableState<Map<Int, Habit>>
) {
    val scrollState = rememberScrollState()
    val habitModel = HabitALlModel()

    val habits = remember {
        mutableStateOf<List<Habit>>(mutableListOf())
    }

    // Runs once per entry into composition, so the habit list loads once per sheet and is not
    // reloaded on recomposition.
    LaunchedEffect(key1 = Unit) {
        // Each preselected id first gets a placeholder Habit(), so its row is already highlighted
        // and kept on confirm even if the load never returns it.
        val selectHabits = mutableMapOf<Int, Habit>()
        focusInfo.value.habits.forEach {
            selectHabits[it.toInt()] = Habit()
        }
        habitSelect.value = selectHabits
        habitModel.refreshData("", 1) { all ->
            val data = all?.habit_infos ?: mutableListOf()
            // A copy is stored, so later changes to the list returned by refreshData do not reach
            // habits.
            habits.value = data.toMutableList()
            // Loaded habits replace their placeholders by writing into the existing map, not by
            // assigning a new one. An id with no matching loaded habit keeps its placeholder, and
            // its name is saved as "" on confirm if the placeholder's name is null.
            habits.value.forEach { habit ->
                if (habitSelect.value.containsKey(habit.id)) {
                    // Replace the placeholder entry with the loaded habit
                    (habitSelect.value as MutableMap<Int, Habit>)[habit.id!!] = habit
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier
                .padding(start = 37.dp)
                .padding(top = 12.dp),
            text = "选择习惯", fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold, color = Color(0xFFA7A7A7)
        )
        Spacer(modifier = Modifier.height(8.dp))


        Column(
            modifier = Modifier
                .height(350.dp)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            habits.value.forEach {
                val name = it.name ?: ""

                if (isShow(searchName, name)) {
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                selectItem(habitSelect, it)
                            }
                            .padding(start = 22.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .width(getScreenWidth() - 42.dp)
                            .height(49.dp)
                            .background(
                                if (habitSelect.value.containsKey(it.id)) {
                                    // A row counts as selected while its id is a key in
                                    // habitSelect, including placeholder keys added before the
                                    // load finishes.
                                    getBgColor(focusInfo)
                                } else {
                                    Color(0xFFF7F7F7)
                                }
                            ),
                        contentAlignment = Alignment.CenterStart
                    ) {

                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Box(
                                modifier = Modifier
                                    .padding(start = 18.dp)
                                    .clip(RoundedCornerShape(16.dp))
                                    .width(8.dp)
                                    .height(20.dp)
                                    .background(it.hexColor)
                            )

                            Text(
                                modifier = Modifier.padding(start = 16.dp),
                                text = it.name ?: "",
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold, color = Color(0xFFA7A7A7)
                            )
                            Spacer(modifier = Modifier.weight(1f))

                            Image(
                                modifier = Modifier
                                    .width(24.dp)
                                    .height(24.dp),
                                painter = painterResource(id = R.drawable.focusabout_link_green),
                                contentDescription = "",
                                contentScale = ContentScale.Fit
                            )
                            Spacer(modifier = Modifier.width(15.dp))
                        }
                    }
                    // Inside the filter check, so a hidden habit leaves no gap in the list.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * Same theme split as getButColor: light green for theme 1, light blue otherwise, used for
 * selected rows.
 */
private fun getBgColor(focusInfo: MutableState<FocusEntity>): Color {
    if (focusInfo.value.theme == 1) {
        return Color(0xFFF1F6EE)
    }
    return Color(0xFFEFF3FC)

}

/**
 * Toggles one habit. It copies the map and assigns the copy, so the state holds a new value. A
 * habit with a null id never matches a key, reaches the else branch, and throws at `!!`.
 */
private fun selectItem(selected: MutableState<Map<Int, Habit>>, habit: Habit) {
    val newSelected = selected.value.toMutableMap()
    if (selected.value.containsKey(habit.id)) {
        newSelected.remove(habit.id)
        selected.value = newSelected
    } else {
        newSelected[habit.id!!] = habit
        selected.value = newSelected
    }
}

/**
 * An empty query shows every habit. Otherwise the match is a case-sensitive substring test, e.g.
 * "读" matches "读书".
 */
private fun isShow(searchName: State<String>, name: String): Boolean {
    if (searchName.value == "") {
        return true
    }
    if (name.contains(searchName.value)) {
        return true
    }
    return false
}

@Composable
fun FocusAboutWindowName(name: MutableState<String>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier
                .padding(start = 37.dp)
                .padding(top = 12.dp),
            text = "给事件设置名称（可选）", fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold, color = Color(0xFFA7A7A7)
        )
        Spacer(modifier = Modifier.height(6.dp))

        // Limited to 8 characters. This name overwrites FocusEntity.name on confirm, even when
        // left empty.
        Input(textOri = name, height = 36.dp, bgColor = Color(0xFFF7F7F7), maxLength = 8)
    }
}

@Composable
fun FocusAboutWindowButton(color: Color, okCallback: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(top = 41.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFFE6E6E6))
                .width(140.dp)
                .height(40.dp)
                .clickable {
                    // Cancel only dismisses. focusInfo and FocusEntity.instance stay untouched, so
                    // edits made in the sheet are dropped.
                    DialogManager.dismissDialog()
                },
            contentAlignment = Alignment.Center
        ) {
            Material3Text(
                "取消",
                fontSize = 14.sp,
                color = Color(0xFF989898),
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(modifier = Modifier.width(21.dp))

        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(color)
                .width(140.dp)
                .height(40.dp)
                .clickable {
                    // The callback runs before the dialog is dismissed, so the selection is
                    // written while the sheet still exists.
                    okCallback()
                    DialogManager.dismissDialog()
                },
            contentAlignment = Alignment.Center
        ) {
            Material3Text(
                "确定",
                fontSize = 14.sp,
                color = Color.White,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}


@Composable
fun Input(
    placeholder: String = "",
    textOri: MutableState<String>,
    onTextChange: (String) -> Unit = { r -> },
    height: Dp = 46.dp,
    bgColor: Color = Color.White,
    radius: Dp = 8.dp,
    textAlign: TextAlign = TextAlign.Start,
    maxLength: Int = 0
) {
    val controller = LocalSoftwareKeyboardController.current
    BasicTextField(
        value = textOri.value,
        onValueChange = {
            if (maxLength > 0 && it.length > maxLength) return@BasicTextField
            textOri.value = it
            onTextChange(it)
        },
        modifier = Modifier
            .padding(start = 22.dp)
            .width(getScreenWidth() - 42.dp)
            .height(height)
            .background(bgColor, RoundedCornerShape(radius))
            .padding(horizontal = 10.dp, vertical = 0.dp),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            textAlign = textAlign
        ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            //隐藏虚拟键盘
            controller?.hide()
        }),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder appears only while the text is empty. innerTextField is drawn
                // after it, so the cursor renders over the placeholder.
                if (textOri.value.isEmpty()) {
                    Material3Text(
                        text = placeholder,
                        style = TextStyle(
                            color = Color(0xFFDCDCDC),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                innerTextField()
            }
        },
    )
}


@Preview
@Composable
fun FocusAboutWindowPreview() {
    // With no argument, the default focusInfo is a new state on every call, so the preview does
    // not keep edits.
    FocusAboutWindow()
}
