/*
 * Three operand expressions named left, center and right, on a node usable as an
 * OperatorExpression.
 */
package com.jalrevia.wynnscript.ast

/**
 * Three-operand operator node.
 */
interface TernaryOperator : OperatorExpression {
    val left: Expression
    val center: Expression
    val right: Expression
}
