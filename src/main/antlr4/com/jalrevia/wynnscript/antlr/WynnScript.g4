grammar WynnScript;

script : (function | statement)* EOF ;

function : FUN id '(' parameters? ')' '{' statements '}' ;

parameters : simple_id (',' simple_id)* ;

statements : statement* ;

statement : (if_statement | for_statement | control_statement | PASS | expression) ';'? ;

if_statement
    : IF '(' expression ')' '{' statements '}'
      (ELSE IF '(' expression ')' '{' statements '}')*
      (ELSE '{' statements '}')?
    ;

for_statement : FOR '(' simple_id IN expression ')' '{' statements '}' ;

control_statement : BREAK | CONTINUE | RETURN expression? | YIELD expression? ;

expression : operator_expression # Operator ;

// Where two parses fit, the first alternative wins: a call before a name followed by a
// parenthesised statement, a name or `this` before a field_get, an Assign before a SetField.
operator_expression
    : function_call                                                      # Invoke
    | method_call                                                        # Method
    | primary_expression                                                 # Primary
    | index_set                                                          # SetIndex
    | index_get                                                          # GetIndex
    | field_get                                                          # GetField
    | operator_expression (INC | DEC)                                    # Postfix
    | (BANG | TILDE | PLUS | DASH | INC | DEC) operator_expression       # Prefix
    | <assoc=right> operator_expression POW operator_expression          # Power
    | operator_expression (STAR | SLASH | PERCENT) operator_expression   # Product
    | operator_expression (PLUS | DASH) operator_expression              # Sum
    | operator_expression RANGE operator_expression                      # Spread
    | operator_expression (LANGLE | RANGLE | LE | GE | IN | NOT_IN | IS | NOT_IS) operator_expression # Comparison
    | operator_expression (EQEQ | NEQ) operator_expression               # Equality
    | operator_expression AND operator_expression                        # And
    | operator_expression OR operator_expression                         # Or
    | <assoc=right> operator_expression '?' operator_expression ':' operator_expression # Conditional
    | <assoc=right> id assign_operator operator_expression               # Assign
    | field_set                                                          # SetField
    ;

primary_expression
    : '(' expression ')' # Paren
    | literal            # Lit
    | id                 # Name
    | THIS               # This
    ;

literal : StringLiteral | NumberLiteral | HexLiteral | BinLiteral | TRUE | FALSE | NULL ;

assign_operator : EQ | PLUS_EQ | MINUS_EQ | TIMES_EQ | DIV_EQ | MOD_EQ | POW_EQ ;

// The innermost field_get is a plain name or `this`.
field_get : field_get '.' simple_id | simple_id | THIS ;

field_set : field_get assign_operator operator_expression ;

function_call : id '(' args ')' ;

method_call : field_get '(' args ')' ;

index_get : field_get '[' args ']' ;

index_set : index_get assign_operator operator_expression ;

args : (expression (',' expression)*)? ;

id : simple_id ;

simple_id : IDENTIFIER ;

FUN : 'fun' ;
IF : 'if' ;
ELSE : 'else' ;
FOR : 'for' ;
IN : 'in' ;
IS : 'is' ;
BREAK : 'break' ;
CONTINUE : 'continue' ;
RETURN : 'return' ;
YIELD : 'yield' ;
PASS : 'pass' ;
TRUE : 'true' ;
FALSE : 'false' ;
NULL : 'null' ;
THIS : 'this' ;

// `!in` and `!is` only where no name goes on, so `!isEmpty()` stays a negation.
NOT_IN : '!in' {!Character.isJavaIdentifierPart(_input.LA(1))}? ;
NOT_IS : '!is' {!Character.isJavaIdentifierPart(_input.LA(1))}? ;
EQEQ : '==' ;
NEQ : '!=' ;
LE : '<=' ;
GE : '>=' ;
LANGLE : '<' ;
RANGLE : '>' ;
AND : '&&' ;
OR : '||' ;
BANG : '!' ;
TILDE : '~' ;
INC : '++' ;
DEC : '--' ;
POW : '**' ;
PLUS : '+' ;
DASH : '-' ;
STAR : '*' ;
SLASH : '/' ;
PERCENT : '%' ;
RANGE : '..' ;
EQ : '=' ;
PLUS_EQ : '+=' ;
MINUS_EQ : '-=' ;
TIMES_EQ : '*=' ;
DIV_EQ : '/=' ;
MOD_EQ : '%=' ;
POW_EQ : '**=' ;

StringLiteral : '"' (~["\\\r\n] | '\\' .)* '"' ;
HexLiteral : '0x' [0-9a-fA-F]+ ;
BinLiteral : '0b' [01]+ ;
NumberLiteral : [0-9]+ ('.' [0-9]+)? ;
IDENTIFIER : [a-zA-Z_] [a-zA-Z_0-9]* ;

COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n]+ -> skip ;
// Any other character reaches the parser, which then fails on it.
ERROR : . ;
