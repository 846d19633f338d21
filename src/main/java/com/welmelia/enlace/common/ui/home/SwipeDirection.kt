/*
 * Swipe directions, each with an integer raw code from 0 to 2.
 */
package com.welmelia.enlace.common.ui.home

enum class SwipeDirection(val raw: Int){
    Left(0),
    Initial(1),
    Right(2)
}
