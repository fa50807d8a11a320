package com.torvetra.ms.pages.agreement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvetra.ms.DialogManager
import com.torvetra.ms.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyAgreementWindow() {
    // Dismissing the sheet only goes through DialogManager.dismissDialog(), so the dialog manager
    // decides when this window leaves the screen.
    ModalBottomSheet(
        onDismissRequest = {
            DialogManager.dismissDialog()
        },
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        contentWindowInsets = { WindowInsets(0) },
        shape = RoundedCornerShape(13.dp),
        containerColor = Color.White,
        dragHandle = null,
    ) {
        Column(
            horizontalAlignment = Alignment.Start, modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
                .padding(20.dp, 16.dp)
        ) {
            // The title fills the width so that center alignment places it in the middle of the
            // sheet, while the column keeps start alignment.
            Text(
                "隐私政策",
                textAlign = TextAlign.Center,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF000E33),
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                text = stringResource(id = R.string.privacy_agreement_description),
                fontSize = 15.sp,
                color = Color(0xFF000E33),
                modifier = Modifier.padding(top = 20.dp)
            )
        }
    }
}

@Preview
@Composable
fun PrivacyAgreementWindowPreview() {
    PrivacyAgreementWindow()
}
