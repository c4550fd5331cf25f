package exception;

/**
 * Cette classe sert à lancer une exception si le champ de saisie est vide.
 */
public class ChampSaisieVideException extends Exception
{
}
