/*
 * Chooses one of two fixed Material 3 color schemes by the darkTheme flag and wraps the content in
 * MaterialTheme with it. Outside the layout editor it also paints the status bar with that
 * scheme's background and sets the status bar icon contrast to match. The typography comes from
 * Typography in this package.
 */
package com.pelsalin.net.ui.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * No background is set here, so the light status bar takes the lightColorScheme default
 * background.
 */
private val LightColorScheme = lightColorScheme(
    primary = PrimaryBlue,                   // Синий как основной цвет для светлой темы
    secondary = PrimaryContainer,
    tertiary = Pink80,
    onTertiary = PrimaryBlue,
    onBackground = Color.Black,              // Основной текст

    primaryContainer = PrimaryBlue,
    onPrimaryContainer = Color.White,
)

/**
 * По умолчанию используется светлая тема; тёмная включается через параметр darkTheme.
 */
private val DarkColorScheme = darkColorScheme(
    primary = DarkPrimary, // основной акцент
    secondary = DarkSurface,
    tertiary = DarkPrimary,
    background = DarkBackground,
    surface = DarkSurface,
    primaryContainer = DarkPrimary,

    onPrimaryContainer = Color.White,
    onSecondary = Color.Black,
    onTertiary = Color.White,
    onSurface = PrimaryContainer,
    )

@Composable
fun PelsalinNetTheme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // In the layout preview, isInEditMode is true and the view's context is not an app Activity
    // with a window, so the bar update is skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so flipping darkTheme repaints the
        // bar on the next frame.
        SideEffect {
            // Update Android system bars
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.background.toArgb()
            // A true value asks for dark icons on a light bar; negating darkTheme keeps the icons
            // readable against the chosen background.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
		}
	}
	MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
