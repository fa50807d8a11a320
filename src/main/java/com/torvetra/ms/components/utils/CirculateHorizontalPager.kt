package com.torvetra.ms.components.utils

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CirculateHorizontalPager(
    modifier: Modifier =Modifier,
    itemContent:    @Composable (
        index:Int
    ) -> Unit,indexChange:(index:Int)->Unit
) {
    var isReturnStart = remember { mutableStateOf(false)}
    var isReturnEnd = remember{ mutableStateOf(false)}
    var isInit = remember{ mutableStateOf(true)}
    val coroutineScope = rememberCoroutineScope()
    val pageCount = 3
    // Page 0 and page pageCount + 1 are wrap-around copies of the last and first item
       val pagerState = rememberPagerState(2, 0f){
        pageCount + 2
    }
    val initIndex = pagerState.currentPage
    // Maps a pager page to an item index. Page 4 reports 0, page 0 reports 2, and any other page p
    // reports p - 1.
    LaunchedEffect(initIndex) {
        if (pagerState.currentPage==pageCount+1){
            indexChange(0)
        }else if (pagerState.currentPage==0){
            indexChange(pageCount-1)
        }else{
            indexChange(pagerState.currentPage-1)
        }
    }
    val isScroll = pagerState.isScrollInProgress
    // Runs each time scrolling starts or stops. Landing on a copy page raises a flag, and the flag
    // makes the pager jump without animation.
    LaunchedEffect(isScroll){
        if (pagerState.currentPage == pageCount+1){
            isReturnStart.value = true
        }
        if (pagerState.currentPage==0&&isInit.value){
            isReturnEnd.value = true

        }
        if (pagerState.currentPage==0&&!isInit.value){
            isReturnEnd.value = true

        }
    }


    HorizontalPager(state = pagerState, modifier = modifier){index->
        if (index==pageCount+1){
            itemContent(0)
        }else if (index==0){
            itemContent(pageCount-1)
        }else{
            itemContent(index-1)
        }
    }

        // This launch happens during composition. The flag is cleared only after the jump, so
        // recompositions before that can launch the jump again.
        if (isReturnStart.value){
            coroutineScope.launch {
                pagerState.scrollToPage(1)
                isReturnStart.value=false
                isInit.value=false
            }
        }
    if (isReturnEnd.value){
        coroutineScope.launch {
            pagerState.scrollToPage(pageCount)
            isReturnEnd.value=false
        }
    }

}
