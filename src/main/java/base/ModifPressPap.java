/*
 * Reads the system clipboard as plain text and returns an empty string, never null, when the
 * clipboard holds no text or reading it fails.
 */
package base;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Accès au presse-papiers du système.
 */
public class ModifPressPap {

    /**
     * @return le texte du presse-papiers, ou "" quand il n'en contient pas
     */
    public String getClipboardContents() {
        Transferable contenu = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        try {
            // Content that is absent or not text, such as a copied image, skips straight to the
            // empty result below.
            if (contenu != null && contenu.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                return (String) contenu.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (UnsupportedFlavorException | IOException ex) {
            // A failed read is only logged as a warning; control falls through to the same empty
            // result.
            Logger.getLogger(ModifPressPap.class.getName()).log(Level.WARNING, null, ex);
        }
        return "";
    }
}
