/*
 * A statement that does nothing when run, shared as a single object.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope

object PASS : Statement {
    override fun invoke(scope: Scope) {
    }
}
