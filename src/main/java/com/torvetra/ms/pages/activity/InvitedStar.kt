package com.torvetra.ms.pages.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.torvetra.ms.R
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.DateEntity
import com.torvetra.ms.infrastructure.activyty.InvitedModel
import com.torvetra.ms.infrastructure.activyty.InvitedRankData
import java.time.LocalDateTime

@Composable
fun InvitedStar(modifier: Modifier = Modifier) {
    val bannerHeight = 182
    val bannerAnimOffset = 0f
    // yOffset starts at bannerAnimOffset (0); the inner column is shifted by +yOffset and the
    // banner image by -yOffset, so the image stays fixed on screen while the content below moves.
    var yOffset = bannerAnimOffset
    val time = LocalDateTime.now();
    Column(modifier = Modifier
            .width(getScreenWidth())
            .background(Color(0xFFFCFAF6)),
           horizontalAlignment = Alignment.CenterHorizontally
    ) {
        /*定制标题 - start*/
        TitleBar(
            title = "",
            color = Color(0xFFFCFAF6)
        )
        /*标题 - end*/
        Column(modifier = Modifier.offset(y = yOffset.dp),
               horizontalAlignment = Alignment.CenterHorizontally) {
            /*banner*/
            Box(
                modifier = Modifier
                    .height(bannerHeight.dp)
                    .zIndex(10f),
                contentAlignment = Alignment.BottomCenter
            ) {
                Image(
                    painter = painterResource(R.drawable.invited_star_banner),
                    contentDescription = "",
                    modifier = Modifier
                        .offset(y = -yOffset.dp)
                        .height(bannerHeight.dp),
                    contentScale = ContentScale.FillWidth,
                )

                // The banner shows the month of the time read once at composition, formatted by
                // DateEntity.yyyyMM.
                Text(
                    modifier = Modifier.padding(bottom = 26.dp),
                    text = DateEntity.yyyyMM(time),
                    color = Color(0xffffffff),
                    fontSize = 12.sp,
                    lineHeight = 17.sp
                )
            }/*banner*/
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                /*排行榜*/
                InvitedStarRank()
            }
        }
    }
}

@Composable
fun InvitedStarMyself(modifier: Modifier = Modifier,invitedRankData: MutableState<InvitedRankData>){
    Box(
        modifier = modifier
            .width(getScreenWidth())
            .height(80.dp)
            .background(Color(0xFFFFFBE7)),
        contentAlignment = Alignment.Center
    ) {
        // Uses the self fields rather than a list entry, so this bar always shows the current
        // user's rank even when the list is empty.
        InvitedStarRankOne(rank = invitedRankData.value.rank_self, user = "我", count = invitedRankData.value.count_self, rewards = invitedRankData.value.rewards_self)

    }
}
/*排行榜*/
@Composable
fun InvitedStarRank(modifier: Modifier = Modifier){
    // InvitedModel is not wrapped in remember, so each recomposition builds a new instance; only
    // the one captured by the first LaunchedEffect run issues the request.
    val invitedModel = InvitedModel()
    val invitedRankData  =  remember{ mutableStateOf<InvitedRankData>(InvitedRankData()) };
    val scroll = rememberScrollState()

    // Keyed on Unit, so the rank request runs once when this composable enters composition and is
    // not repeated on recomposition; a null result falls back to an empty InvitedRankData, so the
    // list shows its empty hint instead of keeping stale data.
    LaunchedEffect(Unit) {
        invitedModel.rankGet(action = {
            invitedRankData.value = it ?: InvitedRankData()
        })
    }
    // The -70dp offset pulls the white card up under the banner, which has the higher zIndex (10
    // vs 1) and so draws on top of the overlap; the 99dp spacer below pushes the header row clear
    // of that covered area.
    Column(modifier=modifier
        .zIndex(1f)
        .offset(y = -70.dp)
        .width(getScreenWidth())
        .clip(shape = RoundedCornerShape(12.dp))
        .background(Color(0xffffffff)),
        horizontalAlignment = Alignment.Start,
        ) {
        Spacer(modifier = Modifier.height(99.dp))

        Row(verticalAlignment = Alignment.Top) {
                Text(
                    modifier = Modifier.padding(start = 23.dp),
                    text = "排名",
                    color = Color(0xFFAAAAAA),
                    fontSize = 12.sp,
                    lineHeight = 17.sp
                )

                Text(
                    modifier = Modifier.padding(start = 31.dp),
                    text = "用户&邀请人数",
                    color = Color(0xFFAAAAAA),
                    fontSize = 12.sp,
                    lineHeight = 17.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    modifier = Modifier.padding(end = 40.dp),
                    text = "奖励",
                    color = Color(0xFFAAAAAA),
                    fontSize = 12.sp,
                    lineHeight = 17.sp
                )
        }
        // fillMaxHeight plus verticalScroll lets long lists scroll inside the card; the 50dp tail
        // spacer keeps the last row clear of the card's bottom edge.
        Column(modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(state = scroll),
            horizontalAlignment = Alignment.Start,
            ){
            Spacer(modifier = Modifier.height(17.dp))

            // A null list renders no rows, and rows appear in the order the server returns them,
            // with no sorting here.
            invitedRankData.value.list?.forEach{
                InvitedStarRankOne(rank = it.rank,user = it.user, count = it.count, rewards = it.rewards )
            }
            // The "no more" hint appears only when the list is null or empty, so a non-empty list
            // is shown with no trailing hint.
            if (invitedRankData.value.list == null || invitedRankData.value.list!!.isEmpty()){
                Row( verticalAlignment = Alignment.Top,
                ) {
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        modifier = Modifier.padding(top = 30.dp),
                        text = "没有更多了",
                        color = Color(0xFF4F4F4F),
                        fontSize = 12.sp,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
    // Unlike the rank list above, this Column receives no modifier, so it sizes to its content and
    // the weight(1f) spacer inside it has no leftover height to take; the "my rank" bar therefore
    // follows directly after the list.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        ) {
        Spacer(modifier = Modifier.weight(1f))
        /*我的排行信息*/
        InvitedStarMyself(invitedRankData = invitedRankData)
    }

}

/*排行榜项*/
@Composable
fun InvitedStarRankOne(
    modifier:Modifier = Modifier,
    rank:Int = 0,
    user:String = "",
    count:Int = 0,
    rewards:Int = 0,
){
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 24dp width keeps the rank column aligned for one- and two-digit ranks; the
        // later fillMaxWidth cannot widen it past that.
        Text(
            modifier = Modifier.padding(start = 23.dp).width(24.dp).fillMaxWidth(),
            text = rank.toString(),
            textAlign = TextAlign.Center,
            color = Color(0xFF4E4E4E),
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        Column(modifier = Modifier.padding(start = 31.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = user,
                color = Color(0xFF4E4E4E),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
            // %s formats the Int count as text, e.g. 12 gives "邀请12人".
            Text(
                text = "邀请%s人".format(count),
                color = Color(0xFFAEAEAE),
                fontSize = 12.sp,
                lineHeight = 17.sp
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier.padding(end = 26.dp),
            text = "+%d许愿值".format(rewards),
            color = Color(0xFFAAAAAA),
            fontSize = 12.sp,
            lineHeight = 17.sp
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun InvitedStarPreview() {
    InvitedStar()
}
