/*
 * Evaluates a bare identifier by looking it up in the current scope chain.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope

data class Name(val name: String) : PrimaryExpression {
    override fun invoke(scope: Scope) = scope.lookup(name)
}
