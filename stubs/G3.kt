// Stand-in for outside code: a delete request type, used only as a type.
package G3

interface m
