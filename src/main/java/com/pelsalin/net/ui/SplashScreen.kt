/*
 * Shows a randomly chosen Lottie animation centred on a full-screen background and reports when
 * one pass of it has played. Two separate animations run. animateLottieCompositionAsState drives a
 * single-pass progress that is used only for the callback, while the visible LottieAnimation loops
 * on its own, so the screen keeps playing until the caller removes it.
 */
package com.pelsalin.net.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun SplashScreen(
    firstStart: Boolean,
    animationFinished: () -> Unit
) {
    // remember keeps the same pick across recompositions; without it, every recomposition could
    // swap in a different animation.
    val rawRes = remember { splashLottieCompositions.random() }

    val splashLottieComposition = rememberLottieComposition(rawRes)
    // This progress plays once by default, holds at its start while the composition is still
    // loading (value is null) and reaches exactly 1f at the end.
    val progress by animateLottieCompositionAsState(splashLottieComposition.value)

    // Keyed on progress, so it reruns on each new value; once the pass completes, progress stops
    // changing and the callback fires.
    LaunchedEffect(progress) {
        if(progress == 1f) {
            animationFinished()
        }
    }

    var visible by remember {
        mutableStateOf(false)
    }

    // Setting visible after the first composition, rather than starting it true, gives
    // AnimatedVisibility a false-to-true change, so the 1000 ms fade-in actually runs.
    LaunchedEffect(key1 = Unit) {
        visible = true
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(1000)),
            exit = fadeOut(animationSpec = tween(2000))
        ) {
            // With iterations = Int.MAX_VALUE, the visible animation keeps repeating after
            // animationFinished has fired.
            LottieAnimation(composition = splashLottieComposition.value,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .fillMaxHeight()
            ,
                iterations = Int.MAX_VALUE)
        }
    }
}
