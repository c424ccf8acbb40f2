/*
 * Material 3 typography, left at the library's default text styles.
 */
package com.pelsalin.net.ui.theme

import androidx.compose.material3.Typography

val Typography = Typography()
