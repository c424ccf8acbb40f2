/*
 * Opens a URI through a system chooser after passing it through fixSBP.
 */
package com.pelsalin.net.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.pelsalin.net.R

fun Context.openUrl(url: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, url.fixSBP()).apply {
        addCategory(Intent.CATEGORY_BROWSABLE)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    // The chooser gets its own NEW_TASK flag because a non-Activity context needs it to start an
    // activity.
    ContextCompat.startActivity(this, Intent.createChooser(intent, getString(R.string.open_with)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
}
