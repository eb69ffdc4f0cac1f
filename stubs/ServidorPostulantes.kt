// Stand-in for the app's server (which can't be had): applicants kept in memory, PDFs by PDFBox.
package com.example.menu

import com.sun.net.httpserver.*
import org.apache.pdfbox.pdmodel.*
import org.apache.pdfbox.pdmodel.font.*
import org.json.*
import java.io.*
import java.net.*

fun servidorPostulantes(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).apply {
    val postulantes = mutableMapOf<String, JSONObject>()
    createContext("/") { with(it) {
        val (_, recurso, doc) = requestURI.path.split("/") + ""
        val (estado, cuerpo) = when (recurso) {
            "registrar" -> when {
                doc.isBlank() -> 400 to "Falta el número de documento"
                postulantes.putIfAbsent(doc, JSONObject(String(requestBody.readBytes()))) != null ->
                    409 to "Documento $doc ya registrado"
                else -> 200 to "Registrado"
            }
            "eliminar" -> postulantes.remove(doc)?.let { 200 to "Postulante $doc eliminado" }
            "postulantes" -> 200 to JSONArray(postulantes.values)
            "reporte" -> 200 to pdf(postulantes.map { "${it.key} ${it.value.opt("nombres")}" })
            else -> postulantes[doc]?.let { p -> 200 to pdf(p.keys().asSequence().map { "$it: ${p[it]}" }.toList()) }
        } ?: (404 to "No hay postulante $doc")
        sendResponseHeaders(estado, 0)
        responseBody.use { it.write(cuerpo as? ByteArray ?: "$cuerpo".toByteArray()) }
    } }
    start()
}

private fun pdf(lineas: List<String>) = PDDocument().use { documento ->
    val pagina = PDPage().also(documento::addPage)
    PDPageContentStream(documento, pagina, PDPageContentStream.AppendMode.APPEND, false).use {
        it.beginText()
        it.setFont(PDType1Font.HELVETICA, 10f)
        it.newLineAtOffset(40f, 750f)
        for (linea in lineas) it.apply { showText(linea) }.newLineAtOffset(0f, -14f)
        it.endText()
    }
    ByteArrayOutputStream().also(documento::save).toByteArray()
}
