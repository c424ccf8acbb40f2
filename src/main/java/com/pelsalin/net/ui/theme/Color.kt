package com.pelsalin.net.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryContainer = Color(0xFFF8F9FA)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFF3F3F3)

val BackgroundWhite = Color(0xFFEAECEF)

// Синий цвет как основной для светлой темы по умолчанию
val PrimaryBlue = Color(0xFF0D6EFD)

val DarkBackground = Color(0xFF15171E)
val DarkSurface = Color(0xFF1B1D24)
/**
 * Same value as PrimaryBlue, so the accent color stays identical in both themes.
 */
val DarkPrimary = Color(0xFF0D6EFD)
