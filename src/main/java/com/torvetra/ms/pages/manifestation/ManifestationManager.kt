package com.torvetra.ms.pages.manifestation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.entity.shareparam.ShareParamEntity
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.infrastructure.manifestation.Manifestation
import com.torvetra.ms.infrastructure.manifestation.ManifestationModel
import com.torvetra.ms.infrastructure.manifestation.ManifestationUpdateReq

/**
 * Lists my saved manifestations; each one can be switched on (state 1) or off (state 2).
 */
@Composable
fun ManifestationManager() {
    // The router may be null, in which case the back tap does nothing.
    val navController = ShareParamEntity.router
    val model = remember { ManifestationModel() }
    val list = remember { mutableStateOf<List<Manifestation>>(listOf()) }

    LaunchedEffect(Unit) {
        model.list(1, 100) {
            // Replaces the whole list. Until the reply arrives, the list stays empty and the
            // placeholder text shows.
            list.value = it.manifestation_list_infos
        }
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color(0xFFF3EDE5))
    ) {
        Box {
            Image(
                painter = painterResource(R.drawable.manifestation_manager_sky), contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp), contentScale = ContentScale.Crop
            )
            TitleBar(
                leftImage = R.drawable.manifestation_manager_back, leftImageSize = 20.dp,
                leftClick = { navController?.popBackStack() }, title = "显化管理"
            )
        }
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 22.dp)
        ) {
            if (list.value.isEmpty()) {
                Text(
                    "暂无显化哦～", modifier = Modifier.padding(top = 40.dp).fillMaxWidth(),
                    color = Color(0xFF999999), fontSize = 14.sp
                )
            }
            // Each row gets the shared list so that a toggle can replace its own entry in place.
            list.value.forEach { manifestation ->
                ManifestationManagerItem(manifestation, list, model)
            }
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

@Composable
fun ManifestationManagerItem(
    manifestation: Manifestation,
    list: MutableState<List<Manifestation>>,
    model: ManifestationModel
) {
    val notify = manifestation.notify_category
    // Day strings map 1 to 周一 through 7 to 周日. For example, days ["3","1"] sort to "周一、周三",
    // followed by a space and the time. Values that are not numbers or fall outside 1–7 are
    // dropped, and null days leave only a leading space before the time.
    val weeks = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    // Category 2 repeats on the listed weekdays; category 1 is a single date.
    val time = if (notify.category == 2)
        (notify.days ?: listOf()).sorted().mapNotNull { weeks.getOrNull((it.toIntOrNull() ?: 0) - 1) }
            .joinToString("、") + " " + notify.getTimeString()
    else notify.getTimeString()
    // Any state other than 1, including 2, shows as off.
    val on = manifestation.state == 1

    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(manifestation.name, color = Color(0xFF2E2E2E), fontSize = 15.sp, fontWeight = FontWeight.Medium)
            // A template missing from allTemplate shows "AI显化" for 20 and a blank line otherwise.
            Text(
                Manifestation.allTemplate.firstOrNull { it.template == manifestation.template }?.title
                    ?: if (manifestation.template == 20) "AI显化" else "",
                modifier = Modifier.padding(top = 4.dp), color = Color(0xFF717171), fontSize = 12.sp
            )
            Text(time, modifier = Modifier.padding(top = 4.dp), color = Color(0xFF999999), fontSize = 12.sp)
        }
        Box(
            modifier = Modifier
                .width(64.dp)
                .height(28.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(if (on) Color(0xFFA49FD2) else Color(0xFFE6E6E6))
                .clickable { manifestationManagerSwitch(manifestation, list, model) },
            contentAlignment = Alignment.Center
        ) {
            Text(if (on) "已开启" else "已关闭", color = if (on) Color.White else Color(0xFF989898), fontSize = 12.sp)
        }
    }
}

/**
 * Sends the flipped state with the manifestation's own schedule, and redraws the row on code 200.
 */
private fun manifestationManagerSwitch(
    manifestation: Manifestation,
    list: MutableState<List<Manifestation>>,
    model: ManifestationModel
) {
    // Any state other than 1 flips to 1, so an unknown state turns on.
    val state = if (manifestation.state == 1) 2 else 1
    val notify = manifestation.notify_category
    // The schedule fields are sent back unchanged alongside the new state.
    model.update(
        ManifestationUpdateReq(
            manifestation_id = manifestation.id,
            state = state,
            category = notify.category,
            days = notify.days,
            date = notify.date,
            hour = notify.hour,
            minute = notify.minute
        )
    ) { resp ->
        if (resp.code == 200) {
            // Only the matching row is replaced, by id, so the order and the other rows stay as
            // they are. Assigning the new list triggers the redraw.
            list.value = list.value.map { if (it.id == manifestation.id) it.copy(state = state) else it }
        } else {
            // A null or empty msg falls back to the generic network error text.
            ToastUtil.Toast(resp.msg?.ifEmpty { null } ?: "网络错误")
        }
    }
}
