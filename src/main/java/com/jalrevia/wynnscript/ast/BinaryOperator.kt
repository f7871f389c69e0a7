/*
 * Shape shared by operator expressions that have a left and a right operand.
 */
package com.jalrevia.wynnscript.ast

interface BinaryOperator : OperatorExpression {
    val left: Expression
    val right: Expression
}
