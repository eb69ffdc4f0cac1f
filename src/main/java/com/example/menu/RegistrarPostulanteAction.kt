/*
 * Submits the applicant form to the insert call and reports the outcome through shared state. It
 * sets a sending message first, reads each field from its state, and sends them in the order the
 * insert call takes. On success it stores the document number so a PDF can be produced for it.
 */
package com.example.menu

import androidx.compose.runtime.MutableState

suspend fun registrarPostulanteAction(
    mensaje: MutableState<String>,
    numeroDocumento: MutableState<String>,
    tipoDocumento: MutableState<String>,
    nombres: MutableState<String>,
    apellidoP: MutableState<String>,
    apellidoM: MutableState<String>,
    sexo: MutableState<String>,
    estadoCivil: MutableState<String>,
    fechaNacimiento: MutableState<String>,
    lengua: MutableState<String>,
    tieneDiscap: MutableState<String>,
    paisNacimiento: MutableState<String>,
    paisResidencia: MutableState<String>,
    direccion: MutableState<String>,
    correo: MutableState<String>,
    telefono: MutableState<String>,
    celular: MutableState<String>,
    documentoRegistradoParaPDF: MutableState<String?>
) {
    mensaje.value = "Enviando..."
    // Captured before the suspending call, so the number kept for the PDF matches the one sent
    // even if the field changes meanwhile.
    val nroDoc = numeroDocumento.value
    val result = postInsertPostulante(
        tipoDocumento.value, nroDoc, nombres.value, apellidoP.value, apellidoM.value,
        sexo.value, estadoCivil.value, fechaNacimiento.value, lengua.value, tieneDiscap.value,
        paisNacimiento.value, paisResidencia.value, direccion.value, correo.value, telefono.value, celular.value
    )
    if (result.success) {
        mensaje.value = "✅ Registrado correctamente."
        documentoRegistradoParaPDF.value = nroDoc
    } else {
        mensaje.value = "❌ Error: ${result.message}"
        // Cleared so a failed attempt does not leave an earlier number ready for the PDF.
        documentoRegistradoParaPDF.value = null
    }
}
