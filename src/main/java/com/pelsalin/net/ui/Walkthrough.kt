/*
 * Shows a full-screen intro screen: a decorative image, a title and centered body text above a row
 * of two buttons. The first button turns a URL from string resources into a Uri and hands it to
 * the openUrl extension on the Context. The second button only calls goNext, which defaults to an
 * empty lambda, so with the default it does nothing. The composable keeps no state of its own.
 */
package com.pelsalin.net.ui

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelsalin.net.R
import com.pelsalin.net.utils.openUrl

@Composable
fun Walkthrough(
    goNext: () -> Unit = {}
) {
    // Read here, during composition, because the click lambdas run later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Column (
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one after the body text split the leftover height equally. For
        // example, 400dp free gives 200dp above the image and 200dp above the buttons, which keeps
        // the buttons near the bottom.
        Spacer(modifier = Modifier.weight(0.5f))
        // A null contentDescription marks the image as decorative. The 24dp vertical padding is
        // inside the fixed 200dp height, which leaves 152dp for drawing.
        Image(
            painter = painterResource(R.drawable.sticker_0),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(vertical = 24.dp)
        )
        Text(
            text = stringResource(R.string.walkthrough_title),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineLarge
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.walkthrough_text),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium.copy(
                textAlign = TextAlign.Center,
            )
        )
        Spacer(modifier = Modifier.weight(0.5f))
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights on this spacer and the last one share the spare width evenly, which
            // centers the button pair.
            Spacer(modifier = Modifier.weight(0.5f))
            // The URL string is read and parsed only when the button is clicked, not on every
            // recomposition.
            Button(
                onClick = {
                    val uri = Uri.parse(context.getString(R.string.telegram_url))
                    context.openUrl(uri)
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer
                ),
                content = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // No description is given because the text next to the icon already labels
                        // the button.
                        Icon(
                            painter = painterResource(R.drawable.chat_ic_send),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(text = stringResource(R.string.walkthrough_discuss_telegram))
                    }
                }
            )
            // A fixed 16dp gap that the weighted spacers around the buttons do not change.
            Spacer(modifier = Modifier.width(16.dp))
            Button(
                onClick = { goNext() },
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer
                ),
                content = {
                    Row (verticalAlignment = Alignment.CenterVertically) {
                        Text(text = stringResource(R.string.walkthrough_get_started))
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(R.drawable.arrow_outward),
                            contentDescription = null,
                        )
                    }
                }
            )
            Spacer(modifier = Modifier.weight(0.5f))
        }
    }
}
