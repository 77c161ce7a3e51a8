/*
 * Declares a public class with no fields or methods.
 */
package com.talrabex.celuechaogu.util;

public class EmptyPlaceholder {
}
