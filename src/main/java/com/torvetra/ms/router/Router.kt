package com.torvetra.ms.router

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.torvetra.ms.pages.user.localNavController

@Composable
fun SetupNavController() {
    // The controller is remembered so it keeps its back stack across recompositions of this
    // function.
    val navController = rememberNavController()
    // Providing the controller here lets any screen inside the graph read localNavController and
    // navigate without passing the controller down as a parameter.
    CompositionLocalProvider(localNavController provides navController) {
        NavHost(
            navController = navController,
            startDestination = "home",
            enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
            popEnterTransition = { slideInHorizontally(initialOffsetX = { -it }) },
            popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
        ) {
            // Routes are plain strings with no arguments; a navigate call must use exactly these
            // names, and a repeated name would register the same route twice.
            composable("home") { HomeScreen() }
            composable("habitLibrary") { HabitProgram() }
            composable("habitEditWindow") { HabitEditWindow() }
            composable("habitLibraryWindow") { HabitLibraryWindow() }
            composable("habitScene") { HabitScenePage() }
            composable("habitDetail") { HabitDetail() }
            composable("habitAnnualReport") { AnnualReport() }
            composable("habitRemind") { HabitRemind() }
            composable("habitReport") { HabitReport() }
            composable("msVip") { MsVipScreen() }
            composable("focusSelect") { FocusSelect() }
            composable("onFocus") { OnFocus() }
            composable("focusStatistics") { FocusStatistics() }
            composable("pointsShopping"){ PointsShopping() }
            composable("pointsRecord") { PointsRecord() }
            composable("pointsGoods") { PointsGoods() }
            composable("invited") { Invited() }
            composable("invitedStar") { InvitedStar() }
            composable("shareTask") { ShareTask() }
            composable("payCenter") { PayCenter() }
            composable("userLevel") { UserLevel() }
            composable("userInfo") { UserInfo() }
            composable("businessCard") { BusinessCard() }
            composable("feeBack") { FeeBack() }
            composable("systemMessage") { SystemMessage() }
            composable("aboutMs") { AboutMs() }
            composable("setting") { Setting() }
            composable("userAgreement") { UserAgreement() }
            composable("privacyAgreement") { PrivacyAgreement() }
            composable("manifestationManager") { ManifestationManager() }
            composable("moreTemplate") { MoreTemplate() }
            composable("templateAssets") { TemplateAssets() }
            composable("templatePassBook") { TemplatePassBook() }
            composable("templateLottery") { TemplateLottery() }
            composable("templateAdmission") { TemplateAdmissionTicket() }
            composable("templateDiploma") { TemplateDiploma() }
            composable("templateFans") { TemplateFans() }
            composable("templateFilm") { TemplateFilm() }
            composable("templateGeneral") { TemplateGeneral() }
            composable("templateHouseCertificate") { TemplateHouseCertificate() }
            composable("templatePhysical") { TemplatePhysical() }
            composable("templateProveLove") { TemplateProveLove() }
            composable("manifestationAi") { ManifestationAi() }
        }
    }
}
