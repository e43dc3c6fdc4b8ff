// Stand-in for outside code: a decoded result type, used only as a type.
package j2

interface s_2
