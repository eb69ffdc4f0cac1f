/*
 * Builds a Compose UI with a top bar and a NavHost of three routes ("menu", "registro", "lista"),
 * all sharing one font-size state created in onCreate, and gives screens the Boton and Campo
 * helpers plus a small HTTP client. Every request goes through llamar, which runs on the IO
 * dispatcher against baseUrl and wraps the success flag and raw body bytes in Resultado, so
 * failures come back as values. Insert, delete, list and PDF download functions build paths and
 * bodies on top of it. Downloaded PDFs are written under filesDir and handed to a viewer by
 * openPdfFile through a FileProvider URI.
 */
package com.example.menu

import android.content.*
import androidx.activity.*
import androidx.activity.compose.*
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.platform.*
import androidx.compose.ui.unit.*
import androidx.core.content.*
import androidx.navigation.*
import androidx.navigation.compose.*
import kotlinx.coroutines.*
import org.json.*
import java.io.*
import java.net.*

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // One MutableState, starting at 14 sp, is handed to the top bar and to every route, so
            // a change made from the bar recomposes whichever screen is shown.
            val tamanoFuente = remember { mutableStateOf(14) }
            Column {
                TopAppBar({ Text("Menu") }, actions = { BotonesTamanoFuente(tamanoFuente) })
                // "menu" is the start destination; the route strings here must equal those passed
                // to navigate in MenuPrincipal.
                NavHost(navController, "menu") {
                    composable("menu") { PantallaMenuPrincipal(it, navController, tamanoFuente) }
                    composable("registro") { PantallaRegistroPostulantes(it, navController, tamanoFuente) }
                    composable("lista") { PantallaListaPostulantes(it, navController, tamanoFuente) }
                }
            }
        }
    }
}

@Composable
fun FuenteIconoAumentar() = Text("A+")

@Composable
fun FuenteIconoReducir() = Text("A")

@Composable
fun Boton(texto: String, tamanoFuente: Int, accion: suspend (Context) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Button({ scope.launch(Dispatchers.Main) { accion(context) } }) { Text(texto, fontSize = tamanoFuente.sp) }
}

/**
 * Two-way binding: the field shows valor and each edit overwrites valor.value, so the caller reads
 * input straight from the state.
 */
@Composable
fun Campo(etiqueta: String, valor: MutableState<String>, tamanoFuente: Int) = TextField(
    valor.value, { valor.value = it }, label = { Text(etiqueta) },
    textStyle = LocalTextStyle.current.copy(fontSize = tamanoFuente.sp)
)

@Composable
fun MenuPrincipal(navController: NavHostController, tamanoFuente: Int) {
    Column {
        Boton("Registrar postulante", tamanoFuente) { navController.navigate("registro") }
        Boton("Lista de postulantes", tamanoFuente) { navController.navigate("lista") }
        Boton("Descargar reporte PDF", tamanoFuente, ::descargarYAbrirReporte)
    }
}

@Composable
fun RegistroPostulantes(navController: NavHostController, tamanoFuente: Int) {
    val mensaje = remember { mutableStateOf("") }
    val documentoRegistradoParaPDF = remember { mutableStateOf<String?>(null) }
    // One state per entry of claves, in the same order, so c[i] holds the field labelled
    // claves[i].
    val c = remember { claves.map { mutableStateOf("") } }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        claves.forEachIndexed { i, clave -> Campo(clave, c[i], tamanoFuente) }
        Boton("Registrar", tamanoFuente) {
            // c[1] (numeroDocumento) is passed before c[0] (tipoDocumento); the rest follow from
            // c[2] to c[15] in claves order.
            registrarPostulanteAction(
                mensaje, c[1], c[0], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10], c[11], c[12], c[13], c[14],
                c[15], documentoRegistradoParaPDF
            )
        }
        Text(mensaje.value, fontSize = tamanoFuente.sp)
        // The receipt button appears only after the state is set to a document number; `it` is the
        // Context that Boton supplies.
        documentoRegistradoParaPDF.value?.let { doc ->
            Boton("Descargar comprobante", tamanoFuente) { ComprobanteDescarga(it, doc).generar() }
        }
        Boton("Menú", tamanoFuente) { navController.popBackStack() }
    }
}

