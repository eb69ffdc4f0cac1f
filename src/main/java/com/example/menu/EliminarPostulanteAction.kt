/*
 * Deletes the applicant whose document number is in state, shows the server's message, clears the
 * selection and number, then reloads the summary list.
 */
package com.example.menu

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import org.json.JSONObject

suspend fun eliminarPostulanteAction(
    context: Context,
    numeroDocumento: MutableState<String>,
    postulante: MutableState<JSONObject?>,
    listaResumida: MutableState<List<JSONObject>>
) {
    val result = postEliminarPostulante(numeroDocumento.value)
    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
    // Cleared whatever the deletion result was.
    postulante.value = null
    numeroDocumento.value = ""
    // A null fetch yields an empty list, not the previous one.
    listaResumida.value = fetchPostulantes() ?: emptyList()
}
