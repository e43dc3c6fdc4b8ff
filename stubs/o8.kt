// Stand-in for outside code: a float property target, used only as a type.
package o8

interface i_2
