/*
 * Shows a full-screen connection-error message centered above a retry button. It holds no state:
 * the caller decides when this screen appears and what retry does.
 */
package com.pelsalin.net.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pelsalin.net.R
import com.pelsalin.net.ui.theme.PrimaryBlue

/**
 * retry is passed straight to the button as onClick, so it runs once per tap.
 */
@Composable
fun InternetErrorScreen(retry: () -> Unit) {
    // fillMaxSize with Center arrangement puts the message and button in the middle of the screen,
    // and the padding keeps the text off the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth lets the centered alignment apply across the full width when the message
        // wraps to several lines.
        Text(
            text = stringResource(R.string.internet_error),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineMedium.copy(textAlign = TextAlign.Center)
        )
        Button(
            onClick = retry,
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryBlue)
        ) {
            // The white label depends on the PrimaryBlue container set above for contrast, so
            // change both together.
            Text(
                text = stringResource(R.string.retry),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
