/*
 * Singleton exception thrown by break and caught by an enclosing loop.
 */
package com.jalrevia.wynnscript.ast

internal object Break : Exception()
