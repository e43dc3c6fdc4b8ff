// Stand-in for outside code: a parts type, used only as a type.
package M9

interface s_2
