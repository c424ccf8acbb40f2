/*
 * Maps a sticker number to its drawable resource id, with one branch for each number from 0 to 26.
 */
package com.pelsalin.net.utils

import androidx.annotation.DrawableRes
import com.pelsalin.net.R

@DrawableRes
fun getResourceByStickerNumber(number: Int): Int {
    // Any number outside 0..26, negatives included, falls back to sticker_1, so bad input shows
    // the same image as 1 and never throws. A new sticker needs a new branch here.
    return when (number) {
        0 -> R.drawable.sticker_0
        1 -> R.drawable.sticker_1
        2 -> R.drawable.sticker_2
        3 -> R.drawable.sticker_3
        4 -> R.drawable.sticker_4
        5 -> R.drawable.sticker_5
        6 -> R.drawable.sticker_6
        7 -> R.drawable.sticker_7
        8 -> R.drawable.sticker_8
        9 -> R.drawable.sticker_9
        10 -> R.drawable.sticker_10
        11 -> R.drawable.sticker_11
        12 -> R.drawable.sticker_12
        13 -> R.drawable.sticker_13
        14 -> R.drawable.sticker_14
        15 -> R.drawable.sticker_15
        16 -> R.drawable.sticker_16
        17 -> R.drawable.sticker_17
        18 -> R.drawable.sticker_18
        19 -> R.drawable.sticker_19
        20 -> R.drawable.sticker_20
        21 -> R.drawable.sticker_21
        22 -> R.drawable.sticker_22
        23 -> R.drawable.sticker_23
        24 -> R.drawable.sticker_24
        25 -> R.drawable.sticker_25
        26 -> R.drawable.sticker_26
        else -> R.drawable.sticker_1
    }
}
