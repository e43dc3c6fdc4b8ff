// Stand-in for outside code: a buffer reader type, used only as a type.
package F6

interface l_2
