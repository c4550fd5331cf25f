/*
 * Checked exception with no state of its own, so any method that throws it must declare or catch
 * it.
 */
package exception;

public class DonneesNonInitialiseesException extends Exception 
{
}
