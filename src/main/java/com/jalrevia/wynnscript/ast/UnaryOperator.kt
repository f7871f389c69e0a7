/*
 * Exposes the single operand on a node usable wherever an OperatorExpression is.
 */
package com.jalrevia.wynnscript.ast

/**
 * One-operand operator node; value holds the operand expression.
 */
interface UnaryOperator : OperatorExpression {
    val value: Expression
}
