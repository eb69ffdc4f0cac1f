package com.example.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun RowScope.BotonesTamanoFuente(tamanoFuente: MutableState<Int>) {
    IconButton(onClick = { tamanoFuente.value += 1 }) {
        FuenteIconoAumentar()
    }
    // Reset returns to 14 rather than decrementing, so repeated presses never shrink below that
    // size.
    IconButton(onClick = { tamanoFuente.value = 14 }) {
        FuenteIconoReducir()
    }
}
