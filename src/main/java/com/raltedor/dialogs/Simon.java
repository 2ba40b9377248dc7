/*
 * Declares an empty interface with no methods or constants.
 */
package com.raltedor.dialogs;

public interface Simon {}
