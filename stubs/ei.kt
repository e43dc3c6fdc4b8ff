// Stand-in for outside code: a continuation type, used only as a type.
package ei

interface d_2
