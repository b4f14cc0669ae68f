package unnamed

import android.graphics.Rect

data class TextCharacter(
    val bounds: Rect = Rect(),
    val isUncertain: Boolean = false
)
