package com.torvetra.ms.components.profile

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.DialogManager
import com.torvetra.ms.components.utils.getScreenHeight
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.infrastructure.profile.Profile
import com.torvetra.ms.infrastructure.profile.ProfileFixedAssets

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileEditAssetsListAddWindow(profile: Profile , onConfirm: (List<ProfileFixedAssets>) -> Unit = {}) {

  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  val scrollState = rememberScrollState()

  // Both states hold read-only snapshots. Changes must assign a new collection, because mutating
  // one in place would not trigger recomposition.
  val canSelectNow = remember { mutableStateOf<List<ProfileFixedAssets>>(ArrayList()) }
  val hasSelectNow = remember { mutableStateOf<Map<Int,ProfileFixedAssets>>(LinkedHashMap()) }
  
  // Runs once when the sheet enters composition. It seeds the selection with the profile's current
  // assets, so confirming returns those assets plus any newly toggled ones.
  LaunchedEffect(Unit) {
    val hasSelect = HashMap<Int,ProfileFixedAssets>()
    profile.fixed_assets?.forEach {
      hasSelect[it.id] = it
    }
    hasSelectNow.value = hasSelect
    val canSelect = ArrayList<ProfileFixedAssets>()
    // Offers only the catalogue entries not already owned, matched by id. This means the owned
    // assets never appear as rows to toggle.
    ProfileFixedAssets.canSelect.forEach {
      if (!hasSelect.containsKey(it.id)){
        canSelect.add(it)
      }
    }
    canSelectNow.value = canSelect
  }

  // Dismissing by swipe or scrim closes every dialog, while the cancel button below closes only
  // the current one.
  ModalBottomSheet(
    onDismissRequest = {
     DialogManager.dismissDialogAll();
    },
    sheetState = sheetState,
    shape = RoundedCornerShape(13.dp),
    containerColor = Color(0xFFFFFFFF),
    contentWindowInsets = { WindowInsets(0,0,0,0) },
  ) {
    // Fixes the sheet height to the screen height minus 85dp. For example, an 852dp screen gives a
    // 767dp column.
    Column(
      modifier =Modifier.height(getScreenHeight()-85.dp).background(Color(0xFFFFFFFF))
        ,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Row(
        modifier = Modifier.padding(top = 19.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        Spacer(modifier = Modifier.weight(1f))

        Text(
          text = "\u9009\u62e9\u60a8\u7684\u56fa\u5b9a\u8d44\u4ea7",
          color = Color(0xFF717171),
          fontSize = 11.sp,
          fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.weight(1f))
      }

      Spacer(modifier = Modifier.height(8.dp))

      Box(
        modifier =Modifier,
        contentAlignment = Alignment.TopStart,
      ) {
        Column(
          modifier = Modifier.verticalScroll(scrollState),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {

          canSelectNow.value.forEach { item ->
            val interactionSource = remember {
              MutableInteractionSource()
            }

            Box(
              contentAlignment = Alignment.CenterStart,
              modifier = Modifier
                .clickable(
                  interactionSource = interactionSource,
                  indication = null) {
                  selectNow(hasSelectNow, item)
                }
                .padding(top = 12.dp)
                .padding(start = 22.dp)
                .width(getScreenWidth() - 44.dp)
                .height(49.dp)
                .clip(RoundedCornerShape( 16.dp))
                .background(if (hasSelectNow.value.containsKey(item.id)) Color(0xFFD6D3EE) else Color(0xFFFFFFFF))
                .clip(RoundedCornerShape( 16.dp))
                .border(1.dp, if (hasSelectNow.value.containsKey(item.id)) Color.Transparent else Color(0xFFF7F7F7), RoundedCornerShape( 16.dp))
            ){
              Text(
                modifier = Modifier.padding(start = 17.dp),
                text = item.title
              )
            }
          }

          // Adds 150dp of empty space after the last row in the scrolling column.
          Spacer(modifier = Modifier.height(150.dp))
        }

      // Places the button row over the list, near the bottom of the sheet
      Row(
        modifier = Modifier.padding(top = getScreenHeight()-85.dp-8.dp-19.dp-11.dp-100.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {

        Spacer(modifier = Modifier.weight(1f))


        Box(
          contentAlignment = Alignment.Center,
          modifier =Modifier
            .clip(RoundedCornerShape( 10.dp))
            .background(Color(0xFFE6E6E6))
            .width(140.dp)
            .height(40.dp)
            .clickable{
              DialogManager.dismissDialog()
            }
        ){
          Text(
            text = "\u53d6\u6d88",
            color = Color(0xFF989898),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
          )
        }
        Spacer(modifier = Modifier.width(21.dp))
        // Shares the same no-ripple setup as the rows. The cancel button keeps the default
        // indication.
        val interactionSource = remember {
          MutableInteractionSource()
        }
        Box(
          contentAlignment = Alignment.Center,
          modifier =Modifier
            .clip(RoundedCornerShape( 10.dp))
            .background(Color(0xFFA49FD2))
            .width(140.dp)
            .height(40.dp)
            .clickable(
              interactionSource = interactionSource,
              indication = null
            ){
              ok(hasSelectNow, onConfirm)
            }
        ){
          Text(
            text = "\u786e\u5b9a",
            color = Color(0xFFFFFFFF),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
          )
        }
        Spacer(modifier = Modifier.weight(1f))
      }
      }
    }
  }
}

private fun hasSelect(hasSelectNow:  MutableState<Map<Int, ProfileFixedAssets>> ,id:Int): Boolean {
  if (hasSelectNow.value.containsKey(id)) {
    return true
  }
  return false
}

/**
 * Toggles by id. Both branches copy the map and assign the copy, so observers see a new value.
 */
private fun selectNow(hasSelectNow:  MutableState<Map<Int, ProfileFixedAssets>> ,it  : ProfileFixedAssets):Unit {
  if (hasSelect(hasSelectNow,it.id)) {
    val tempMap =hasSelectNow.value.toMutableMap()
    tempMap.remove(it.id)
    hasSelectNow.value = tempMap.toMutableMap()
  }else{
    val tempMap =hasSelectNow.value.toMutableMap()
    tempMap[it.id] = it
    hasSelectNow.value = tempMap
    Log.e("",hasSelectNow.value.toString())
  }
}

/**
 * The list follows the map's iteration order, which is whatever order the current map instance
 * yields. The callback runs before the dialog is dismissed, so it still sees the dialog in place.
 */
private fun ok (hasSelectNow:  MutableState<Map<Int, ProfileFixedAssets>> , onConfirm: (List<ProfileFixedAssets>) -> Unit):Unit {
  val list = ArrayList<ProfileFixedAssets>()
  for( entry in hasSelectNow.value.entries){
    list.add(entry.value)
  }
  // An empty selection still calls onConfirm, with an empty list.
  onConfirm.invoke(list)
  DialogManager.dismissDialog()
}

@Composable
@Preview(
  name = "工作人员",
  showBackground = true,
  widthDp = 393,
  heightDp = 852,
  group = "Pages"
)
fun ProfileEditAssetsListAddWindowPreview() {
  // Uses a default Profile, which has no fixed assets unless the default constructor supplies
  // some. In that case every catalogue entry is listed.
  ProfileEditAssetsListAddWindow(profile = Profile())
}
