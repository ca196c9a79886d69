// Stand-in for iText's com.itextpdf.text.pdf.PdfReader (AGPL, not used): opens the PDF with the
// served Apache PDFBox. Like iText, the constructor fails with an IOException when the password
// does not open the file, and isEncrypted() tells whether the file carries encryption.
package com.itextpdf.text.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

public class PdfReader {
    private final PDDocument document;

    /** @param ownerPassword the password to open with; empty or null tries none. */
    public PdfReader(String filename, byte[] ownerPassword) throws IOException {
        String password = ownerPassword == null ? "" : new String(ownerPassword);
        // Throws InvalidPasswordException (an IOException) when the password does not open it.
        document = PDDocument.load(new File(filename), password);
    }

    public boolean isEncrypted() {
        return document.isEncrypted();
    }

    public void close() {
        try {
            document.close();
        } catch (IOException ignored) {
            // Nothing is left to release.
        }
    }
}
