// Stand-in for outside code: one subtitle cue; a is its text.
package l2

class a_2(@JvmField val a: CharSequence?)
