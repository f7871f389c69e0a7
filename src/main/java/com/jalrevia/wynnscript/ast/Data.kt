/*
 * Wraps the scope's "this" map in an object whose toString lists each entry as key=value.
 */
package com.jalrevia.wynnscript.ast

import com.jalrevia.wynnscript.Scope

object Data : PrimaryExpression {
    override fun invoke(scope: Scope): Any {
        return object {
            /**
             * This runs when invoke builds the object, and the cast fails unless "this" resolves
             * to a Map.
             */
            val dict = scope.lookup("this") as Map<*, *>

            override fun toString() = "this(${dict.map { "${it.key}=${it.value}" }.joinToString()})"
        }
    }
}
