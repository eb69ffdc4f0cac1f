/*
 * Navigation destination body that hands the controller and current font size to the main menu
 * screen.
 */
package com.example.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@Composable
fun AnimatedContentScope.PantallaMenuPrincipal(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
    tamanoFuente: MutableState<Int>
) {
    // Reading the value here makes this destination recompose when the size changes.
    MenuPrincipal(navController, tamanoFuente.value)
}
