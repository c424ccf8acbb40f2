/*
 * Shows a notification-permission prompt as a Material 3 alert dialog, with a looping Lottie
 * animation, a description string and two stacked buttons. The dialog itself asks for nothing; it
 * only reports the user's choice through the accept and dismiss callbacks the caller passes in.
 */
package com.pelsalin.net.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.pelsalin.net.R

/**
 * Both callbacks default to no-ops, so a caller that omits them gets buttons that do nothing.
 */
@Composable
fun PermissionDialog(
    dismiss: () -> Unit = {},
    accept: () -> Unit = {},
) {
    // The composition loads asynchronously, so this value is null at first and the animation area
    // stays blank until parsing finishes.
    val notificationsLottieComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.notifications
        )
    )
    // The confirm slot is left empty because both actions sit inside the text slot, which stacks
    // them vertically below the description.
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = {},
        title = { Text(text = "We need your permission") },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The animation loops for as long as the dialog is shown, inside a fixed
                // 200dp-high box.
                LottieAnimation(
                    composition = notificationsLottieComposition, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .height(200.dp),
                    iterations = LottieConstants.IterateForever
                )
                Text(text = stringResource(id = R.string.notifications_description))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Button(onClick = accept) { Text("Allow notifications") }
                    // This reuses dismiss, so the caller cannot tell "No thanks" apart from a back
                    // press or an outside tap.
                    Button(onClick = dismiss) { Text("No thanks") }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    )
}
