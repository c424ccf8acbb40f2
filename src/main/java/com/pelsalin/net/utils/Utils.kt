package com.pelsalin.net.utils

import android.net.Uri

fun Uri.fixSBP(): Uri =
    Uri.parse(
        if (this.toString().contains("qr.nspk")) {
            this.toString().replace("intent://", "https://")
        } else {
            this.toString()
        }
    )
