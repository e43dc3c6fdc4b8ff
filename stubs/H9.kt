// Stand-in for outside code: reader, writer and log types, used only as types.
package H9

interface W0_2
interface a0_2
interface b0_2
interface j0_2
interface h0_2
interface a_2
interface l_2
interface b_2
