/*
 * Holds the pool of Lottie animations the splash screen can show. Each entry wraps a raw resource
 * ID in a LottieCompositionSpec. SplashScreen picks one entry at random per composition and loads
 * it. Order carries no meaning: with a uniform random pick each entry is equally likely, so a
 * resource listed twice would come up twice as often.
 */
package com.pelsalin.net.ui

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.pelsalin.net.R

/**
 * The list must stay non-empty, because List.random() throws NoSuchElementException on an empty
 * list and the splash would crash. To add an animation, put its file in res/raw and append its
 * R.raw ID here. A misspelled or absent resource fails at compile time, because R.raw fields are
 * generated only for files that exist.
 */
val splashLottieCompositions = listOf(
    LottieCompositionSpec.RawRes(R.raw.donnie_annoyed),
    LottieCompositionSpec.RawRes(R.raw.donnie_begging),
    LottieCompositionSpec.RawRes(R.raw.donnie_bund),
    LottieCompositionSpec.RawRes(R.raw.donnie_chel),
    LottieCompositionSpec.RawRes(R.raw.donnie_chess_piece),
    LottieCompositionSpec.RawRes(R.raw.donnie_cinema_meme),
    LottieCompositionSpec.RawRes(R.raw.donnie_cofee),
    LottieCompositionSpec.RawRes(R.raw.donnie_cool),
    LottieCompositionSpec.RawRes(R.raw.donnie_dumb),
    LottieCompositionSpec.RawRes(R.raw.donnie_eat_chips),
    LottieCompositionSpec.RawRes(R.raw.donnie_evil_smile),
    LottieCompositionSpec.RawRes(R.raw.donnie_fight),
    LottieCompositionSpec.RawRes(R.raw.donnie_heart_love),
    LottieCompositionSpec.RawRes(R.raw.donnie_hello),
    LottieCompositionSpec.RawRes(R.raw.donnie_in_behind_cactus),
    LottieCompositionSpec.RawRes(R.raw.donnie_in_box),
    LottieCompositionSpec.RawRes(R.raw.donnie_in_eat_dcoin),
    LottieCompositionSpec.RawRes(R.raw.donnie_in_glasses),
    LottieCompositionSpec.RawRes(R.raw.donnie_knocked),
    LottieCompositionSpec.RawRes(R.raw.donnie_mad_stump),
    LottieCompositionSpec.RawRes(R.raw.donnie_meditate),
    LottieCompositionSpec.RawRes(R.raw.donnie_money_trown),
    LottieCompositionSpec.RawRes(R.raw.donnie_not_stonks),
    LottieCompositionSpec.RawRes(R.raw.donnie_numbers),
    LottieCompositionSpec.RawRes(R.raw.donnie_okak_meme),
    LottieCompositionSpec.RawRes(R.raw.donnie_pocker_face),
    LottieCompositionSpec.RawRes(R.raw.donnie_questionl),
    LottieCompositionSpec.RawRes(R.raw.donnie_ready_to_go),
    LottieCompositionSpec.RawRes(R.raw.donnie_relaxed),
    LottieCompositionSpec.RawRes(R.raw.donnie_running),
    LottieCompositionSpec.RawRes(R.raw.donnie_seat_sweat),
    LottieCompositionSpec.RawRes(R.raw.donnie_server_burn),
    LottieCompositionSpec.RawRes(R.raw.donnie_shy),
    LottieCompositionSpec.RawRes(R.raw.donnie_silent),
    LottieCompositionSpec.RawRes(R.raw.donnie_sitting),
    LottieCompositionSpec.RawRes(R.raw.donnie_skebob),
    LottieCompositionSpec.RawRes(R.raw.donnie_sneakers),
    LottieCompositionSpec.RawRes(R.raw.donnie_sock),
    LottieCompositionSpec.RawRes(R.raw.donnie_stonks),
    LottieCompositionSpec.RawRes(R.raw.donnie_trollface),
    LottieCompositionSpec.RawRes(R.raw.donnie_with_book),
    LottieCompositionSpec.RawRes(R.raw.donnie_with_laptop),
    LottieCompositionSpec.RawRes(R.raw.donnie_with_mic),
    LottieCompositionSpec.RawRes(R.raw.donnie_with_pred_ball),
    LottieCompositionSpec.RawRes(R.raw.donnie_with_spoon),
    LottieCompositionSpec.RawRes(R.raw.donnie_with_uno),
    LottieCompositionSpec.RawRes(R.raw.notifications),
)
