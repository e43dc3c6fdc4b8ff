// Stand-in for outside code: a message value type, used only as a type.
package com.google.protobuf

interface h_2
