/*
 * Shows a progress toast, downloads the PDF report, and opens the file only when the download
 * reports success and returns a file.
 */
package com.example.menu

import android.content.Context
import android.widget.Toast

suspend fun descargarYAbrirReporte(context: Context) {
    Toast.makeText(context, "Generando y descargando PDF...", Toast.LENGTH_LONG).show()
    val (descargado, pdfFile) = downloadPdfReport(context)
    // On failure nothing more is shown here.
    if (descargado && pdfFile != null) {
        Toast.makeText(context, "Reporte descargado correctamente. Abriendo...", Toast.LENGTH_SHORT).show()
        openPdfFile(context, pdfFile)
    }
}
