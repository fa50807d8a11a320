package com.torvetra.ms.pages.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.R
import com.torvetra.ms.components.utils.Input
import com.torvetra.ms.components.utils.TitleBar
import com.torvetra.ms.components.utils.getScreenWidth
import com.torvetra.ms.entity.util.ToastUtil
import com.torvetra.ms.infrastructure.activyty.ShareTaskModel
import com.torvetra.ms.infrastructure.activyty.ShareTaskReq

@Composable
fun ShareTask(modifier: Modifier = Modifier){

    // Both fields are hoisted here so the submit handler can read and reset them; each child input
    // writes into the same MutableState.
    val platform = remember{ mutableStateOf("") }
    val link = remember{ mutableStateOf("") }
    val scrollState = rememberScrollState()

    // ShareTaskModel is built on every recomposition, not remembered, so a submit callback may
    // belong to an instance that a later recomposition has already replaced.
    val model = ShareTaskModel()

    Column(modifier =  modifier
        .fillMaxHeight()
        .background( color = Color(0xFFF6F3EE) ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TitleBar(title = "分享任务")

        // --- 背景层 ---
        Box(contentAlignment = Alignment.TopStart) {

            //背景图
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // The weighted spacers on both sides of the column centre the background image
                // horizontally inside the Row.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // This weighted spacer sits in a Column with no bounded height, so the image's
                    // vertical position comes from its own padding and height.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource( id = R.drawable.share_task_bg),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(bottom = 100.dp)
                            .height(190.dp)
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        // The content is laid over the background in the same Box: below it, the background's
        // weighted spacer took all the height and left the form none.

        //内容
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding( start = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //平台
            ShareTaskPlatform(modifier = Modifier.padding(top = 22.dp),
                platform = platform)

            //链接
            ShareTaskLink(modifier = Modifier
                .padding(top = 39.dp), link = link)

            //提交按钮
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // The two weighted spacers centre the 140 by 40 dp submit button in the row.
                Spacer(modifier = Modifier.weight(1f))
                Box(modifier = Modifier
                    .padding( top = 100.dp)
                    .width(140.dp)
                    .height(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color = Color( 0xFFFFD364))
                    .clickable {
                        // The request reads the state values at click time, so it carries whatever
                        // is typed then, including empty strings, since nothing here checks the
                        // fields first.
                        val req = ShareTaskReq(
                            platform = platform.value,
                            link = link.value
                        )
                        // The callback clears both fields and toasts only when submit invokes it;
                        // if it is never called, the typed values stay for another try.
                        model.submit(req) {
                            platform.value = ""
                            link.value = ""
                            ToastUtil.Toast("提交成功")
                        }
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text="提交",
                        color = Color(0xFF343434),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }

            // The trailing 40.dp spacer keeps the button clear of the bottom edge when the content
            // is scrolled to its end.
            Spacer(modifier = Modifier.height(40.dp))
        }
        } // Box  背景

    }
}

@Composable
fun ShareTaskPlatform(modifier: Modifier = Modifier,
                      platform: MutableState<String>){
    // The caller's modifier supplies the top spacing; this Column adds no spacing of its own.
    Column(modifier =  modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource( id = R.drawable.share_task_platform),
                contentDescription = "",
                modifier = Modifier.height(14.dp)
            )
            Text(text = "平台",
                modifier = Modifier.padding(start=2.dp),
                color = Color( 0xFF343434),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        Box(modifier = Modifier
            .width( getScreenWidth()  - 44.dp)
            .padding( top = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The platform name is capped at 30 characters; the empty lambda means this screen
            // reacts to nothing beyond the shared state holding the text.
            Input("微博/抖音", platform, {}, 48.dp,
                hintSize = 14, fontSize = 14, maxLength = 30)
        }
    }

}

@Composable
fun ShareTaskLink(modifier: Modifier = Modifier,
    link: MutableState<String>
){
    // Built the same way as ShareTaskPlatform, with a different icon, label and hint.
    Column(modifier =  modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource( id = R.drawable.share_task_link),
                contentDescription = "",
                modifier = Modifier.height(14.dp)
            )
            Text(text = "链接",
                modifier = Modifier.padding(start=2.dp),
                color = Color( 0xFF343434),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        Box(modifier = Modifier
            .width( getScreenWidth()  - 44.dp)
            .padding( top = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The hint shows a URL prefix; a link of any length is taken whole.
            Input("http://", link, {}, 48.dp,
                hintSize = 14, fontSize = 14)
        }
    }
}

/**
 * The preview renders the whole screen with fresh empty state and a new ShareTaskModel.
 */
@Preview
@Composable
fun ShareTaskPreview(){
    ShareTask()
}
