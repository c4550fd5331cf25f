/*
 * Ce qui est commun aux mots et aux liaisons : un id, une ligne de magasin (l'id puis les
 * valeurs) et l'ajout au magasin.
 */
package base.activerecord;

import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Enregistrement {

    protected int id;

    protected Enregistrement(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return l'id puis les valeurs, dans l'ordre des colonnes du magasin
     */
    abstract String[] ligne();

    abstract Stockage stockage();

    @Override
    public String toString() {
        return String.join(";", ligne());
    }

    /**
     * Ajoute l'enregistrement au magasin.
     *
     * @param importation true pour garder son id, false pour lui en donner un nouveau
     * @return true quand il est ajouté
     */
    public boolean insert(boolean importation) {
        try {
            id = stockage().inserer(ligne(), importation);
            return true;
        } catch (SQLException | IOException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
}
