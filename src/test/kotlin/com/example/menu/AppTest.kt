/*
 * Drives the whole app under Robolectric through a Compose rule, against an in-process server
 * started when the test object is built. pulsar fires click semantics by text, esperar polls up to
 * 9 s for a count of nodes containing a text, abrePdfCon takes the next started activity's intent
 * and reads the PDF it points to, and tamano reads the menu button's font size. The single test
 * walks through font size, a failed and a successful registration, the receipt, the report, the
 * list and a deletion, in that order.
 */
package com.example.menu

import android.content.Intent
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.*
import androidx.compose.ui.text.*
import kotlinx.coroutines.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val regla = createAndroidComposeRule<MainActivity>()

    val servidor = servidorPostulantes()

    fun pulsar(texto: String) = regla.onNodeWithText(texto).performSemanticsAction(SemanticsActions.OnClick)

    // Matching is by substring, so veces = 0 waits for every node containing the text to
    // disappear; waitUntil throws after 9000 ms.
    fun esperar(texto: String, veces: Int = 1) =
        regla.waitUntil(9000) { regla.onAllNodesWithText(texto, true).fetchSemanticsNodes().size == veces }

    fun abrePdfCon(texto: String) = with(regla.activity) {
        lateinit var intent: Intent
        // waitForIdle inside the loop lets the download coroutine advance, and nextStartedActivity
        // consumes the intent, so each call sees a new one.
        regla.waitUntil(9000) {
            regla.waitForIdle()
            Shadows.shadowOf(this).nextStartedActivity?.also { intent = it } != null
        }
        assertEquals(Intent.ACTION_VIEW + "application/pdf", intent.action + intent.type)
        val pdf = String(contentResolver.openInputStream(intent.data!!)!!.readBytes())
        // PDF strings are written as literal operands in parentheses, so the line is searched for
        // with them.
        assertTrue(pdf.startsWith("%PDF") && "($texto)" in pdf)
    }

    fun tamano() = mutableListOf<TextLayoutResult>().also { resultados ->
        regla.onNodeWithText("Registrar postulante")
            .performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(resultados) }
    }[0].layoutInput.style.fontSize.value

    @Test
    fun recorreLasPantallas() {
        // Seeds document "1" through the app's own client before the UI touches the list.
        runBlocking { postInsertPostulante("", "1", "Luis") }
        pulsar("A+")
        pulsar("A+")
        assertEquals(16f, tamano())
        pulsar("A")
        assertEquals(15f, tamano())
        pulsar("Registrar postulante")
        pulsar("Registrar")
        // With every field empty the path is "registrar/", so the server answers with an error.
        esperar("❌ Error: Falta el número")
        regla.onNodeWithText("numeroDocumento").performTextInput("7")
        pulsar("Registrar")
        esperar("✅ Registrado correctamente.")
        pulsar("Descargar comprobante")
        abrePdfCon("numeroDocumento: 7")
        pulsar("Menú")
        pulsar("Descargar reporte PDF")
        abrePdfCon("1 Luis")
        pulsar("Lista de postulantes")
        esperar("1 Luis")
        // "7" was registered without a name, so its row reads exactly "7 " and this exact match
        // picks it.
        pulsar("7 ")
        pulsar("Eliminar")
        esperar("7", 0)
    }
}
