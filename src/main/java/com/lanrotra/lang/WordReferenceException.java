/*
 * Checked exception raised when a lookup's reply reports no translation or entry.
 */
package com.lanrotra.lang;

public class WordReferenceException extends Exception {

	public WordReferenceException() {}

	public WordReferenceException(String msg) {

		super(msg);

	}

}
