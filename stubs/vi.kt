// Stand-in for outside code: a class reference type, used only as a type.
package vi

interface c_2<T>
