// Stand-in for the EasyFloat library (not served by the registry). The app shows no floating
// window, so there is never one to dismiss.
package com.lzf.easyfloat

object EasyFloat {
    fun dismiss() {}
}
