// Stand-in for outside code: a consumed value type, used only as a type.
package Ri

interface x_2