@Composable
fun ListaPostulantes(navController: NavHostController, tamanoFuente: Int) {
    val numeroDocumento = remember { mutableStateOf("") }
    val postulante = remember { mutableStateOf<JSONObject?>(null) }
    val listaResumida = remember { mutableStateOf(listOf<JSONObject>()) }
    // Runs once when the screen enters composition; a failed request leaves the list empty rather
    // than null.
    LaunchedEffect(Unit) { listaResumida.value = fetchPostulantes() ?: listOf() }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Campo(claves[1], numeroDocumento, tamanoFuente)
        Boton("Eliminar", tamanoFuente) { eliminarPostulanteAction(it, numeroDocumento, postulante, listaResumida) }
        postulante.value?.let { Text("$it", fontSize = tamanoFuente.sp) }
        listaResumida.value.forEach {
            val doc = it.optString(claves[1])
            // Tapping a row shows the full record and copies its number into the field, so the
            // next Eliminar targets that applicant.
            val elegir = Modifier.clickable { postulante.value = it; numeroDocumento.value = doc }
            Text("$doc ${it.optString("nombres")}", elegir, fontSize = tamanoFuente.sp)
        }
        Boton("Menú", tamanoFuente) { navController.popBackStack() }
    }
}

var baseUrl = "http://127.0.0.1:8080/"

/**
 * message defaults to the body bytes decoded with the platform charset, or to the exception text
 * when the call failed.
 */
class Resultado(val success: Boolean, val datos: ByteArray, val message: String = String(datos))

/**
 * Order matters: it fixes the JSON keys sent on insert and the field order on screen, and index 1
 * is the document number used in URLs.
 */
val claves = listOf(
    "tipoDocumento", "numeroDocumento", "nombres", "apellidoP", "apellidoM", "sexo", "estadoCivil", "fechaNacimiento",
    "lengua", "tieneDiscap", "paisNacimiento", "paisResidencia", "direccion", "correo", "telefono", "celular"
)

/**
 * A non-null body, even "", sets doOutput, which turns HttpURLConnection's default GET into a
 * POST. Codes below 300 count as success. errorStream is non-null only after an error status, so
 * the error body is read then, else the normal one. Any exception becomes Resultado(false, its
 * text).
 */
private suspend fun llamar(ruta: String, cuerpo: String? = null) = withContext(Dispatchers.IO) {
    runCatching {
        with(URL(baseUrl + ruta).openConnection() as HttpURLConnection) {
            cuerpo?.let { doOutput = true; outputStream.write(it.toByteArray()) }
            Resultado(responseCode < 300, (errorStream ?: inputStream).readBytes())
        }
    }.getOrElse { Resultado(false, "$it".toByteArray()) }
}

/**
 * Needs at least two values because datos[1] goes into the path; zip drops keys beyond datos, so
 * ("", "1", "Luis") posts {"tipoDocumento":"","numeroDocumento":"1","nombres":"Luis"} to
 * registrar/1.
 */
suspend fun postInsertPostulante(vararg datos: String) =
    llamar("registrar/${datos[1]}", JSONObject(claves.zip(datos).toMap()).toString())

suspend fun postEliminarPostulante(numeroDocumento: String) = llamar("eliminar/$numeroDocumento", "")

/**
 * Returns null when the call fails, otherwise the array's objects in server order.
 */
suspend fun fetchPostulantes() = llamar("postulantes").takeIf { it.success }
    ?.let { JSONArray(it.message) }?.let { List(it.length(), it::getJSONObject) }

/**
 * Returns (success, file). The file is written, overwriting any earlier one, only on success, with
 * slashes flattened: "comprobante/7" becomes comprobante_7.pdf.
 */
suspend fun downloadPdfReport(context: Context, ruta: String = "reporte") = llamar(ruta).run {
    success to File(context.filesDir, ruta.replace('/', '_') + ".pdf").takeIf { success }?.apply { writeBytes(datos) }
}

suspend fun downloadComprobantePdf(context: Context, doc: String) = downloadPdfReport(context, "comprobante/$doc")

/**
 * The authority must match the FileProvider declared for the app, and the read grant lets the
 * external viewer open the private file.
 */
fun openPdfFile(context: Context, file: File) = context.startActivity(
    Intent(Intent.ACTION_VIEW)
        .setDataAndType(FileProvider.getUriForFile(context, "com.example.menu.fileprovider", file), "application/pdf")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
)
