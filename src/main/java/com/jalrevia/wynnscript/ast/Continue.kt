/*
 * Singleton exception thrown by continue; ForStatement catches it and moves on to the next item.
 */
package com.jalrevia.wynnscript.ast

internal object Continue : Exception()
