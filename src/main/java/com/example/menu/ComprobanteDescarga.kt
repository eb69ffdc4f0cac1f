/*
 * Shows a toast, fetches the receipt PDF for the document, and opens the returned file when the
 * fetch reports success.
 */
package com.example.menu

import android.content.Context
import android.widget.Toast

class ComprobanteDescarga(private val context: Context, private val doc: String) {
    suspend fun generar() {
        Toast.makeText(context, "Generando comprobante para $doc...", Toast.LENGTH_SHORT).show()
        val result = downloadComprobantePdf(context, doc)
        // Otherwise nothing more happens and no error is shown.
        if (result.first && result.second != null) {
            openPdfFile(context, result.second!!)
        }
    }
}
