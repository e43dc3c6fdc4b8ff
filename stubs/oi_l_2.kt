// Stand-in for outside code: a builder block type, used only as a type.
package oi

interface l_2
