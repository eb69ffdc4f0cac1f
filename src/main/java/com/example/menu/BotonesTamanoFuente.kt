/*
 * Adds two icon buttons to a row that step a shared font size up or down by one.
 */
package com.example.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun RowScope.BotonesTamanoFuente(tamanoFuente: MutableState<Int>) {
    // Writing the state value makes every composable that reads it recompose with the new size.
    IconButton(onClick = { tamanoFuente.value += 1 }) {
        FuenteIconoAumentar()
    }
    IconButton(onClick = { tamanoFuente.value -= 1 }) {
        FuenteIconoReducir()
    }
}
